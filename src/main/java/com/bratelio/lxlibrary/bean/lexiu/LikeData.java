/*
 * Reports a like state and count together with a list of comments and its paging Parameter list;
 * commentList reuses the nested comment type from VideoDetail.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

public class LikeData {

    /**
     * Field isLike is read through the method isLike(); it is a primitive, so it is false when
     * never set.
     */
    private boolean isLike;
    private int likeCount;
    private List<VideoDetail.CommentList> commentList;
    private List<Parameter> parameter;

    public boolean isLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<VideoDetail.CommentList> getCommentList() {
        return commentList;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }
}
