/*
 * Collects app usage events (session start and pause, page start and end, account sign-in and
 * sign-off, and custom events) as JSON objects and uploads them under a policy fetched from a
 * server at startup. Every event builder hands its object to getStrategyType, which either posts
 * it at once through SendPost or appends it to a preference bucket through SPUtils. Those buckets
 * are flushed later: on the next initSdk, by a repeating timer, when a count is reached, or when a
 * due date passes. Sessions are tracked by a delayed Runnable that onPause posts and onPageStart
 * cancels, and a background gap longer than Time starts a new session id. All state is static and
 * shared, and initSdk must run first, because the event methods do nothing until it sets isInit.
 */
package com.sdk.xdao.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sdk.xdao.sdk.entity.IpInfo;
import com.sdk.xdao.sdk.entity.PageNow;
import com.sdk.xdao.sdk.entity.ResponseCode;
import com.sdk.xdao.sdk.entity.ResponseInfo;
import com.sdk.xdao.sdk.entity.metadataInfo;
import com.sdk.xdao.sdk.okhttp.HttpCallbackListener;
import com.sdk.xdao.sdk.okhttp.HttpUtils;
import com.sdk.xdao.sdk.service.PostAppInfoService;
import com.sdk.xdao.sdk.util.Common;
import com.sdk.xdao.sdk.util.DateUtils;
import com.sdk.xdao.sdk.util.IntenetUtil;
import com.sdk.xdao.sdk.util.SPUtils;
import com.sdk.xdao.sdk.util.SSLUtil;
import com.sdk.xdao.sdk.util.StringUtils;
import com.sdk.xdao.sdk.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No instances are used; the static fields carry state between event calls, network callbacks, the
 * timer thread and the two handlers.
 */
