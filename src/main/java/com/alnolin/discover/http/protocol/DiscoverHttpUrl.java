/*
 * Holds the endpoint URLs used by the video request helpers, each built by appending a fixed path
 * to one base address taken from ConfigFactory. Because the fields are static final, the base
 * address is read once when the class initializes, and later config changes do not alter these
 * strings.
 */
package com.alnolin.discover.http.protocol;

import com.bratelio.lxlibrary.config.ConfigFactory;

/**
 * 文件说明： 视频接口url
 */
public class DiscoverHttpUrl {

    public final static String BASE_URL  		= ConfigFactory.getInstance().getHttpAddress();
    /**
     * Constant names match the request classes in VideoLogic, which passes each one to
     * HttpUtil.postReq together with the matching response class.
     */
    public static class Video {

        /**
         * Every constant in this class except the last shares the /lyxvideo/live/2.0/app/video
         * path prefix.
         */
        public static final String GetChannelInfoReq        = BASE_URL  + "/lyxvideo/live/2.0/app/video/getVodChannels";                        //获取视频领域

        public static final String GetBannerInfoReq         = BASE_URL  + "/lyxvideo/live/2.0/app/video/findVodBanner";                         //获取视频tab内banner

        public static final String GetVideoListsReq         = BASE_URL  + "/lyxvideo/live/2.0/app/video/homepage/vodVideoLists";                //获取视频列表（公共接口）

        public static final String GetVideoByTopicReq       = BASE_URL  + "/lyxvideo/live/2.0/app/video/getVideoByTopic/vodVideoLists";          //获取视频话题下的列表

        public static final String GetVideoDetailInfoReq    = BASE_URL  + "/lyxvideo/live/2.0/app/video/getVideoDetailInfo";                    //视频详情接口

        public static final String GetVideoCommentsReq      = BASE_URL  + "/lyxvideo/live/2.0/app/video/getVideoComments";                      //发现模块获取评论

        public static final String GetLikeVideoReq          = BASE_URL  + "/lyxvideo/live/2.0/app/video/getLikeVideo";                          //获取视频赞信息

        public static final String VideoCommentReq          = BASE_URL  + "/lyxvideo/live/2.0/app/video/videoComment";                          //评论接口

        public static final String VideoGoodsListsReq       = BASE_URL  + "/lyxvideo/live/2.0/app/video/videoGoodsLists";                       //发现模块视频商品列表

        public static final String AttentionVideoUserReq    = BASE_URL  + "/lyxvideo/live/2.0/app/video/user/follow";                           //关注/取消关注

        public static final String ForwardVideoReq          = BASE_URL  + "/lyxvideo/live/2.0/app/video/videoRelay";                            //转发分享视频

        public static final String ReportVideoReq           = BASE_URL  + "/lyxvideo/live/2.0/app/video/videoReport";                           //举报视频

        public static final String QueryUserLepaVideoReq    = BASE_URL  + "/lyxvideo/live/2.0/app/video/lepaiVideoList";                        //用户个人中心发布的视频列表

        public static final String QueryUserForwarVideoReq  = BASE_URL  + "/lyxvideo/live/2.0/app/video/ForwarVideoList";                       //用户个人中心转发的视频列表

        public static final String AddVideoPlayCountReq     = BASE_URL  + "/lyxvideo/live/2.0/app/video/videoPlayRecord";                       //增加视频播放次数

        /**
         * This endpoint uses a different service path, /lyxuserprop/rest/2.0, under the same base
         * address.
         */
        public static final String UpdateUserInfoReq 	    = BASE_URL  + "/lyxuserprop/rest/2.0/userInfo/updateUserInfo";                      //更新用户信息
    }
}
