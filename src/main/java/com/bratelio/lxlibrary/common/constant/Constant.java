/*
 * Holds the app's server endpoint URLs and message identifiers as static strings, grouped into
 * nested classes by feature area. Most endpoints are built by appending a path to Url, whose value
 * comes from ConfigFactory when Constant is first initialized; LiveUrl and UploadingUrl serve as
 * the base for a few others. Each nested class builds its strings when it is itself first used,
 * reading Url at that moment. A later reassignment of the non-final Url therefore only affects
 * nested classes not yet initialized. Several paths appear in more than one nested class with the
 * same text, for example GET_TRANSMIT in LeXiu and LePai or MODIFYINFO in personal and My, so
 * moving an endpoint may mean editing each copy.
 */
package com.bratelio.lxlibrary.common.constant;

import com.bratelio.lxlibrary.config.ConfigFactory;

/**
 * Nothing here needs an instance; callers read the static fields directly, and the groups are
 * reached as nested classes such as Constant.LeXiu or Constant.My.
 */
public class Constant {

        /**
         * The four base addresses are public and not final, so any code can reassign them at
         * runtime. Strings already built from them keep the old text, because concatenation
         * produced new strings when their classes were initialized.
         */
        public static String LiveUrl = "https://live.backend.example";
        /**
         * getHttpAddress runs during Constant's static initialization, so ConfigFactory must be
         * able to answer before any field here is first read. If it returns null, every Url-based
         * path starts with the literal text "null", since string concatenation renders null that
         * way.
         */
        public static String Url = ConfigFactory.getInstance().getHttpAddress();//基类地址
        /**
         * Of the paths in this class, only LePai.RELEASE is built on UploadingUrl, so uploads can
         * go to a different host than the other requests.
         */
        public static String UploadingUrl = "https://upload.backend.example";//服务端根路径
        public static String DownloadUrl = "https://downloads.example";//so 库与 MV 包的下载服务

    //MQTT绑定的服务
    public static final String MQTT_SERVER = "tcp://mq.backend.example:1883";
    //乐摇秀之星（即时播放数据线路）
    public static final String ACTION_GIFT_WIN_PERSON = "com.leyaoxiu.intent.action.GIFT_WIN_PERSON";

    //乐摇秀播放数据线路
    public static final String MESSAGE_PUSH_RECORD = "com.leyaoxiu.intent.action.MESSAGE_PUSH_RECORD";

