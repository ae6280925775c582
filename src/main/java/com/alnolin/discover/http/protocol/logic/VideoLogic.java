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

/**
 * One static method per video endpoint. Each builds a new request, which picks up the current
 * session, and hands it to HttpUtil.postReq. Nothing is returned; the result arrives later on
 * EventBus as the named Resp class.
 */
public class VideoLogic {
    /**
     * banner信息获取
     */
    public static void getBannerInfoReq(){
        GetBannerInfoReq req = new GetBannerInfoReq();
        // This uuid is generated here and never returned, so subscribers can only tell this reply
        // apart by its response class.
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
    public static void getLikeVideoReq(Long paramVideoId){
        GetLikeVideoReq req = new GetLikeVideoReq();
        // Boxed ids are set without a null check.
        req.setVideoId(paramVideoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetLikeVideoReq,req,tempUUID, GetLikeVideoResp.class);
    }

    /**
     * 根据topicId获取视频
     */
    public static void getVideoByTopicReq(int paramTopicId,int paramVideoType, int paramPageNo,int paramPageSize){
        // Paging values and ids are passed through unchecked, so their valid ranges are whatever
        // the server accepts.
        GetVideoByTopicReq req = new GetVideoByTopicReq();
        req.setTopicId(paramTopicId);
        req.setVideoType(paramVideoType);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoByTopicReq,req,tempUUID, GetVideoByTopicResp.class);
    }

    /**
     * 获取视频评论列表
     */
    public static void getVideoCommentsReq(Long paramVideoId,int paramPageNo,int paramPageSize){
        GetVideoCommentsReq req = new GetVideoCommentsReq();
        req.setVideoId(paramVideoId);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoCommentsReq,req,tempUUID, GetVideoCommentsResp.class);
    }

    /**
     * 获取视频具体详情
     */
    public static void getVideoDetailInfoReq(Long paramVideoId){
        GetVideoDetailInfoReq req = new GetVideoDetailInfoReq();
        req.setVideoId(paramVideoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoDetailInfoReq,req,tempUUID, GetVideoDetailInfoResp.class);
    }

    /**
     * 获取视频列表
     */
    public static void getVideoListsReq(int paramVideoType, int paramPageNo,
                                 int paramPageSize,String uuid,int groupId){
        // The caller supplies the uuid here, so several list screens that all receive
        // GetVideoListsResp can each pick out their own pages.
        GetVideoListsReq req = new GetVideoListsReq();
        req.setVideoType(paramVideoType);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        req.setGroupId(groupId);
        HttpUtil.postReq(DiscoverHttpUrl.Video.GetVideoListsReq,req,uuid, GetVideoListsResp.class);
    }

    /**
     * 评论视频
     */
    public static void videoCommentReq(Long paramVideoId,String paramComment){
        VideoCommentReq req = new VideoCommentReq();
        req.setVideoId(paramVideoId);
        req.setComment(paramComment);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.VideoCommentReq,req,tempUUID, VideoCommentResp.class);
    }

    /**
     * 获取视频商品列表
     */
    public static void videoGoodsListsReq(Long paramVideoId,
                                          int paramPageNo,
                                          int paramPageSize){
        VideoGoodsListsReq req = new VideoGoodsListsReq();
        req.setVideoId(paramVideoId);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.VideoGoodsListsReq,req,tempUUID, VideoGoodsListsResp.class);
    }

    /**
     * 关注视频达人
     */
    public static void attentionVideoUserReq(Long paramByFollowuserId,String paramIsAttention){
        AttentionVideoUserReq req = new AttentionVideoUserReq();
        req.setByFollowUserId(paramByFollowuserId);
        // One endpoint handles both follow and unfollow. The flag string is sent exactly as given.
        req.setIsAttention(paramIsAttention);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.AttentionVideoUserReq,req,tempUUID, AttentionVideoUserResp.class);
    }

    /**
     * 转发视频
     */
    public static void forwardVideoReq(Long paramVideoId){
        ForwardVideoReq req = new ForwardVideoReq();
        req.setVideoId(paramVideoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.ForwardVideoReq,req,tempUUID, ForwardVideoResp.class);
    }

    /**
     * 举报视频
     */
    public static void reportVideoReq(Long paramVideoId){
        ReportVideoReq req = new ReportVideoReq();
        req.setVideoId(paramVideoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.ReportVideoReq,req,tempUUID, ReportVideoResp.class);
    }

    /**
     * 用户查询创建的视频列表
     */
    public static void queryUserLepaVideoReq(Long paramUserId,int paramPageNo, int paramPageSize,String uuid){
        // As with getVideoListsReq, the caller's uuid lets a screen match the pages it asked for.
        QueryUserLepaVideoReq req = new QueryUserLepaVideoReq();
        req.setUserId(paramUserId);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        HttpUtil.postReq(DiscoverHttpUrl.Video.QueryUserLepaVideoReq,req,uuid, QueryUserLepaVideoResp.class);
    }

    /**
     * 用户查询转发的视频列表
     */
    public static void queryUserForwarVideoReq(Long userId,int paramPageNo, int paramPageSize,String uuid){
        QueryUserForwarVideoReq req = new QueryUserForwarVideoReq();
        req.setUserId(userId);
        req.setPageNo(paramPageNo);
        req.setPageSize(paramPageSize);
        HttpUtil.postReq(DiscoverHttpUrl.Video.QueryUserForwarVideoReq,req,uuid, QueryUserForwarVideoResp.class);
    }

    public static void addVideoPlayCountReq(Long paramVideoId){
        // The reply is still posted as AddVideoPlayCountResp like any other, and callers get no
        // return value.
        AddVideoPlayCountReq req = new AddVideoPlayCountReq();
        req.setVideoId(paramVideoId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.AddVideoPlayCountReq,req,tempUUID, AddVideoPlayCountResp.class);
    }

    public static void updateUserInfoReq(String paramCenterTokenId,String paramCenterUserId){
        // Posts to the user-property service. The body carries the given centre token and user id
        // alongside the base token, osType and ids from the current session.
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setCenterTokenId(paramCenterTokenId);
        req.setCenterUserId(paramCenterUserId);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpUtil.postReq(DiscoverHttpUrl.Video.UpdateUserInfoReq,req,tempUUID, UpdateUserInfoResp.class);
    }
}
