/*
 * Presents a video's detail screen. It loads detail and comment data, likes the video, follows the
 * uploader, sends, deletes and replies to comments, and opens the share and advert screens. The
 * reads and writes go through a detail biz and an operate biz, and each callback calls the view
 * directly with no handler posting. Every write that succeeds also posts a new VideoDetailMessage
 * on the default EventBus, so subscribers can refresh. Failed writes never post one, and neither
 * do the two reads.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetailMessage;
import com.bratelio.lxlibrary.biz.VideoDetailBiz;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoDetailBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuIvaWbActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.view.IVideoDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor creates both biz objects, so each presenter owns its own pair.
 */
public class VideoDetailPresenter {

    private IVideoDetailView mIVideoDetailView;
    private IVideoOperateBiz mVideoOperateBiz;
    private IVideoDetailBiz mVideoDetailBiz;

    public VideoDetailPresenter(IVideoDetailView view) {
        mIVideoDetailView = view;
        mVideoDetailBiz = new VideoDetailBiz();
        mVideoOperateBiz = new VideoOperateBiz();
    }

    /**
     * 获取视频详情的全部数据，点赞列表、评论列表、广告列表
     *
     * @param userId  用户id
     * @param videoId 视频id
     */
    public void getVideoDetail(int renewalType, String userId, String videoId) {
        // The full result list goes to the view unsplit; the view picks out the likes, comments
        // and adverts itself.
        mVideoDetailBiz.getVideoDetail(renewalType, userId, videoId, new IVideoDetailBiz
                .OnGetVideoDetailListener() {
            @Override
            public void onSuccess(List<VideoDetail> datas) {
                mIVideoDetailView.showVideoDetail(datas);
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                mIVideoDetailView.showGetVideoFaild(responseCode, responseMessage);
            }
        });
    }

    /**
     * 获取评论列表所需要的数据，评论列表、广告列表
     */
    public void getComments(int renewalType, String userId, String videoId) {
        // Uses the same biz request as getVideoDetail, but keeps only the comment and parameter
        // parts of the result.
        mVideoDetailBiz.getVideoDetail(renewalType, userId, videoId, new IVideoDetailBiz
                .OnGetVideoDetailListener() {
            @Override
            public void onSuccess(List<VideoDetail> datas) {
                // Comments are read from element 1 and parameters from element 2, so the result
                // must hold at least three elements in that order, or get throws
                // IndexOutOfBoundsException.
                List<VideoDetail.CommentList> commentList = datas.get(1).getCommentList();
                List<Parameter> parameterList = datas.get(2).getParameter();
                mIVideoDetailView.showCommentList(commentList, parameterList);
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                // Failure sends two nulls and drops the code and message that the listener
                // receives.
                mIVideoDetailView.showCommentList(null, null);
            }
        });
    }

    /**
     * 用户点赞当前视频
     *
     * @param videoId 视频id
     */
    public void postVideoLike(String videoId) {
        mVideoOperateBiz.postVideoLike(videoId, new IVideoOperateBiz
                .OnVideoLikeListener() {
            @Override
            public void onSuccess(List<LikeData> datas) {
                mIVideoDetailView.showPostLikeSuccess(datas);
                // A VideoDetailMessage is posted only after a successful like,
                // never on failure.
                EventBus.getDefault().post(new VideoDetailMessage());
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                mIVideoDetailView.showPostLikeFailed(responseCode, responseMessage);
            }
        });
    }

    /**
     * 关注/取消关注视频中的用户
     *
     * @param userId  用户id
     * @param isAttention 关注/取消关注
     */
    public void postVideoAttention(String userId, final boolean isAttention) {
        // Maps the flag to the biz value: isAttention true sends 0 and false sends 1, so following
        // uses 0 and unfollowing uses 1.
        int mUnfollow = isAttention ? 0 : 1;
        mVideoOperateBiz.postVideoAttention(userId, mUnfollow, new IVideoOperateBiz.OnVideoAttentionListener() {

            @Override
            public void onSuccess() {
                mIVideoDetailView.showPostAttentionSuccess();
                // Posted after the view is told of success, matching the other write methods.
                EventBus.getDefault().post(new VideoDetailMessage());
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                mIVideoDetailView.showPostAttentionFailed(responseCode, responseMessage);
            }
        });
    }

