/*
 * Groups push-message constants into two nested holders: a topic prefix for private chat, and
 * string codes for message kinds. Room notices use "1" to "7" and private chat uses "101".
 */
package com.bratelio.leyaoxiu2.live.common.constant;

public class PushType {


    public static  class  TOPIC {

        /**
         * Ends with a slash, so an id or name can be appended directly to form the full topic.
         */
        public static final String PRIVATE_CHAT = "/leyaoxiulive/chat/";
    }

    public static  class  MSGTYPE {

        public static final String  TYPE_USERLOGINNOTIFY =  "1";
        public static final String  TYPE_USERLOGOUTNOTIFY = "2";
        /**聊天消息通道*/
        public static final String  TYPE_ROOMMSGNOTIFY =  "3";
        /**礼物通道*/
        public static final String  TYPE_ROOMGIFTNOTIFY =  "4";
        /*点击小心心*/
        public static final String  TYPE_ROOMPRAISENOTIFY = "5";
        /*系统通知*/
        public static final String  TYPE_ROOMSYSTEMNOTIFY = "6";
        public static final String  TYPE_ROOM_ANTHOR_FINISH = "7";
        public static final String  TYPE_PRIVATECHATNOTIFY =  "101";

    }

}
