/*
 * Subclass of Application that sets up process-wide state at startup. onCreate records the
 * instance and context, the visitor flag, a main-thread Handler and its thread id. It also turns
 * off DNS result caching and builds the config for the environment named in the manifest metadata.
 * Static getters expose this state, so instance, handler and thread id are only set once onCreate
 * has run. A static activity list lets callers finish or drop the screens opened on the way back
 * home.
 */
package com.bratelio.lxlibrary.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.config.ConfigFactory;

import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeXiuApplication extends LiveApplication{
    private static final String TAG = LeXiuApplication.class.getSimpleName();
    public  static List<Channel> channels = new ArrayList<Channel>();
    public static int position = 0;
    public static Boolean isPlay = true;

    public static Boolean isVisitor;

    private static LeXiuApplication instance;
    private static Handler mHandler;
    private static long mMainThreadId;
    private static Context mContext;
    public static boolean isSchedule = true;
    public  Map<String,String> mProtocolCacheMap = new HashMap<String, String>();


    public LeXiuApplication(){
        // Set here so getContext is not null even before onCreate, which then replaces it with the
        // application context.
        mContext = this;
    }

    public static Context getContext(){
        return mContext;
    }

    public static LeXiuApplication getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        mContext = getApplicationContext();

        // A stored "isVisitor" preference wins; with no entry the user counts as a visitor, so a
        // fresh install starts as a visitor.
        if(SPUtils.contains( getContext(),"isVisitor")){
            isVisitor =  (Boolean)SPUtils.get( getContext() ,"isVisitor", false );
        }else{
            isVisitor = true;//设置是否是游客身份。默认游客。
        }

        // Created in onCreate on the main thread, so it posts to the main looper; getHandler
        // returns null before this runs.
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();

        // 关闭DNS解析结果的正、负缓存
        try {
                // A TTL of 0 seconds for both successful and failed lookups means each host name
                // is resolved again instead of being served from the JVM cache.
                Security.setProperty("networkaddress.cache.ttl", String.valueOf(0));
                Security.setProperty("networkaddress.cache.negative.ttl", String.valueOf(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConfigFactory.getInstance().buildConfig(getEnvironment(this));
    }

    public static String getEnvironment(Context context) {
        // Any failure, such as a missing metadata bundle or a missing "environment" key, is caught
        // and leaves null, which onCreate then passes to buildConfig.
        String environment = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            environment = appInfo.metaData.get("environment").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return environment;
    }


    /**
     * 保存退回首页的Activity
     */
    public static List<Activity> backHomeActivityList = new ArrayList<Activity>();

    public static void addBackHomeActivity(Activity activity) {
        backHomeActivityList.add(activity);
    }
    /**
     * finish 所有退出首页时的所有Activity
     */
    public void exit() {

            // Finishes every listed activity and then clears the list; an exception thrown inside
            // stops the loop and skips the clear.
            try {
                for (Activity activity : backHomeActivityList) {
                    if (activity != null) {
                        LogUtils.d("cxb", "activity = " + activity);
                    }
                    activity.finish();
                }
                backHomeActivityList.clear();
            }catch (Exception e){
                e.printStackTrace();
            }

    }

    public void releaseActivity() {
            try {
                if (backHomeActivityList != null && backHomeActivityList.size() > 0) {
                    // Only the most recent entry is removed, and that activity is not finished
                    // here; an empty list does nothing.
                    Activity activity = backHomeActivityList.get(backHomeActivityList.size() - 1);
                    if (activity != null) {
                        LogUtils.d("cxb", "activity = " + activity);
                    }
                    backHomeActivityList.remove(backHomeActivityList.size() - 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    public static Handler getHandler(){
        return mHandler;
    }

    public static long getMainThreadId(){
        return mMainThreadId;
    }

    /**
     * Reads the token through LeXiuUserManger, using the context returned by getContext.
     */
    public static String gettoken(){
        return LeXiuUserManger.getInstance().getUserToken(getContext());
    }
}