    /**
     * 乐摇秀
     */
    public static class LeXiu {
        /**
         * Same text as LePai.GET_TRANSMIT, so both names resolve to one endpoint and a change to
         * the path must be made in both places.
         */
        public static String GET_TRANSMIT = Url + "/lyxvideo/rest/1.0/app/video/getChannelList";//首页顶部channelbar
        /**
         * POST_HOMEPAGE and POST_DETAILS hold identical text. Like DELETECOMMENT and the other
         * entries ending in a slash, they stop at a trailing slash, leaving room for a further
         * path segment rather than naming a complete endpoint.
         */
        public static String POST_HOMEPAGE = Url + "/lyxvideo/rest/1.0/app/video/";//首页信息流数据
        public static String GET_LEYAOSTAR = Url + "/lyxvideo/rest/1.0/app/user/getLeyaostar";//获取乐摇之星
        public static String GET_TOPICMORE = Url + "/lyxvideo/rest/1.0/app/video/getTopicMore/";//获取话题更多话题视频,热门视频
        public static String POST_VIDEOTOPIC = Url + "/lyxvideo/rest/1.0/app/video/getVideoByTopic/";//话题视频
        public static String GET_KEYWORD = Url + "/lyxvideo/rest/1.0/app/video/getHotKeyword";//获取热门关键词
        public static String GET_KEYWORDUSER = Url + "/lyxvideo/rest/1.0/app/video/getKeywordUser/";//获取热门关键词对应的用户列表
        public static String COMMENTVIDEO = Url + "/lyxvideo/rest/1.0/app/video/commentVideo";//评论视频
        /**
         * This path lives under lyxshake rather than lyxvideo, and its text matches
         * personal.SETFOLLOW exactly.
         */
        public static String SETFOLLOWUSER = Url + "/lyxshake/rest/1.0/home/setFollowUser";//关注与取消关注视频
        public static String GETLIKEVIDEO = Url + "/lyxvideo/rest/1.0/app/video/getLikeVideo";//点赞
        /**
         * Each path carries its own version segment (1.0, 1.1 and 2.0 all appear here), so moving
         * one endpoint to another version means editing that string alone.
         */
        public static String GIFTGIVING = Url + "/lyxuserprop/rest/1.1/asset/giftGiving";//投摇
        public static String GETBALANCE = Url + "/lyxvideo//rest/1.0/app/video/getBalance/";//获取用户剩余投摇数量
        public static String GETVIDEOREWARD = Url + "/lyxvideo/rest/1.0/app/video/getVideoReward";//获取打赏列表
        public static String GETREPORTYPE = Url + "/lyxvideo/rest/1.0/app/video/getReporType";//获取举报类型
        public static String POST_TRANSMIT = Url + "/lyxvideo/rest/1.0/app/video/getVideoRelay";//首页传播数据
        public static String POST_DELETEVIDEO = Url + "/lyxvideo/rest/1.0/app/videoTwo/deletedVideo";//删除视频
        public static String POST_KEYWORD = Url + "/lyxvideo/rest/1.0/app/video/getKeyword/";//乐摇之星视频
        public static String POST_DETAILS = Url + "/lyxvideo/rest/1.0/app/video/";//乐摇之星视频
        public static String POST_RANKING= Url + "/lyxvideo/rest/1.0/app/video/getRankingList";//日排行，周排行视频列表
        public static String POST_BORANKING=Url+"/lyxvideo/rest/1.0/app/videoTwo/getReBoRankingList";//传播排行
        public static String POST_QIRANKING=Url+"/lyxvideo/rest/1.0/app/videoTwo/getRenQiRankingList";//人气排行
        public static String DELETECOMMENT=Url+"/lyxvideo/rest/1.0/app/videoTwo/";//删除评论
        public static String REPLYCOMMENT=Url +"/lyxvideo/rest/1.0/app/videoTwo/replyComment";//回复评论
        /**
         * The entries from here down are final. Because their initializers read Url or LiveUrl,
         * they are still evaluated at runtime when LeXiu is initialized, not folded into the
         * classes that read them.
         */
        public static final String GETRECOMMENDED = Url + "/lyxvideo/rest/1.0/app/user/getRecommended";//获取推荐列表-关注页推荐列表
        public static final String SETFOLLOWUSERLIST = Url + "/lyxshake/rest/1.0/home/setFollowUserList";//为一批用户发起设置关注
        /**
         * The two live-broadcast entries are built on LiveUrl instead of Url, so pointing the main
         * address elsewhere does not move them.
         */
        public static final String POST_LIVELIST= LiveUrl+"/lyxBraodcase/square/followUserLiveList";//直播获取列表
        public static final String POST_LIVING= LiveUrl +"/lyxBraodcase/square/getLivingInfo";//发起直播：
        public static final String POST_HEARTBEAT = Url +"/leyaoxiu/rest/1.0/mtqqHeartbeat/userInfoStatistics";//用户积分实时统计
        public static final String GET_CHEKTOKEN = Url +"/lyxuserprop/rest/1.0/user/checkToken";//验证token有效性
    }

    /**
     * LeHui holds the shake, lottery and blacklist endpoints. It is initialized separately from
     * LeXiu, so the Url it reads is the one current when LeHui is first touched.
     */
    public static class LeHui {


