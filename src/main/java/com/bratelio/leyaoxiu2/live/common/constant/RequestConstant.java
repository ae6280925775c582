/*
 * Builds the HTTP endpoint addresses the app calls, grouped into nested static holders by area:
 * user, live list, gifts, rooms, companies and search, goods, and content check. Every address
 * except the one in XIAODAO is BASEURL followed by a fixed path. BASEURL is read from
 * ConfigFactory when this class initializes. Each nested holder joins its strings when that holder
 * is first used, so all of them see the address configured at that moment. RESULT_OK holds the
 * return code "0000".
 */
package com.bratelio.leyaoxiu2.live.common.constant;

import com.bratelio.leyaoxiu2.config.ConfigFactory;

/**
 * Description: 与后台交互各种请求的常量
 */
public class RequestConstant {

    /**
     * Evaluated once during class initialization. Changing the configured address afterwards does
     * not change BASEURL or any address already built from it.
     */
    public static final String BASEURL = ConfigFactory.getInstance().getHttpAddress();
    /**
     * 返回码
     */
    public static final String RESULT_OK = "0000";

    /**
     * 请求的所有地址
     */
    public static class USER {
        /**
         * Each path here starts with a slash, so if BASEURL ended in a slash the joined address
         * would contain a double slash, for example ".../" + "/lyxBraodcase/user/info".
         */
        public static final String QUERY_USER_INFO = BASEURL + "/lyxBraodcase/user/info";

        public static final String QUERY_USER_LEDOU = BASEURL + "/lyxBraodcase/user/myLedou";

        public static final String ATTENTION_USER = BASEURL + "/lyxBraodcase/user/follow";

        public static final String REPORT_USER = BASEURL + "/lyxBraodcase/user/report";
        /**
         * 开通主播权限
         */
        public static final String USER_LIVE_AUTH = BASEURL + "/lyxBraodcase/user/addAnchorCompany";
        /**
         * 获取验证码
         */
        public static final String GET_VALID_CODE = BASEURL + "/lyxBraodcase/user/getValidCode";
        /**
         * 查询是否有主播权限
         */
        public static final String CHECK_USER_AUTH = BASEURL + "/lyxBraodcase/user/checkAnchorState";
        /**
         * 退出
         */

        public static final String USER_LOGIN_OUT = BASEURL + "/lyxBraodcase/user/userLogout";
        /**
         * 是否有开播权限
         */
        public static final String CHECK_ANCHOR = BASEURL + "/lyxBraodcase/user/checkAnchorJurisdiction";

        public static final String UPDATE_USERINFO = BASEURL + "/lyxBraodcase/user/info/reset";

    }

    public static class LIVE {
        //查询广场中直播列表
        public static final String QUERY_LIVE_LIST = BASEURL + "/lyxBraodcase/square/broadcastLive/list";

        public static final String QUERY_BANNER = BASEURL + "/lyxBraodcase/square/broadcastLive/findBanner";
    }

    public static class GIFT {

        public static final String QUERY_GIFT = BASEURL + "/lyxBraodcase/gift/roomGifts";

        public static final String BUY_GIFT = BASEURL + "/lyxBraodcase/gift/give";

    }

    public static class ROOM {
        public static final String CREATE_ROOM = BASEURL + "/lyxBraodcase/square/broadcastLive/establish";
        public static final String QUERY_ROOM_DETAIL = BASEURL + "/lyxBraodcase/square/broadcastLive/roomInfo";
        public static final String FINISH_ROOM = BASEURL + "/lyxBraodcase/square/broadcastLive/close";
        public static final String QUERY_ROOM_USER_LIST = BASEURL+"/lyxBraodcase/square/broadcastLive/roomUserList";
        public static final String LOGIN_ROOM = BASEURL+"/lyxBraodcase/square/broadcastLive/enter";
        public static final String QUIT_ROOM = BASEURL+"/lyxBraodcase/square/broadcastLive/exit";
        public static final String QUERY_ROOM_STAR_RANK = BASEURL+"/lyxBraodcase/user/starRank";
        /**
         * Uses the system prefix, shared with SENSITIVE_WORDS, rather than the
         * square/broadcastLive prefix that most ROOM entries use.
         */
        public static final String ROOM_HEARTBEAT = BASEURL + "/lyxBraodcase/system/heartbeat";
        public static final String GAG_USER = BASEURL + "/lyxBraodcase/square/stopTalking";
        public static final String IS_STOPTALKING = BASEURL + "/lyxBraodcase/square/queryStopTalking";
        public static final String QUERY_ROOMINFOS_BY_ID = BASEURL + "/lyxBraodcase/square/broadcastLive/roomRefresh";
        public static final String SWITCH_ROOM = BASEURL + "/lyxBraodcase/square/broadcastLive/changeRoom";
        public static final String SENSITIVE_WORDS = BASEURL + "/lyxBraodcase/system/sensitiveWords";

    }

    public static class COMPANY {
        /**
         * Resolves to the same path as LIVE.QUERY_LIVE_LIST.
         */
        public static final String QUERY_COMPANYINFO_GOODS = BASEURL + "/lyxBraodcase/square/broadcastLive/list";
        public static final String QUERY_COMPANYINFO_LIVE = BASEURL + "/lyxBraodcase/square/enterpriseZone/list";

        public static final String QUERY_SEARCH_USER = BASEURL + "/lyxBraodcase/user/searchUserByKeyword";
        public static final String QUERY_SEARCH_LIVE = BASEURL + "/lyxBraodcase/square/broadcastLive/searchByKeyword";
        public static final String QUERY_SEARCH_HOT_WORDS = BASEURL + "/lyxBraodcase/square/broadcastLive/hotSearchList";

    }

    public static class GOODS {

        public static final String QUERY_ROOM_GOODS = BASEURL + "/lyxBraodcase/goods/list";
        public static final String GOODS_GOUNDING = BASEURL + "/lyxBraodcase/goods/operation";
    }

    /**
     * 内容审核接口
     * */
    public static class XIAODAO {
        /**
         * A fixed absolute address that does not go through BASEURL, so changing the configured
         * host leaves it unchanged.
         */
        public static final String FILTER_MSG = "http://203.0.113.10:6053/lyxvideo/rest/1.0/app/user/characterCheck";

    }


}