public final class SdkManager {
    public static String Sign;
    private static Context context = null;
    /**
     * Set only by enableLog; while false, toastLog writes nothing.
     */
    private static boolean LogFalg = false;
    private static boolean Flag = false;
    private static boolean checkFlag = false;
    private static long Time_OnResume = 0;
    private static long Time_OnPause = 0;
    /**
     * Read when onPause posts the background check and again in onPageStart's gap test;
     * setSessionTimeOutMilles replaces it.
     */
    private static long Time = 30000;//默认无操作30秒结束会话，单位毫秒
    /**
     * Overwritten with time_interval * 1000 when the server strategy arrives.
     */
    public static long SendTime = 10 * 1000;//单位毫秒
    public static String AppKey;
    public static String AppSecret;
    /**
     * Replaced by getSession at init and after a long enough background gap; every event built
     * afterwards carries the new value.
     */
    public static String session;//会话ID（session_id）
    /*用户唯一ID*/
    public static String user_id = "";
    /**
     * Filled by the lookup in startSession; when parsing fails they keep their earlier values,
     * which senSession then reuses.
     */
    public static String IP = "";
    public static String CITY = "";
    public static String Mac = "";
    public static String Channelid;
    public static String SP_APPS = "apps";
    public static String IMEI = "";//设备唯一标识
    public static String provider;//登录渠道
    /**
     * Chooses the encrypted URLs for both the strategy request and every upload, so it must be set
     * before Getmetadata runs to affect the strategy request.
     */
    private static boolean isEncrypt = false;
    /**
     * Per-event upload types from the server; when null or empty, every event falls back to
     * defaultType.
     */
    private static List<ResponseInfo> Config_list = new ArrayList<>();
    /**
     * Seconds. Once the server answers with, say, 60, the schedule bucket is posted every 60,000
     * ms.
     */
    public static long time_interval = 60;   //策略时间间隔
    /**
     * Count of stored events at which the size bucket is posted; with 30, the event that makes the
     * count 30 triggers the post.
     */
    public static long size_interval = 30;  //策略大小值
    /**
     * Days added to today to get the due date of a day bucket.
     */
    public static long day_interval = 7;    //策略天数值
    /**
     * Used for events that the server list doesn't name: 1 sends now, 2 waits for the next
     * initSdk, 4 waits for the timer, 5 waits for the size threshold, 6 waits for the due date.
     */
    public static long defaultType = 1;   //策略默认发送方式
    private static JSONArray SizeArray = new JSONArray();
    /**
     * Holds the pending sessionPause event until the delayed check sends it; onPause empties it
     * before adding, so only the newest pause is sent.
     */
    public static JSONArray StopjsonArray = new JSONArray();
    /**
     * Page counter within a session; the background check resets it to 0.
     */
    private static int index = 0;
    /**
     * Maps a page id to the index its last pageStart got, as a string, so pageEnd can report the
     * same number; a repeated page id overwrites the earlier entry.
     */
    private static Map<String, String> indexMap = new Hashtable<>();
    /**
     * Preference key where uploads that fail or find no network are appended.
     */
    public static String SP_TEMPORARY = "temporaryData";
    /**
     * Bucket for upload type 2, posted by postThis on the next initSdk.
     */
    private static String SP_NEXT = "next";
    /**
     * Bucket for upload type 4, posted when the timer message arrives.
     */
    private static String SP_SCHEDULE = "schedule";
    /**
     * Prefix; with the event id appended it holds that event's due date as yyyy-MM-dd.
     */
    private static String SP_DAY = "day";
    /**
     * Prefix; with the event id appended it holds that event's pending array.
     */
    private static String SP_DAY_DATA = "day_data";
    /**
     * Bucket for upload type 5, posted once it holds size_interval items.
     */
    private static String SP_SIZE = "size_data";
    public static String supplierId = "";
    public static String VERSION = "1.0.0";
    /**
     * Built once from VERSION when the class loads, so assigning VERSION later doesn't change the
     * query suffix.
     */
    private static String PVERSION = "&v=" + VERSION;
    /**
     * Its thread only posts a message; the schedule flush itself runs on sizeHandler's thread.
     */
    private static Timer timer = new Timer();
    /**
     * Created in initSdk and scheduled by Getmetadata when a strategy with code 200 arrives.
     */
    private static TimerTask task;
    /**
     * Set by the delayed check when it found the app in the background; onPageStart needs it true
     * before a pause can end the session.
     */
    private static boolean isHome = false;
    private static boolean isInit = false;
    /**
     * Current page; its id prefixes custom event ids and becomes pre_page_id of the next
     * pageStart.
     */
    public static PageNow pageNow = new PageNow();
    /**
     * 定时发送策略缓存的整个数据
     */
    static Handler sizeHandler = new Handler() {
        // The no-argument Handler constructor takes the Looper of the thread that creates it, here
        // the thread that first loads this class.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message id that the timer task sends; the stored schedule bucket is posted as
                // one array.
                case 10086://定时轮询
                    String schedule_str = (String) SPUtils.get(context, SP_SCHEDULE, "");
                    if (!StringUtils.stringEmpty(schedule_str)) {
                        try {
                            SendPost(new JSONArray(schedule_str));
                            // Removed right after the post is queued, not after it succeeds;
                            // SendPost keeps failed uploads under SP_TEMPORARY.
                            SPUtils.remove(context, SP_SCHEDULE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Carries the delayed background check; onPause posts runnable on it and onPageStart cancels
     * it.
     */
    static Handler handler = new Handler();

    static Runnable runnable = new Runnable() {
        public void run() {
            // Runs Time ms after the last onPause and acts only if the app is in the background or
            // the screen is locked; otherwise the stored pause stays unsent and the session
            // carries on.
            if ((Utils.isHome(context) || Utils.checkScreenLocked(context))) {
                isHome = true;
                try {
                    for (int i = 0; i < StopjsonArray.length(); i++) {
                        // Each pause event goes through the normal strategy, so it may be sent now
                        // or stored in a bucket.
                        getStrategyType("sessionPause", StopjsonArray.getJSONObject(i));
                    }
                    // JSONArray.remove exists only from API 19, so older versions get a
                    // replacement array from Utils.remove instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        StopjsonArray = Utils.remove();
                    } else {
                        // Removing from the end keeps the lower indices valid; the first call, at
                        // index length, is past the end and removes nothing.
                        for (int V = StopjsonArray.length(); V > -1; V--) {
                            StopjsonArray.remove(V);
                        }
                    }
                    // The next page started gets index 1 again.
                    index = 0;
                    indexMap.clear();
                    // Stops the upload service that startSession started; a later resume that
                    // opens a new session starts it again.
                    Intent serviceIntent = new Intent(context, PostAppInfoService.class);
                    context.stopService(serviceIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Order matters: AppKey is read from the manifest only when none was set, and the session id
     * is made before startSession so that sessionResume carries it. isInit is set last, so event
     * calls made during this method are ignored.
     */
    public static void initSdk(Context mcontext) {

        context = mcontext;
        IMEI = Utils.getDeviceId(context);
        getSession();
        // The timer task exists before the strategy request can schedule it.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 10086;
                sizeHandler.sendMessage(message);
            }
        };
        // Skipped when SetupSDK already set a key, so Getmetadata is not run a second time here.
        if (AppKey == null || AppKey.length() < 1) {
            Setup();
        }
        startSession();
        // Failures are only logged, and init continues without the custom socket factory.
        initCertificate();
        // Sends the events that upload type 2 stored during the previous run.
        postThis();
        isInit = true;
    }

    /**
     * 获取APPKEY,同步后台配置策略
     */
    public static void Setup() {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getString with a default gives an empty string for a missing key rather than
        // null.
        AppKey = info.metaData.getString("APPKEY", "");
        AppSecret = info.metaData.getString("APPSECRET", "");
        String channelid = info.metaData.getString("CHANNEL", "");//获取VALUE值 渠道
        Channelid = Utils.toUpperCase(channelid.getBytes(), 0, channelid.length());
        toastLog("APPkey=" + AppKey + ",Channelid=" + Channelid);
        // Starts the strategy request on a background thread and returns at once.
        Getmetadata(context);
    }

    /**
     * 设置APPKEY、APPSECRET和渠道，同步策略
     */
    public static void SetupSDK(Context mcontext, String mAppKey, String mAppSecret, String mChannel) {
        // To take effect, call this before initSdk; initSdk then skips the manifest read because
        // AppKey is no longer empty.
        AppKey = mAppKey;
        AppSecret = mAppSecret;
        Channelid = Utils.toUpperCase(mChannel.getBytes(), 0, mChannel.length());
        toastLog("APPkey=" + AppKey + ",Channelid=" + Channelid);
        Getmetadata(mcontext);
    }

    /**
     * 后台配置策略信息，数据发送方式和发送时间由后台决定。
     * 从后台获取已配置的事件列表和策略参数，并启动定时发送任务。
     */
    public static void Getmetadata(final Context mcontext) {
        // With no connection no request is made and none is retried, so the default intervals stay
        // in force and the schedule timer never starts.
        boolean network = Utils.isConnected(mcontext);
        if (network) {
            // Runs on its own thread because HttpUtils.Get returns the body directly rather than
            // through a callback.
            new Thread(new Runnable() {
                public void run() {
                    long timestamp = System.currentTimeMillis();//时间戳
                    String url = isEncrypt ? Common.ENCRYPT_GET_URL : Common.GET_URL;
                    // The sign is built from AppKey, AppSecret and the same timestamp sent in the
                    // query, with null for the body part.
                    url = url + "?appKey=" + AppKey
                            + "&timestamp=" + timestamp
                            + "&sign=" + Utils.getSign(AppKey, AppSecret, null, timestamp) + PVERSION + "&p=ANDROID";
                    String res = HttpUtils.Get(url);
                    toastLog("发送策略=" + res);
                    if (res != null) {
                        // A rejected signature is only logged; Config_list and the intervals keep
                        // their earlier values.
                        if (res.contains("sign incorrect")) {
                            toastLog("签名错误");
                        } else {
                            try {
                                metadataInfo data = JSON.parseObject(res, new TypeReference<metadataInfo>() {
                                });
                                // Only code 200 replaces the strategy and starts the timer; any
                                // other code leaves the old values in place.
                                if (data.code == 200) {
                                    Config_list = data.getData().getEventList();
                                    time_interval = data.getData().getTime_interval();
                                    size_interval = data.getData().getSize_interval();
                                    day_interval = data.getData().getDay_interval();
                                    defaultType = data.getData().getDefaultType();
                                    SendTime = time_interval * 1000;
                                    // Runs after a first delay of one period and then every
                                    // period; with 60, the first flush comes 60,000 ms after the
                                    // response.
                                    timer.schedule(task, time_interval * 1000, time_interval * 1000);
                                }
                                if (Config_list != null) {
                                    toastLog("发送策略集合大小=" + Config_list.size());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Log日志开关
     *
     * @param mFlag
     */
    public static void enableLog(boolean mFlag) {
        LogFalg = mFlag;
    }

    /**
     * 是否加密运营数据，默认false不加密,加密时后台策略和数据提交的接口都会加密
     *
     * @param flag
     */
    public static void enableEncrypt(Boolean flag) {
        isEncrypt = flag;
    }

    /**
     * 设置应用程序进入后台时间间隔超过多长时间视为离开s
     *
     * @param millSeconds
     */
    public static void setSessionTimeOutMilles(long millSeconds) {
        // Takes effect at the next onPause, which reads Time when it posts the check, and in
        // onPageStart's gap test.
        Time = millSeconds;
    }

    /**
     * 从后台配置策略集合中获取发送方式
     *
     * @param eventid
     * @return
     */
    private static int getSendType(String eventid) {
        // Scans the whole list without stopping, so when an id appears twice the last entry's type
        // wins; -1 means the id is not listed.
        int i = -1;
        if (Config_list != null && Config_list.size() > 0) {
            for (int k = 0; k < Config_list.size(); k++) {
                ResponseInfo data = Config_list.get(k);
                if (eventid.equals(data.getEvent_id())) {
                    i = data.getUploadType();
                }
            }
        }
        return i;
    }

    /**
     * 开始session会话,在此方法内调动上传服务，获取运营信息。
     */
    public static void startSession() {
        // Becomes the sessionResume timestamp in senSession, which may run later, when the IP
        // lookup answers.
        Time_OnResume = System.currentTimeMillis();

        Intent serviceIntent = new Intent(context, PostAppInfoService.class);
        context.startService(serviceIntent);
        boolean network = Utils.isConnected(context);

        if (network) {
            // The reply is not parsed whole; only the part from the first opening brace to the
            // next closing brace is read as JSON.
            String Url = "http://pv.sohu.com/cityjson?ie=utf-8";
            HttpUtils.sendGetRequest(Url, new HttpCallbackListener() {
                @Override
                public void onFinish(String response) {
                    if (response != null && response.length() > 0) {
                        try {
                            // For a reply like x = {"a":"1"}; the substring is {"a":"1"}, and a
                            // nested object would be cut at its first closing brace. With no brace
                            // the substring call throws, and the catch absorbs it.
                            int _s = response.indexOf("{");
                            int _e = response.indexOf("}", _s + 1);
                            String json = response.substring(_s, _e + 1);
                            IpInfo adataInfo = JSON.parseObject(json, new TypeReference<IpInfo>() {
                            });
                            IP = adataInfo.getCip();
                            CITY = adataInfo.getCname();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sent even when parsing failed, with the address and city from the last
                    // successful lookup, or empty strings if none succeeded.
                    senSession(IP, CITY);
                }

                @Override
                public void onError(Exception e) {
                    // A failed request still sends the session event, with a blank address and
                    // city.
                    senSession("", "");
                }
            });

        } else {
            senSession("", "");
        }

    }

    /**
     * 应用退出后台事件
     *
     * @param pageinfo
     */
    public static void onPause(JSONObject pageinfo) {

        // Only the latest pause is kept: the array is emptied before the new event goes in, and
        // the pending check is cancelled before a new one is posted, so the Time wait restarts
        // from this call.
        if (isInit) {
            Time_OnPause = System.currentTimeMillis();
            JSONObject endp = new JSONObject();
            JSONObject enddata = new JSONObject();
            try {
                // If pageinfo lacks page_id, getString throws before any field is set, and an
                // empty object is queued.
                enddata.put("end_page_id", pageinfo.getString("page_id"));
                endp.put("event_id", "sessionPause");
                endp.put("timestamp", Time_OnPause);
                endp.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                endp.put("account_id", useridx);
                endp.put("supplier_id", supplierId);
                endp.put("params", enddata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (StopjsonArray.length() > 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    StopjsonArray = Utils.remove();
                } else {
                    for (int V = StopjsonArray.length(); V > -1; V--) {
                        StopjsonArray.remove(V);
                    }
                }
            }
            StopjsonArray.put(endp);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, Time);
        }

    }

    /**
     * 用户登录
     *
     * @param accountId
     */
    public static void onAccountSignIn(String accountId) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            // Stored with a u_ prefix, so accountId 42 becomes u_42; later events read it back
            // from preferences.
            user_id = "u_" + accountId;
            SPUtils.put(context, "user_id", user_id);
            JSONObject startp = new JSONObject();
            JSONObject enddata = new JSONObject();
            try {
                // This variant always reports provider 0; the two-argument variant reports the
                // provider it is given.
                enddata.put("account_provider", "0");
                startp.put("event_id", "accountSignIn");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                startp.put("account_id", user_id);
                startp.put("supplier_id", supplierId);
                startp.put("params", enddata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The strategy lookup uses the fixed id accountSignIn, not a page-prefixed id.
            getStrategyType("accountSignIn", startp);
            // Checks only the accountSignIn day bucket.
            sendDayData("accountSignIn");
        }
    }

    /**
     * 用户登录
     *
     * @param provider
     * @param accountId
     */
    public static void onAccountSignIn(String provider, String accountId) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            user_id = "u_" + accountId;
            SdkManager.provider = provider;
            SPUtils.put(context, "user_id", user_id);
            JSONObject startp = new JSONObject();
            JSONObject enddata = new JSONObject();
            try {
                enddata.put("account_provider", SdkManager.provider);
                startp.put("event_id", "accountSignIn");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                startp.put("account_id", user_id);
                startp.put("supplier_id", supplierId);
                startp.put("params", enddata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType("accountSignIn", startp);
            sendDayData("accountSignIn");
        }
    }

    /**
     * 用户退出帐号，以g_拼接设备ID
     */
    public static void onAccountSignOff() {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();

            JSONObject endp = new JSONObject();
            JSONObject enddata = new JSONObject();
            try {
                endp.put("event_id", "accountSignOff");
                endp.put("timestamp", Time_OnResume);
                endp.put("session_id", session);
                // Read before the guest id below replaces it, so the sign-off event names the
                // account that is leaving.
                String useridx = (String) SPUtils.get(context, "user_id", "");

                endp.put("account_id", useridx);
                endp.put("supplier_id", supplierId);
                endp.put("params", enddata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Later events are attributed to g_ plus the device id, the same guest id used before
            // any sign-in.
            user_id = "g_" + Utils.getDeviceId(context);
            SPUtils.put(context, "user_id", user_id);
            getStrategyType("accountSignOff", endp);
            sendDayData("accountSignOff");
        }
    }

    public static void onPageStart(String pageid) {
        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            // A return within Time cancels the check, so the pause is never sent and the session
            // continues.
            handler.removeCallbacks(runnable);
            // A new session starts only if the check ran and the gap exceeds Time. With Time
            // 30,000, a pause at t and a resume at t + 45,000 give 45,000 > 30,000 and a new
            // session; a resume at t + 20,000 would have cancelled the check first.
            if (isHome && Time_OnPause > 0) {
                long durTime = Time_OnResume - Time_OnPause;
                if ((Time_OnResume - Time_OnPause) > Time) {
                    getSession();
                    startSession();
                }

            }
            // Reset so that a later resume does not measure its gap from this old pause.
            isHome = false;
            Time_OnPause = 0;
            JSONObject startp = new JSONObject();
            JSONObject startdata = new JSONObject();
            try {
                startdata.put("page_id", pageid);
                // Pre-increment: the first page after init or after a reset gets index 1.
                startdata.put("index", ++index);
                indexMap.put(pageid, "" + index);
                // Read before pageNow is updated below, so it names the previous page.
                startdata.put("pre_page_id", pageNow.getPageid());
                startp.put("event_id", "pageStart");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                String useridx;
                // A first page view with no stored account creates and saves the guest id.
                if (SPUtils.contains(context, "user_id")) {
                    useridx = (String) SPUtils.get(context, "user_id", "");
                } else {
                    useridx = "g_" + Utils.getDeviceId(context);
                    SPUtils.put(context, "user_id", useridx);
                }
                startp.put("account_id", useridx);
                startp.put("supplier_id", supplierId);
                startp.put("params", startdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!pageNow.getPageid().equals(pageid)) {
                pageNow.setPageid(pageid);
            }

            getStrategyType("pageStart", startp);
            sendDayData("pageStart");
        }

    }

    public static void onPageStart(String pageid, Map<String, String> params) {
        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            handler.removeCallbacks(runnable);
            if (isHome && Time_OnPause > 0) {
                long durTime = Time_OnResume - Time_OnPause;
                if ((Time_OnResume - Time_OnPause) > Time) {
                    getSession();
                    startSession();
                }
            }
            isHome = false;
            Time_OnPause = 0;
            JSONObject startp = new JSONObject();
            JSONObject startdata = new JSONObject();
            try {
                startdata.put("page_id", pageid);
                // Custom params go in after page_id, so a key named page_id replaces it, while
                // index and pre_page_id are written afterwards and override same-named params.
                if (params != null) {
                    for (String key : params.keySet()) {
                        startdata.put(key, params.get(key));
                    }
                }
                startdata.put("index", ++index);
                indexMap.put(pageid, "" + index);
                startdata.put("pre_page_id", pageNow.getPageid());
                startp.put("event_id", "pageStart");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                String useridx;
                if (SPUtils.contains(context, "user_id")) {
                    useridx = (String) SPUtils.get(context, "user_id", "");
                } else {
                    useridx = "g_" + Utils.getDeviceId(context);;
                    SPUtils.put(context, "user_id", useridx);
                }
                startp.put("account_id", useridx);
                startp.put("supplier_id", supplierId);
                startp.put("params", startdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!pageNow.getPageid().equals(pageid)) {
                pageNow.setPageid(pageid);
            }
            getStrategyType("pageStart", startp);
            sendDayData("pageStart");
        }

    }

    public static void onPageEnd(String pageid) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            JSONObject startp = new JSONObject();
            JSONObject startdata = new JSONObject();
            try {
                startdata.put("page_id", pageid);
                // For a page that never started, or after the background check cleared the map,
                // the value is null, and org.json's put with null leaves the key out.
                startdata.put("index", indexMap.get(pageid));
                startp.put("event_id", "pageEnd");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                startp.put("account_id", useridx);
                startp.put("supplier_id", supplierId);
                startp.put("params", startdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType("pageEnd", startp);
            // Each page end sends its own event first and then schedules the background check with
            // this page as end_page_id; the next pageStart cancels that check.
            onPause(startdata);
            sendDayData("pageEnd");
        }

    }

    public static void onPageEnd(String pageid, Map<String, String> params) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            JSONObject startp = new JSONObject();
            JSONObject startdata = new JSONObject();
            try {
                startdata.put("page_id", pageid);
                if (params != null) {
                    for (String key : params.keySet()) {
                        startdata.put(key, params.get(key));
                    }
                }
                // Params come before index, so a param named index is overwritten, but one named
                // page_id replaces the page id and also becomes end_page_id in onPause.
                startdata.put("index", indexMap.get(pageid));
                startp.put("event_id", "pageEnd");
                startp.put("timestamp", Time_OnResume);
                startp.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                startp.put("account_id", useridx);
                startp.put("supplier_id", supplierId);
                startp.put("params", startdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType("pageEnd", startp);
            onPause(startdata);
            sendDayData("pageEnd");
        }

    }

    /**
     * 设置或修改运营商id
     *
     * @param id
     */
    public static void setOperatorId(String id) {
        supplierId = id;
    }

    public static void onEvent(String evenid) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            JSONObject event = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                // The sent id carries the current page as a prefix: page home and event click give
                // home_click, while the strategy and the day bucket use the bare click.
                event.put("event_id", pageNow.getPageid() + "_" + evenid);
                event.put("timestamp", Time_OnResume);
                event.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                event.put("account_id", useridx);
                event.put("supplier_id", supplierId);
                event.put("params", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType(evenid, event);
            sendDayData(evenid);
        }

    }

    public static void onEvent(String evenid, Map<String, String> params) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            JSONObject event = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                for (String key : params.keySet()) {
                    data.put(key, params.get(key));
                }
                event.put("event_id", pageNow.getPageid() + "_" + evenid);
                event.put("timestamp", Time_OnResume);
                event.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                event.put("account_id", useridx);
                event.put("supplier_id", supplierId);
                event.put("params", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType(evenid, event);
            sendDayData(evenid);
        }

    }

    public static void onEvent(String evenid, Map<String, String> params, int num) {

        if (isInit) {
            Time_OnResume = System.currentTimeMillis();
            JSONObject event = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                for (String key : params.keySet()) {
                    data.put(key, params.get(key));
                }
                event.put("event_id", pageNow.getPageid() + "_" + evenid);
                event.put("timestamp", Time_OnResume);
                event.put("session_id", session);
                String useridx = (String) SPUtils.get(context, "user_id", "");
                event.put("account_id", useridx);
                event.put("supplier_id", supplierId);
                event.put("params", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getStrategyType(evenid, event);
            sendDayData(evenid);
        }

    }

    public static String getSession() {
        // Only replaces the id; a new session is reported only if startSession is also called, as
        // onPageStart does.
        session = UUID.randomUUID().toString();
        toastLog("获取唯一session=" + session);
        return session;
    }

    public static String getAccountId() {
        // Returns an empty string until some call has stored an account id or a guest id.
        String str = "";
        if (SPUtils.contains(context, "user_id")) {
            str = (String) SPUtils.get(context, "user_id", "");
        }
        return str;
    }

    public static void toastLog(String c) {
        if (LogFalg) {
            Log.v("SdkManager", c);

        }
    }

    public static void SendPost(final JSONObject c) {
        boolean network = Utils.isConnected(context);
        if (network) {
            // Wraps the single event in an array, so the server receives an array from both
            // SendPost variants.
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(c);
            long timestamp = System.currentTimeMillis();//时间戳
            final String url = isEncrypt ? Common.ENCRYPT_POST_URL : Common.POST_URL;
            HttpUtils.sendPostRequest(url + "?appKey=" + AppKey
                    + "&timestamp=" + timestamp
                    + "&sign=" + Utils.getSign(AppKey, AppSecret, null, timestamp) + PVERSION + "&p=ANDROID", jsonArray, new HttpCallbackListener() {
                @Override
                public void onFinish(String response) {
                    try {
                        toastLog(" POST请求结果 url   " + url);
                        ResponseCode code = JSON.parseObject(response, new TypeReference<ResponseCode>() {
                        });
                        toastLog("POST请求结果" + response);
                        // A non-200 reply is only logged; the event is neither retried nor stored.
                        if (code.getCode() == 200) {
                            toastLog("POST提交成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Only transport failures and the offline case store the event for later.
                    SaveTemporaryData(c);
                    toastLog("POST提交失败！ " + e.getMessage());
                }
            });
        } else {
            SaveTemporaryData(c);
        }

    }

    /**
     * Used by every bucket flush. The caller removes its bucket right after this call, so a failed
     * post survives only in the temporary store.
     */
    public static void SendPost(final JSONArray c) {
        boolean network = Utils.isConnected(context);
        if (network) {
            long timestamp = System.currentTimeMillis();//时间戳
            final String url = isEncrypt ? Common.ENCRYPT_POST_URL : Common.POST_URL;
            HttpUtils.sendPostRequest(url + "?appKey=" + AppKey
                    + "&timestamp=" + timestamp
                    + "&sign=" + Utils.getSign(AppKey, AppSecret, null, timestamp) + PVERSION + "&p=ANDROID", c, new HttpCallbackListener() {

                @Override
                public void onFinish(String response) {
                    try {
                        toastLog(" POST请求结果 url   " + url);
                        ResponseCode code = JSON.parseObject(response, new TypeReference<ResponseCode>() {
                        });
                        toastLog("POST请求结果" + response);
                        if (code.getCode() == 200) {
                            toastLog("POST提交成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    SaveTemporaryData(c);
                    toastLog("POST提交失败！ " + e.getMessage());
                }
            });
        } else {
            SaveTemporaryData(c);
        }
    }

    /**
     * 保存临时数据，JSONObject类型
     *
     * @param dataobj
     */
    private static void SaveTemporaryData(JSONObject dataobj) {
        JSONArray ja;
        try {
            // A missing key and an empty value both start a new one-element array; otherwise the
            // event is appended to the stored one.
            if (SPUtils.contains(context, SP_TEMPORARY)) {
                String jsonstring = SPUtils.get(context, SP_TEMPORARY, "").toString();
                if (!StringUtils.stringEmpty(jsonstring)) {
                    ja = new JSONArray(jsonstring);
                    ja.put(dataobj);
                    SPUtils.put(context, SP_TEMPORARY, ja);
                } else {
                    ja = new JSONArray();
                    ja.put(dataobj);
                    SPUtils.put(context, SP_TEMPORARY, ja);
                }
            } else {
                ja = new JSONArray();
                ja.put(dataobj);
                SPUtils.put(context, SP_TEMPORARY, ja);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存临时数据，JSONArray类型
     *
     * @param dataobj
     */
    private static void SaveTemporaryData(JSONArray dataobj) {
        JSONArray ja;
        try {
            if (SPUtils.contains(context, SP_TEMPORARY)) {
                String jsonstring = SPUtils.get(context, SP_TEMPORARY, "").toString();
                if (!StringUtils.stringEmpty(jsonstring)) {
                    ja = new JSONArray(jsonstring);
                    for (int i = 0; i < dataobj.length(); i++) {
                        ja.put(dataobj.getJSONObject(i));
                    }
                    SPUtils.put(context, SP_TEMPORARY, ja);
                } else {
                    // With no stored data the given array is stored whole instead of being copied
                    // item by item.
                    SPUtils.put(context, SP_TEMPORARY, dataobj);
                }
            } else {
                SPUtils.put(context, SP_TEMPORARY, dataobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送size整个数据
     */

    private static void sendSize() {
        boolean network = Utils.isConnected(context);
        // Offline it does nothing, so the bucket grows past size_interval and is posted whole by
        // the first event that finds a connection.
        if (network) {
            try {
                String local_data = (String) SPUtils.get(context, SP_SIZE, "");
                if (!StringUtils.stringEmpty(local_data)) {
                    JSONArray local_dayjson = new JSONArray(local_data);
                    // Uses >= rather than ==, so a bucket that grew while offline is still posted.
                    if (local_dayjson.length() >= size_interval) {
                        SendPost(local_dayjson);
                        SPUtils.remove(context, SP_SIZE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按天保存事件数据
     */
    private static void savaDayData(JSONObject dataobj, String evenid) {
        // The due date is set only when the bucket has none, so later events join the batch
        // without moving it; with day_interval 7, the first event fixes the date seven days ahead
        // for all events until the flush.
        if (!SPUtils.contains(context, SP_DAY + evenid)) {
            String nowTime = DateUtils.getCurTimeAddND((int) day_interval, "yyyy-MM-dd");
            SPUtils.put(context, SP_DAY + evenid, nowTime);
        } else {
            if (StringUtils.stringEmpty((String) SPUtils.get(context, SP_DAY + evenid, ""))) {
                String nowTime = DateUtils.getCurTimeAddND((int) day_interval, "yyyy-MM-dd");
                SPUtils.put(context, SP_DAY + evenid, nowTime);
            }
        }

        try {
            String local_data = (String) SPUtils.get(context, SP_DAY_DATA + evenid, "");
            JSONArray local_dayjson;
            if (!StringUtils.stringEmpty(local_data)) {
                local_dayjson = new JSONArray(local_data);
                local_dayjson.put(dataobj);
            } else {
                local_dayjson = new JSONArray();
                local_dayjson.put(dataobj);
            }
            SPUtils.put(context, SP_DAY_DATA + evenid, local_dayjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Called after every event, whatever its upload type. It flushes only this event id's day
     * bucket, and only once today's date has reached the stored due date, so it fires on the due
     * day or on the first event after it.
     */
    private static void sendDayData(String evenid) {
        if (SPUtils.contains(context, SP_DAY + evenid)) {
            String thistime_str = (String) SPUtils.get(context, SP_DAY + evenid, "");
            if (!StringUtils.stringEmpty(thistime_str)) {
                // Plain string comparison works because yyyy-MM-dd is zero-padded, so text order
                // matches date order.
                if (thistime_str.compareTo(DateUtils.getCurTime("yyyy-MM-dd")) <= 0) {
                    String local_data = (String) SPUtils.get(context, SP_DAY_DATA + evenid, "");
                    try {
                        if (!StringUtils.stringEmpty(local_data)) {
                            SendPost(new JSONArray(local_data));
                            // Both keys are removed, so the next event of this id starts a new
                            // batch with a new due date.
                            SPUtils.remove(context, SP_DAY_DATA + evenid);
                            SPUtils.remove(context, SP_DAY + evenid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 启动session会话
     */
    private static void senSession(String ip_wan, String citys) {
        JSONObject data = new JSONObject();
        JSONObject startp = new JSONObject();
        String deviceId = Utils.getDeviceId(context);
        String accuntid;
        // A session started before any page view also creates and saves the guest id.
        if (SPUtils.contains(context, "user_id")) {
            accuntid = (String) SPUtils.get(context, "user_id", "");
        } else {
            accuntid = "g_" + Utils.getDeviceId(context);
            SPUtils.put(context, "user_id", accuntid);
        }
        String ip_lan = "";
        if (null != Utils.getLocalInetAddress()) {
            ip_lan = Utils.getLocalInetAddress().toString().substring(1);
        }
        if (null != Utils.getMacAddress(context)) {
            // Mac keeps its old value when the lookup gives null.
            Mac = Utils.getMacAddress(context);
        }
        try {
            data.put("imei", deviceId);
            data.put("mac", Mac);
            data.put("terminal_os", "ANDROID");
            data.put("app_type", "ANDROID");
            data.put("uuid", "");
            data.put("terminal_company", Build.BRAND);
            data.put("terminal_model", Build.MODEL);
            data.put("ip_lan", ip_lan);
            data.put("ip_wan", ip_wan);
            data.put("net_type", IntenetUtil.getNetworkState(context));
            data.put("gps", Utils.getLocalitude(context));
            data.put("city", citys);
            data.put("address", citys);
            data.put("channel", Channelid);
            startp.put("event_id", "sessionResume");
            // Uses the time startSession recorded, not the time the lookup finished.
            startp.put("timestamp", Time_OnResume);
            startp.put("session_id", session);
            startp.put("account_id", accuntid);
            startp.put("supplier_id", supplierId);
            startp.put("params", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toastLog("session=" + session);
        toastLog("device_id=" + deviceId);
        toastLog("mac=" + Utils.getMacAddress(context));
        toastLog("terminal_company=" + Build.BRAND);
        toastLog("terminal_model=" + Build.MODEL);
        toastLog("ip_lan=" + Utils.getLocalInetAddress());
        toastLog("ip_wan=" + ip_wan);
        toastLog("net_type=" + IntenetUtil.getNetworkState(context));
        toastLog("gps=" + Utils.getLocalitude(context));
        toastLog("city=" + citys);
        // The session event follows the strategy for sessionResume like any other event.
        getStrategyType("sessionResume", startp);

    }

    /**
     * Appends one event to the array under the given key and starts a new array when the key is
     * missing or empty; used for the next and schedule buckets.
     */
    private static void JsonArrayTransform(JSONObject data, String SP) {
        String jsonstring;
        JSONArray ja;
        try {
            jsonstring = SPUtils.get(context, SP, "").toString();
            if (!StringUtils.stringEmpty(jsonstring)) {
                ja = new JSONArray(jsonstring);
                ja.put(data);
            } else {
                ja = new JSONArray();
                ja.put(data);
            }
            SPUtils.put(context, SP, ja);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Size batch. When the stored array already holds exactly size_interval items, the new event
     * is still appended to it. On a later call with a different stored array length,
     * SizeArray is merged in first and then emptied. SizeArray is never written to storage by
     * itself.
     */
    private static void JsonArrayTransform(JSONObject data) {
        String jsonstring;
        JSONArray ja;
        try {
            jsonstring = SPUtils.get(context, SP_SIZE, "").toString();
            if (!StringUtils.stringEmpty(jsonstring)) {
                ja = new JSONArray(jsonstring);
                if (ja.length() == (int) size_interval) {
                    ja.put(data);
                } else {
                    // Merged items go in before the new event, so stored order stays older first.
                    if (SizeArray.length() > 0) {
                        for (int i = 0; i < SizeArray.length(); i++) {
                            ja.put(SizeArray.getJSONObject(i));
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            SizeArray = Utils.remove();
                        } else {
                            for (int V = SizeArray.length(); V > -1; V--) {
                                SizeArray.remove(V);
                            }
                        }
                    }
                    ja.put(data);
                }

            } else {
                ja = new JSONArray();
                ja.put(data);
            }
            SPUtils.put(context, SP_SIZE, ja);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Called from initSdk, so type-2 events wait for the next initialisation; the bucket is
     * removed right after the post is queued.
     */
    public static void postThis() {
        try {
            String next_str = (String) SPUtils.get(context, SP_NEXT, "");
            if (!StringUtils.stringEmpty(next_str)) {
                SdkManager.SendPost(new JSONArray(next_str));
                SPUtils.remove(context, SP_NEXT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Central router used by every event builder. The type the server gives for the event id wins,
     * and -1 falls back to defaultType. Types 1, 2, 4, 5 and 6 are handled; any other value, such
     * as 3, neither stores nor sends the event.
     */
    public static void getStrategyType(String evenId, JSONObject data) {
        if (getSendType(evenId) == -1) {
            if (defaultType == 1) {
                SendPost(data);
            } else if (defaultType == 2) {
                JsonArrayTransform(data, SP_NEXT);
            } else if (defaultType == 4) {
                JsonArrayTransform(data, SP_SCHEDULE);
            } else if (defaultType == 5) {
                // Appends first and checks the count second, so the event that reaches
                // size_interval is included in the post.
                JsonArrayTransform(data);
                sendSize();
            } else if (defaultType == 6) {
                savaDayData(data, evenId);
            }
        } else {
            if (getSendType(evenId) == 1) {
                SendPost(data);
            } else if (getSendType(evenId) == 2) {
                JsonArrayTransform(data, SP_NEXT);
            } else if (getSendType(evenId) == 4) {
                JsonArrayTransform(data, SP_SCHEDULE);
            } else if (getSendType(evenId) == 5) {
                JsonArrayTransform(data);
                sendSize();
            } else if (getSendType(evenId) == 6) {
                savaDayData(data, evenId);
            }
        }
    }

    /**
     * 加载证书
     */
    private static void initCertificate() {
        try {
            // Replaces the default SSL socket factory for every HttpsURLConnection in the process,
            // not only this class's requests; if opening the asset or building the factory fails,
            // the earlier default stays and the error is only logged.
            InputStream stream = context.getAssets().open("leyao.cer");
            toastLog("inputStream" + stream);
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLUtil.getSSLSocketFactory(stream));
            stream.close();
            toastLog(" 初始化证书成功 ");
        } catch (Exception e) {
            toastLog("socketFactory  e.getMessage()  " + e.getMessage());
            e.printStackTrace();
        }
    }
}