        /**
         * Same text as the outer ACTION_GIFT_WIN_PERSON. Intent actions are matched as exact
         * strings, so a sender using one field and a receiver using the other still match, and the
         * two must be changed together.
         */
        public static final String ACTION_GIFT_WIN_PERSON = "com.leyaoxiu.intent.action.GIFT_WIN_PERSON";
        /**
         * 用于获取城市分享时间
         */
        public static String CityShareTimeURL = Url + "/lyxshake/rest/1.0/shake/time";
        /**
         * 用于获取下一城市分享时间
         */
        public static String getCityShareNextTimeURL = Url + "/lyxshake/rest/1.0/shake/nextDZMY";
        /**
         * 获取摇一摇中奖提示信息
         */
        public static String PrizeHintURL = Url + "/lyxshake/rest/1.0/shake/getLottery";

        /**
         * 获取奖区奖品清单
         */
        public static String ShakePrizeListURL = Url + "/lyxshake/rest/1.0/shake/prizeList";
        /**
         * 加入到黑名单
         */
        public static String SETBLACKLIST = Url + "/lyxshake/rest/1.0/my/joinBlackByUser";
        /**
         * 获取黑名单列表
         */
        public static String GETBLACKLIST = Url + "/lyxshake/rest/1.0/my/queryBlackList";
        /**
         * 删除黑名单
         */
        public static String DELECTBLACKLIST = Url + "/lyxshake/rest/1.0/my/removeBlackByUser";
        /**
         * 获取首页摇一摇背景
         */
        public static String ShakeBannerURL = Url + "/lyxvideo/rest/1.0/app/video/getCityshake";
        /**
         * 最新中奖名单接口
         */
        public static String PrizePersonURL = Url + "/lyxshake/rest/1.0/shake/winnerList";

        /**
         * 我的中奖领取奖品
         */
        public static String GetPrizeURL = Url + "/lyxshake/rest/1.0/my/ReceivMyPrize";

        /**
         * 当前活跃值接口
         */
        public static String ShakeActiveURL = Url + "/lyxshake/rest/1.0/shake/currentActiveValue";

    }

    /**
     * 乐拍接口
     */
    public static class LePai {
        /**
         * These two are plain identifier strings, not URLs, and do not depend on any base address.
         * Being non-final, they are not compile-time constants and can be reassigned.
         */
        public static String CACHE_BEGIN = "topic.cache.begin";
        public static String LOAD_TOPIC_SUCCESS = "topic.success";

        /**
         * 获取话题列表
         */
        public static String GETTOPIC = Url + "/lyxvideo/rest/1.0/app/video/getChannelOrTopic/";
        public static String RELEASE = UploadingUrl + "/lyxuploadvideo/rest/1.0/app/uploadvideo/uploadvidefile";
        public static String POST_CHECK = Url + "/lyxvideo/rest/1.0/app/user/characterCheck";
        /**
         * Duplicates LeXiu.GET_TRANSMIT character for character.
         */
        public static String GET_TRANSMIT = Url + "/lyxvideo/rest/1.0/app/video/getChannelList";
    }

    /**
     * 个人页面接口
     */
    public static class personal {

        /**
         * A final field initialized with a literal, like this action and the other action strings,
         * is a compile-time constant copied into every class that reads it. Changing its value
         * therefore requires recompiling those readers, unlike the Url-based fields.
         */
        public static final String ACTION_REFRESH_TITLE = "com.leyaoxiu.intent.action.REFRESH_TITLE";
        /**
         * 钻石C币资产专属消息类别
         */
        public static String ACTION_MONEY = "资产";
        /**
         * 钻石C行为专属消息类别
         */
        public static String ACTION_ACTION = "行为";
        /**
         * 发送资产或行为
         */
        public static final String POST_ACTION = Url + "/lyxuserprop/rest/1.0/asset/action";
        /**
         * 观看任务完成
         */
        public static String POST_DAYTASK = Url + "/lyxshake/rest/1.0/task/completeDayTask";


        /**
         * 点击用户头像，获取头像转发视频
         */