    /**
     * 发表评论
     *
     * @param userId         用户id
     * @param comment 评论内容
     */
    public void sendComment(int userId, String comment) {
        // The user id is an int here, while the other methods take ids as strings.
        mVideoDetailBiz.sendComment(userId, comment, new IVideoDetailBiz
                .OnSendCommentListener() {
            @Override
            public void onSuccess() {
                mIVideoDetailView.showSendCommentSuccess();
                EventBus.getDefault().post(new VideoDetailMessage());
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                mIVideoDetailView.showSendCommentFailed(responseCode, responseMessage);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param mBundleId 评论id
     */
    public void deleteComment(String mBundleId) {
        mVideoDetailBiz.deleteComment(mBundleId, new IVideoDetailBiz.OnDeletedCommentListener() {
            @Override
            public void executed(boolean result) {
                mIVideoDetailView.showDeletedComment(result);
                // The view is told of both outcomes, but the event is posted only when result is
                // true.
                if (result) {
                    EventBus.getDefault().post(new VideoDetailMessage());
                }
            }
        });
    }

    /**
     * 回复评论
     *
     * @param commentBundleId                评论id
     * @param creatorComenBundleUserId 评论所属用户id
     * @param commentContent                    评论内容
     */
    public void replyComment(String commentBundleId, String creatorComenBundleUserId,
                             String commentContent) {
        mVideoDetailBiz.replyComment(commentBundleId, creatorComenBundleUserId,
                commentContent, new IVideoDetailBiz.OnReplyCommentListener() {
                    @Override
                    public void executed(boolean result, String responseCode, String responseMessage) {
                        mIVideoDetailView.showRelaiedComment(result, responseCode, responseMessage);
                        // As with deletion, the view receives every result while the refresh event
                        // follows only a successful reply.
                        if (result) {
                            EventBus.getDefault().post(new VideoDetailMessage());
                        }
                    }
                });
    }

    /**
     * 跳转到分享转发的Activity
     *
     * @param mContext context
     * @param videoId        videoId
     * @param creator      creator
     * @param videoTitle   videoTitle
     * @param headerUrl   headerUrl
     */
    public void toShareTransmit(Context mContext, String videoId, String creator,
                                String videoTitle, String headerUrl) {
        Intent intent = new Intent(mContext, LeXiuShareTransmitActivity.class);
        ShareBean shareBean = new ShareBean();
        // getUserData is called again for each check and for the read. The share URL is set only
        // when user data exists and its share base is non-empty; otherwise the ShareBean carries
        // no URL.
        if (LeXiuUserManger.getInstance().getUserData(mContext) != null &&
                !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(mContext).getVideoShare())) {
            // For a share base S and video id 42, the URL becomes S?videoID=42.
            shareBean.setUrl(LeXiuUserManger.getInstance().getUserData(mContext).getVideoShare() + "?videoID=" + videoId);
        }
        shareBean.setDesc(videoTitle);
        // The title wraps the creator's name in a fixed Chinese share phrase.
        shareBean.setTitle("分享了" + creator + "的乐拍，快来围观噢！");
        shareBean.setImgUrl(headerUrl);
        Bundle bundle = new Bundle();
        // The receiving activity reads these extras by the exact keys "Share_videoId", "Type" and
        // "ShareBean", so renaming a key here breaks the hand-off.
        bundle.putString("Share_videoId", videoId);
        bundle.putString("Type", "VIDEO");
        bundle.putSerializable("ShareBean", shareBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 视频详情广告被点击的时候跳转
     *
     * @param mContext    context
     * @param ivaListBean data
     */
    public void toWebActivity(Context mContext, VideoDetail.IvaList ivaListBean) {
        // The advert's link and title go out as the "url" and "title" extras.
        Intent intent = new Intent(mContext, LeXiuIvaWbActivity.class);
        intent.putExtra("url", ivaListBean.getAdvertLink());
        intent.putExtra("title", ivaListBean.getTitle());
        mContext.startActivity(intent);
    }
}
