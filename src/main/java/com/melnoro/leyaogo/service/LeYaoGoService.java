/*
 * Sets up the live module. onCreate initialises ShareUtil and LeXiuInitService, then registers two
 * callback objects with it: one routes the module's navigation requests into app screens, and the
 * other routes its share requests to ShareUtil. Share outcomes flow back through
 * createShareListener, which turns ShareUtil listener events into integer codes for the module's
 * ShareCallback. onStartCommand and onDestroy forward the service lifecycle to LeXiuInitService.
 */
package com.melnoro.leyaogo.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.sharesdk.framework.Platform;

import com.taldavio.sharesdk.utils.ShareActionListener;
import com.taldavio.sharesdk.utils.ShareUtil;
import com.taldavio.utils.EventManager;
import com.yixia.camera.util.Log;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.bratelio.leyaoxiu2.live.LegoJumpCallback;
import com.bratelio.leyaoxiu2.live.LegoShareCallback;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LeYaoGoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null tells the system no client can bind to this
        // service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("LIVE", "LegoService onCreate");
        com.yixia.camera.util.Log.setLog(true);
        // ShareUtil is initialised before the share callbacks below are registered, since every
        // one of them calls into it.
        ShareUtil.init(this);
        LeXiuInitService.getInstance().initService(this);
        LeXiuInitService.getInstance().initLegoJumpCallback(new LegoJumpCallback() {

            @Override
            public void jumpToLoginActivity(Context context) {
                Utils.openQuickLogin();
            }

            @Override
            public void jumpToRechargeActivity(Context context, Long userId) {
                // The context is cast to Activity, so this path needs an Activity context; any
                // other Context type throws ClassCastException.
                Utils.openRechargeGoods((Activity) context, userId);
            }

            @Override
            public void jumpToGoodsActivity(Context context, String goodsId) {
                // Only ids that pass the number check open the goods page; null or non-numeric ids
                // are ignored. For "123", the page opens with goods id 123, SKU id 0 and the
                // not-from-cart flag.
                if (goodsId != null && StringUtils.isNumber(goodsId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_goods_id", Integer.valueOf(goodsId));
                    bundle.putInt("bundle_goods_sku_id", 0);
                    bundle.putBoolean("is_from_shopping_cart", false);
                    Intent intent = new Intent(context, GoodsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void finishAllNoMainActivity() {
                // This callback only posts an EventManager with code 15000 and closes no screens
                // itself, leaving that to subscribers of the code.
                EventBus.getDefault().post(new EventManager(15000));
            }
        });
        LeXiuInitService.getInstance().initLegoShareCallback(new LegoShareCallback() {

            @Override
            public void onShareWechatFriend(Context context, String contentTitle, String shareContent, String shareUrl, String coverImage, final ShareCallback shareCallback) {
                // ShareUtil takes coverImage before shareUrl for WeChat, and coverImage before
                // subContent for QQ and Qzone. Keep each order when editing.
                ShareUtil.shareWechatFriend(context, contentTitle, shareContent, coverImage, shareUrl, createShareListener(shareCallback));
            }

            @Override
            public void onShareWechatLine(Context context, String contentTitle, String subContent, String shareUrl, String coverImage, final ShareCallback shareCallback) {
                // Moments uses the same argument order as the WeChat friend share above.
                ShareUtil.shareWechatMoments(context, contentTitle, subContent, coverImage, shareUrl, createShareListener(shareCallback));
            }

            @Override
            public void onShareSinaWeibo(Context context, String contentTitle, String subContent, ShareCallback shareCallback) {
                // Weibo receives only the title and text, with no link or cover image.
                ShareUtil.shareSinaWeibo(context, contentTitle, subContent, createShareListener(shareCallback));
            }

            @Override
            public void onShareQQ(Context context, String contentTitle, String subContent, String shareUrl, String coverImage, ShareCallback shareCallback) {
                ShareUtil.shareQQ(context, contentTitle, coverImage, subContent, shareUrl, createShareListener(shareCallback));
            }

            @Override
            public void onShareQZONE(Context context, String contentTitle, String subContent, String shareUrl, String coverImage, ShareCallback shareCallback) {
                // Qzone takes the title as the site name and the share page as the site link too.
                ShareUtil.shareQZone(context, contentTitle, coverImage, subContent, shareUrl, contentTitle, shareUrl, subContent, createShareListener(shareCallback));
            }
        });
    }

    /**
     * Maps each share outcome to a code for the module: complete 0, cancel 1, error -1, invalid
     * client -2. A null shareCallback yields a null listener, and that null is passed straight to
     * ShareUtil by the share callbacks.
     */
    public ShareActionListener createShareListener(final ShareCallback shareCallback) {
        ShareActionListener shareActionListener;
        if (shareCallback != null) {
            shareActionListener = new ShareActionListener() {

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    shareCallback.onShareEventCallback(0);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    shareCallback.onShareEventCallback(-1);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    shareCallback.onShareEventCallback(1);
                }

                @Override
                public void onClientInvalid() {
                    shareCallback.onShareEventCallback(-2);
                }
            };
        } else {
            shareActionListener = null;
        }
        return shareActionListener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("LIVE", "LegoService onstartCommand");
        // Each start request is forwarded to the module. The superclass return value keeps
        // Service's default restart behaviour.
        LeXiuInitService.getInstance().onServiceStartCommand();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LIVE", "LegoService onDestroy");
        // Mirrors onCreate: the module set up there is told the service is going away.
        LeXiuInitService.getInstance().onDestroySerivce();
    }
}