        public static String GETMYTRANSMIT = Url + "/lyxshake/rest/2.0/home/getRelayList";
        /**
         * 获取我的粉丝列表，点击我的粉丝进入我的粉丝列表页面
         */
        public static String GETMYFANSLIST = Url + "/lyxshake/rest/1.1/home/getFansList";
        /**
         * 获取我的关注列表 点击我的粉丝进入我的关注页面
         */
        public static String GETMYFOLLOWLIST = Url + "/lyxshake/rest/1.1/home/getFollowList";
        /**
         * 取消关注-批量取消关注
         */
        public static String SETFOLLOW = Url + "/lyxshake/rest/1.0/home/setFollowUser";

        /**
         * 获取用户剩余投摇数量
         */
        public static String GETBALANCE = Url + "/lyxvideo//rest/1.0/app/video/getBalance/";
        /**
         * 获取打赏列表
         */
        public static String GETVIDEOREWARD = Url + "/lyxvideo/rest/1.0/app/video/getVideoReward";
        /**
         * 获取点赞视频列表
         */
        public static String GETLIKEVIDEO = Url + "/lyxvideo/rest/1.0/app/video/getLikeVideo";
        /**
         * 点击用户头像，获取乐拍视频
         */
        public static String GETMYLEPAI = Url + "/lyxshake/rest/2.0/home/getUploadList";
        /**
         * 点击用户头像获取个人信息
         */
        public static String GETUSERINFO = Url + "/lyxuserprop/rest/1.0/user/information/";
        /**
         * 点击用户头像 获取内页个人信息
         */
        public static String GETOTHERUSERINFO = Url + "/lyxuserprop/rest/1.0/user/otherInfo/";


        /**
         * 获取个人页面列表接口（页的统计）
         */
        public static String GETTABLIST=Url+"/lyxshake/rest/1.0/home/homestat";
        /**
         * 删除黑名单
         */
        public static String DELECTBLACKLIST = Url + "/lyxshake/rest/1.0/my/removeBlackByUser";
        /**
         * 加入黑名单
         */
        public static String SETBLACKLIST = Url + "/lyxshake/rest/1.0/my/joinBlackByUser";

        /**
         * 用户信息修改
         */
        public static final String MODIFYINFO = Url + "/lyxuserprop/rest/1.0/user/modifyInfo";
        /**
         * 点击私信 发送私信
         */
        public static String SEND_MESSAGE = Url + "/lyxshake/rest/1.0/home/sendPrivateLetter";

    }

    /**
     * 我的
     */
    public static class My {


        /**
         * The private-letter action sits among the message-center endpoints but is a fixed
         * literal, independent of Url, so it stays the same whatever base address is configured.
         */
        public static final String MESSAGE_PRIVATE_LETTER = "com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER";
        /**
         * 融合注册/登陆接口
         */
        public static final String FUSIONLOGIN= Url +"/lyxuserprop/rest/1.0/user/fusionLogin";

        /**
         * 获取用户资产和行为信息
         */
        public static String USERASSET = Url + "/lyxuserprop/rest/1.0/asset/userAsset";
        /**
         * 获取昨日投摇排行列表
         */
        public static String FLOW = Url + "/lyxuserprop/rest/1.1/asset/flow";
        /**
         * 兑换礼品列表
         */
        public static String EXCHARGEGIFTLIST = Url + "/lyxuserprop/rest/1.0/asset/exchargeGiftList";

        /**
         * 成就任务列表
         */
        public static String ACHIEVEMENTTASKLIST = Url + "/lyxshake/rest/1.0/task/achievementProgress";

        /**
         * 每日任务列表
         */
        public static String DAILYLISTPROGRESS=Url+"/lyxshake/rest/1.0/task/dailyListProgress";

        /**
         * 奖励接口
         */
        public static String RECEIVEREWARD=Url+"/lyxshake/rest/1.0/task/receiveReward";

