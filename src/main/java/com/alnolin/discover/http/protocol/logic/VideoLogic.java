/*
 * Static entry points for the video feature's server calls. Each builds a fresh request subclass,
 * copies its arguments in, picks a uuid and calls HttpUtil.postReq with the endpoint constant and
 * the response class. Nothing is returned: the result, success or failure, reaches EventBus
 * subscribers as an instance of that response class carrying code, msg and uuid. Three methods
 * take the uuid from the caller; the rest generate a temporary one that the caller never sees, so
 * their replies can be told apart only by response type.
 */
package com.alnolin.discover.http.protocol.logic;

import com.alnolin.discover.http.HttpUtil;
import com.alnolin.discover.http.protocol.DiscoverHttpUrl;
import com.alnolin.discover.http.protocol.video.AddVideoPlayCountReq;
import com.alnolin.discover.http.protocol.video.AddVideoPlayCountResp;
import com.alnolin.discover.http.protocol.video.AttentionVideoUserReq;
import com.alnolin.discover.http.protocol.video.AttentionVideoUserResp;
import com.alnolin.discover.http.protocol.video.ForwardVideoReq;
import com.alnolin.discover.http.protocol.video.ForwardVideoResp;
import com.alnolin.discover.http.protocol.video.GetBannerInfoReq;
import com.alnolin.discover.http.protocol.video.GetBannerInfoResp;
import com.alnolin.discover.http.protocol.video.GetChannelInfoReq;
import com.alnolin.discover.http.protocol.video.GetChannelInfoResp;
import com.alnolin.discover.http.protocol.video.GetLikeVideoReq;
import com.alnolin.discover.http.protocol.video.GetLikeVideoResp;
import com.alnolin.discover.http.protocol.video.GetVideoByTopicReq;
import com.alnolin.discover.http.protocol.video.GetVideoByTopicResp;
import com.alnolin.discover.http.protocol.video.GetVideoCommentsReq;
import com.alnolin.discover.http.protocol.video.GetVideoCommentsResp;
import com.alnolin.discover.http.protocol.video.GetVideoDetailInfoReq;
import com.alnolin.discover.http.protocol.video.GetVideoDetailInfoResp;
import com.alnolin.discover.http.protocol.video.GetVideoListsReq;
import com.alnolin.discover.http.protocol.video.GetVideoListsResp;
import com.alnolin.discover.http.protocol.video.QueryUserForwarVideoReq;
import com.alnolin.discover.http.protocol.video.QueryUserForwarVideoResp;
import com.alnolin.discover.http.protocol.video.QueryUserLepaVideoReq;
import com.alnolin.discover.http.protocol.video.QueryUserLepaVideoResp;
import com.alnolin.discover.http.protocol.video.ReportVideoReq;
import com.alnolin.discover.http.protocol.video.ReportVideoResp;
import com.alnolin.discover.http.protocol.video.UpdateUserInfoReq;
import com.alnolin.discover.http.protocol.video.UpdateUserInfoResp;
import com.alnolin.discover.http.protocol.video.VideoCommentReq;
import com.alnolin.discover.http.protocol.video.VideoCommentResp;
import com.alnolin.discover.http.protocol.video.VideoGoodsListsReq;
import com.alnolin.discover.http.protocol.video.VideoGoodsListsResp;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;

