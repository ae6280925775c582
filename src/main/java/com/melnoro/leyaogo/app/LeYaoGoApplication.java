/*
 * Application entry point. After the base class setup it stores the application context, opens the
 * data keeper file, creates a leak watcher, initializes the HTTP client with logging, registers
 * the WeChat API, initializes the SDK and starts LeYaoGoService. Static getters hand these shared
 * objects to the rest of the app.
 */
package com.melnoro.leyaogo.app;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.melnoro.leyaogo.wxapi.WXEntryActivity;
import com.melnoro.okhttputils.OkHttpUtils;
import com.bratelio.lxlibrary.application.LeXiuApplication;

/**
 * 商城的 Application：在直播、乐秀的配置之上初始化网络、本地存储、微信、统计，并启动 LeYaoGoService
 */
public class LeYaoGoApplication extends LeXiuApplication {
    /** 微信开放平台的 AppID */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI wxApi;
    /** 购物车角标上的商品数 */
    public static int cartGoodsCount;
    /** 购物车商品数是否已取到 */
    public static boolean gotCartGoodsCount;

    /**
     * These statics are set in onCreate, so their getters return null if called before it runs.
     */
    private static Context appContext;
    private static DataKeeper dataKeeper;
    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        dataKeeper = new DataKeeper(this, "leyaogo_data");
        refWatcher = new RefWatcher();
        OkHttpUtils.init(this);
        OkHttpUtils.getInstance().setLogEnabled(true);
        wxApi = WXEntryActivity.createWxApi(this, WX_APP_ID);
        SdkManager.initSdk(this);
        startService(new Intent(this, LeYaoGoService.class));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DataKeeper getDataKeeper() {
        return dataKeeper;
    }

    /**
     * The context argument is not read; every caller gets the one watcher created in onCreate.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }
}