        /**
         * 活跃人气接口
         */
        public static String ACTIVERAIDERS=Url+"/lyxshake/rest/1.0/sys/activeRaiders";
        /**
         * 消息中心-评论接口
         */
        public static String COMMENTLIST=Url+"/lyxvideo/rest/1.0/app/user/message/commentList";
        /**
         * 消息中心-点赞接口
         */
        public static String LIKELIST=Url+"/lyxvideo/rest/1.0/app/user/message/likeList";
        /**
         * 奖励消息通知接口
         */
        public static final String GETREWARDNEWS=Url +"/lyxvideo/rest/1.0/app/user/getRewardNews";
        /**
         * 礼物消息通知接口
         */
        public static final String GETGIFTNEWS=Url +"/lyxvideo/rest/1.0/app/user/getGiftNews";
        /**
         * 消息中心-系统消息接口
         */
        public static String GET_NOTFICATION=Url+"/lyxshake/rest/1.0/user/message/systemNotificationList";
        /**
         * 消息中心-私信接口
        */
        public static String GET_MESSAGE=Url+"/lyxshake/rest/1.0/home/getPrivateLetter";
        /**
         * 登陆用户对应的私信
         */
        public static String GETPRIVATELETTER=Url+"/lyxshake/rest/1.0/home/privateLetter";
        /**
         * 意见反馈
         */
        public static final String SETOPINION=Url +"/lyxvideo/rest/1.0/app/video/setOpinion";

        /**
         * 常见问题
         */
        public static final String GETCOMMONPROBLEM=Url +"/lyxvideo/rest/1.0/app/video/getCommonProblem";
        /**
         * 乐摇秀登陆
         */
        public static final String LYW_LOGIN = Url + "/lyxuserprop/rest/1.0/user/login";

        /**
         * 首次自动登陆接口
         */
        public static final String AUTOLOGIN = Url + "/lyxuserprop/rest/1.0/user/autoLogin";

        /**
         * 验证验证码
         */
        public static final String CHECKVALIDCODE = Url + "/lyxuserprop/rest/1.0/user/checkValidCode";
        /**
         * 发送验证码
         */
        public static final String SENDVALIDCODE = Url + "/lyxuserprop/rest/1.0/user/validcode/";
        /**
         * 重发验证码
         */
        public static final String SENDRETAKEVALIDCODE = Url + "/lyxuserprop/rest/1.0/user/reset/validcode/";
        /**
         * 注册
         */
        public static final String REGISTER = Url + "/lyxuserprop/rest/1.0/user/register";
        /**
         * 个人中心个人信息修改接口
         */
        public static final String MODIFYINFO = Url + "/lyxuserprop/rest/1.0/user/modifyInfo";

        /**
         * 第三方用户登陆
         */
        public static final String OTHERLOGIN=Url +"/lyxuserprop/rest/1.0/user/otherLogin";
        /**
         * 游客登陆/注册
         */
        public static final String TOURISTREGISTERORLOGIN=Url +"/lyxuserprop/rest/1.0/user/touristRegisterOrLogin";

        /**
         * 修改密码
         */
        public static final String UPDATEUSERPWD=Url +"/lyxuserprop/rest/1.0/lysso/updateUserPwd";

        /**
         * 登录云平台
         */
        public static final String LOGINCLOUD=Url +"/lyxuserprop/rest/1.0/lysso/loginCloud";


        /**
         * 用于修改密码
         */
        public static final String RESETPASSWORD = Url + "/lyxuserprop/rest/1.0/user/resetPassword";

        // 登出
        public static final String LOGOUT = Url + "/lyxuserprop/rest/1.0/user/logout";

        /**
         * 获取签到信息
         */
        public static final String GETUSERSIGNIN = Url + "/lyxshake/rest/1.0/home/getUserSignin";
        /**
         * 设置签到
         */
        public static final String SETUSERSIGNIN = Url + "/lyxshake/rest/1.0/home/setUserSignin";


    }

    public static class User {
        /**
         * Unlike every other path here, this one carries no host or base prefix, so whoever uses
         * it must supply the address.
         */
        public static final String GET_USERINFO = "/leyaoxu/userinfo";
    }


}
