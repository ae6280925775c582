/*
 * Holds string codes "1" to "8" that tag banner targets, plus an int cap of ten on goods items.
 */
package com.bratelio.leyaoxiu2.live.common.constant;

/**
 * Every member is static final, so the class works only as a namespace and carries no state.
 */
public class Constanst {

    /**分享小视频*/
    public static final String BANNER_VIDEO_DETAIL = "1";
    /**频道页面*/
    public static final String BANNER_CHANNEL = "2";
    /**话题页面*/
    public static final String BANNER_TOPIC = "3";
    /**个人主页视频*/
    public static final String BANNER_PERSON_MAINPAGE = "4";
    /**充值页面*/
    public static final String BANNER_RECHAREGE = "5";
    /**外链接*/
    public static final String BANNER_TODO = "6";
    /**乐窝市场*/
    public static final String BANNER_MARKET = "7";
    /**乐窝职星*/
    public static final String BANNER_LEYAOZHIXING = "8";

    /*最大商品数*/
    public static final int MAXGOODSITEM = 10;

}