public class VideoLogic {
    /**
     * banner信息获取
     */
    public static void getBannerInfoReq(){
        // A new request per call lets the base constructor pick up the current token; reusing an
        // older request object would send whatever token it captured.
        GetBannerInfoReq req = new GetBannerInfoReq();
        // The temporary uuid is not returned, so it is visible to subscribers only on the
        // response.
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetBannerInfoReq,req,tempUUID, GetBannerInfoResp.class);
    }

    /**
     * 频道获取
     */
    public static void getChannelInfoReq(){
        GetChannelInfoReq req = new GetChannelInfoReq();
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetChannelInfoReq,req,tempUUID, GetChannelInfoResp.class);
    }

    /**
     * 获取视频赞详情
     */
    public static void getLikeVideoReq(Long videoId){
        // A null videoId is copied through unchecked and left to the serializer and server.
        GetLikeVideoReq req = new GetLikeVideoReq();
        req.setVideoId(videoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetLikeVideoReq,req,tempUUID, GetLikeVideoResp.class);
    }

    /**
     * 根据topicId获取视频
     */
    public static void getVideoByTopicReq(int topicId,int videoType, int pageNo,int pageSize){
        // Paging values and the type are passed through without range checks.
        GetVideoByTopicReq req = new GetVideoByTopicReq();
        req.setTopicId(topicId);
        req.setVideoType(videoType);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoByTopicReq,req,tempUUID, GetVideoByTopicResp.class);
    }

    /**
     * 获取视频评论列表
     */
    public static void getVideoCommentsReq(Long videoId,int pageNo,int pageSize){
        GetVideoCommentsReq req = new GetVideoCommentsReq();
        req.setVideoId(videoId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoCommentsReq,req,tempUUID, GetVideoCommentsResp.class);
    }

    /**
     * 获取视频具体详情
     */
    public static void getVideoDetailInfoReq(Long videoId){
        GetVideoDetailInfoReq req = new GetVideoDetailInfoReq();
        req.setVideoId(videoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoDetailInfoReq,req,tempUUID, GetVideoDetailInfoResp.class);
    }

    /**
     * 获取视频列表
     */
    public static void getVideoListsReq(int videoType, int pageNo,
                                 int pageSize,String uuid,int groupId){
        // Takes the caller's uuid so a screen running several list requests at once, e.g. for
        // different videoType or groupId values, can match each GetVideoListsResp to the list that
        // asked.
        GetVideoListsReq req = new GetVideoListsReq();
        req.setVideoType(videoType);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setGroupId(groupId);
        // No temporary uuid here; the given uuid goes straight to postReq and back on the
        // response.
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoListsReq,req,uuid, GetVideoListsResp.class);
    }

    /**
     * 评论视频
     */
    public static void videoCommentReq(Long videoId,String comment){
        // The comment text is sent as given; empty or null text is not rejected here.
        VideoCommentReq req = new VideoCommentReq();
        req.setVideoId(videoId);
        req.setComment(comment);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.VideoCommentReq,req,tempUUID, VideoCommentResp.class);
    }

    /**
     * 获取视频商品列表
     */
    public static void videoGoodsListsReq(Long videoId,
                                          int pageNo,
                                          int pageSize){
        VideoGoodsListsReq req = new VideoGoodsListsReq();
        req.setVideoId(videoId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.VideoGoodsListsReq,req,tempUUID, VideoGoodsListsResp.class);
    }

    /**
     * 关注视频达人
     */
    public static void attentionVideoUserReq(Long byFollowUserId,String isAttention){
        // isAttention is a string sent verbatim; no value is checked here, so the server decides
        // which values follow or unfollow.
        AttentionVideoUserReq req = new AttentionVideoUserReq();
        req.setByFollowUserId(byFollowUserId);
        req.setIsAttention(isAttention);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.AttentionVideoUserReq,req,tempUUID, AttentionVideoUserResp.class);
    }

    /**
     * 转发视频
     */
    public static void forwardVideoReq(Long videoId){
        ForwardVideoReq req = new ForwardVideoReq();
        req.setVideoId(videoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.ForwardVideoReq,req,tempUUID, ForwardVideoResp.class);
    }

    /**
     * 举报视频
     */
    public static void reportVideoReq(Long videoId){
        // As with every call here, a token-error reply makes HttpUtil clear the stored user and
        // possibly open the login screen.
        ReportVideoReq req = new ReportVideoReq();
        req.setVideoId(videoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.ReportVideoReq,req,tempUUID, ReportVideoResp.class);
    }

    /**
     * 用户查询创建的视频列表
     */
    public static void queryUserLepaVideoReq(Long userId,int pageNo, int pageSize,String uuid){
        // The uuid comes from the caller so successive pages or screens asking for the same user's
        // videos can be told apart.
        QueryUserLepaVideoReq req = new QueryUserLepaVideoReq();
        req.setUserId(userId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        HttpUtil.postReq(DiscoverHttpUrl.Video.QueryUserLepaVideoReq,req,uuid, QueryUserLepaVideoResp.class);
    }

    /**
     * 用户查询转发的视频列表
     */
    public static void queryUserForwarVideoReq(Long userId,int pageNo, int pageSize,String uuid){
        // Posts to a different endpoint with a different response type from queryUserLepaVideoReq,
        // so subscribers can separate the two lists by type even when the uuids are equal.
        QueryUserForwarVideoReq req = new QueryUserForwarVideoReq();
        req.setUserId(userId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        HttpUtil.postReq(DiscoverHttpUrl.Video.QueryUserForwarVideoReq,req,uuid, QueryUserForwarVideoResp.class);
    }

    /**
     * Records one play of a video; the reply still arrives as an AddVideoPlayCountResp event,
     * which callers may ignore.
     */
    public static void addVideoPlayCountReq(Long videoId){
        AddVideoPlayCountReq req = new AddVideoPlayCountReq();
        req.setVideoId(videoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.AddVideoPlayCountReq,req,tempUUID, AddVideoPlayCountResp.class);
    }

    /**
     * Sends the given center token and user ids in addition to the token and ids the base request
     * already reads from DiscoverUserManager.
     */
    public static void updateUserInfoReq(String centerTokenId,String centerUserId){
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setCenterTokenId(centerTokenId);
        req.setCenterUserId(centerUserId);
        String tempUUID = UUIDUtil.getTempUUID();
        // Posts to the /lyxuserprop path rather than the video service path used by every other
        // method here.
        HttpUtil.postReq(DiscoverHttpUrl.Video.UpdateUserInfoReq,req,tempUUID, UpdateUserInfoResp.class);
    }
}
