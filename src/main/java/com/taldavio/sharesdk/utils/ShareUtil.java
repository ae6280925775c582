/*
 * Builds ShareSDK share parameters for WeChat, QQ, QZone and Sina Weibo and sends them all through
 * one private share method. Each public method fills a Platform.ShareParams: webPage supplies the
 * web page fields and qqParams supplies the title-URL and site fields. The method then adds any
 * platform-specific field. share initialises the SDK and looks the platform up by name. If no
 * platform is found, it reports onClientInvalid; otherwise it registers the listener and starts
 * the share, whose results arrive through the PlatformActionListener callbacks.
 */
package com.taldavio.sharesdk.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The app's share helper over ShareSDK: one call per platform, the result going to the listener.
 */
public class ShareUtil {
    /**
     * Names passed to ShareSDK.getPlatform. A name that yields no platform makes share report
     * onClientInvalid instead of sharing.
     */
    private static final String WECHAT_MOMENTS = "WechatMoments";
    private static final String WECHAT_FAVORITE = "WechatFavorite";
    private static final String QZONE = "QZone";
    private static final String SINA_WEIBO = "SinaWeibo";

    public static void init(Context context) {
        ShareSDK.initSDK(context);
    }

    public static void shareWechatFriend(Context context, String title, String text, String imageUrl, String url,
                                         ShareActionListener listener) {
        share(context, Wechat.NAME, webPage(title, text, imageUrl, url), listener);
    }

    public static void shareWechatMoments(Context context, String title, String text, String imageUrl, String url,
                                          ShareActionListener listener) {
        share(context, WECHAT_MOMENTS, webPage(title, text, imageUrl, url), listener);
    }

    /**
     * The parameter order differs from the other WeChat methods: url comes second, before text and
     * imageUrl.
     */
    public static void shareWechatFavorites(Context context, String title, String url, String text, String imageUrl,
                                            ShareActionListener listener) {
        share(context, WECHAT_FAVORITE, webPage(title, text, imageUrl, url), listener);
    }

    /**
     * The order here is title, imageUrl, text, url. The url is also set as the title URL, so the
     * shared title links to the same page.
     */
    public static void shareQQ(Context context, String title, String imageUrl, String text, String url,
                               ShareActionListener listener) {
        Platform.ShareParams sp = webPage(title, text, imageUrl, url);
        sp.setTitleUrl(url);
        share(context, QQ.NAME, sp, listener);
    }

    /**
     * Overload taking an explicit title URL, site fields and a comment. Here imageUrl comes after
     * text, unlike the shorter overload.
     */
    public static void shareQQ(Context context, String title, String titleUrl, String text, String imageUrl,
                               String site, String siteUrl, String comment, ShareActionListener listener) {
        Platform.ShareParams sp = qqParams(title, titleUrl, text, imageUrl, site, siteUrl);
        sp.setComment(comment);
        share(context, QQ.NAME, sp, listener);
    }

    /**
     * The order is title, imageUrl, text, titleUrl, which is not the same as the long shareQQ
     * overload even though both build their parameters through qqParams.
     */
    public static void shareQZone(Context context, String title, String imageUrl, String text, String titleUrl,
                                  String site, String siteUrl, String comment, ShareActionListener listener) {
        Platform.ShareParams sp = qqParams(title, titleUrl, text, imageUrl, site, siteUrl);
        sp.setComment(comment);
        share(context, QZONE, sp, listener);
    }

    /**
     * Weibo gets only text and an image URL; no title or link fields are set.
     */
    public static void shareSinaWeibo(Context context, String text, String imageUrl, ShareActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        share(context, SINA_WEIBO, sp, listener);
    }

    private static Platform.ShareParams webPage(String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        return sp;
    }

    private static Platform.ShareParams qqParams(String title, String titleUrl, String text, String imageUrl,
                                                 String site, String siteUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setSite(site);
        sp.setSiteUrl(siteUrl);
        return sp;
    }

    /**
     * A platform ShareSDK does not know gets onClientInvalid.
     */
    private static void share(Context context, String platformName, Platform.ShareParams sp,
                              ShareActionListener listener) {
        // Initialising here as well lets sharing work even when init was never called.
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            // The listener is optional; a null listener means a missing platform goes unreported.
            if (listener != null) {
                listener.onClientInvalid();
            }
            return;
        }
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
