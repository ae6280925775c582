/*
 * Prepares process-wide state at startup. It turns off JVM DNS caching, picks the test or
 * production configuration from the device environment string, and gives AppManager the context
 * before opening Realm. Last, it installs a shared OkHttp client that trusts the bundled leyao.cer
 * certificate. Static getters hand the application and its context to code that has no Context of
 * its own.
 */
package com.bratelio.leyaoxiu2.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;
import com.bratelio.leyaoxiu2.config.ConfigFactory;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.common.location.LocationService;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;

import java.io.InputStream;
import java.security.Security;

import okhttp3.OkHttpClient;

public class LiveApplication extends Application {
    private static final String TAG = LiveApplication.class.getSimpleName();

    public static boolean isNoSettingFloat = false;
    private static LiveApplication instance;
    private static Context mContext;
    public LocationService locationService;


    public LiveApplication() {
        mContext = this;

    }

    public static Context getContext() {
        return mContext;
    }

    public static LiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TEST", "live application");

        instance = this;
        locationService = new LocationService(getApplicationContext());
        try {
            // A TTL of 0 stops the JVM caching successful lookups, and the negative TTL does the
            // same for failed ones, so each connection resolves the host again.
            Security.setProperty("networkaddress.cache.ttl", String.valueOf(0));
            Security.setProperty("networkaddress.cache.negative.ttl", String.valueOf(0));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String env = DeviceUtils.getEnvironment(this);
        ConfigFactory.getInstance().buildConfig(env);

        instance = this;
        // Replaces the reference set in the constructor with the application context, which the
        // certificate loading below reads through getContext.
        mContext = getApplicationContext();

        // Must come before initSqlite, which builds its Realm configuration from
        // AppManager.context.
        AppManager.setApplicationContext(this);
        AppManager.initSqlite();

        try {
            // Any failure here, such as a missing asset, is only printed, so no client is
            // installed by this block.
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{getContext().getAssets().open("leyao.cer")}, null, null);
            OkHttpUtils.initClient(new OkHttpClient.Builder().sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Application declares no onDestroy callback, so this runs only when code calls it, and it
     * ends the whole process.
     */
    public void onDestroy() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
