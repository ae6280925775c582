/*
 * Static helpers that send HTTP requests and report every outcome as a result code plus text.
 * postReq parses the server's code/msg/data envelope into an HttpEventInfo and hands it to
 * postEvent, which builds a result object through BaseLogic.dealResult, posts it on the default
 * EventBus, and then runs checkTokenAndLogin. getReq, uploadImag and postReqWithHead report to an
 * HttpListener instead, and only postReq leads into the login redirect. Each request method checks
 * network availability first and reports no_network without sending anything. The static
 * timestamps currentTime and lastLoginTime are shared by all calls, and getReq replaces the
 * OkHttpUtils client that postReq and postReqWithHead also use.
 */
package com.bratelio.leyaoxiu2.live.network.http;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.https.HttpsUtils;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.FileUtils;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.NetUtils;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.BaseLogic;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpReq {

    /**
     * Result codes that checkTokenAndLogin treats as needing a new login; postEvent also swaps the
     * server message for a login prompt on them.
     */
    public static final String TOKEN_NULL = "0017";
    public static final String TOKEN_ERROR = "0008";

    private static final String TAG = HttpReq.class.getSimpleName();
    /**
     * Set at class load and moved forward only by a network-unavailable branch that runs more than
     * 3 seconds after the last move.
     */
    private static long currentTime = System.currentTimeMillis();
    private static Boolean SUCC = true;
    /**
     * Keys of the JSON envelope read by postReq and uploadImag; postReqWithHead reads a different
     * shape.
     */
    private static final String DATA = "data";
    private static final String RESULTCODE = "code";
    private static final String RESULTMSG = "msg";

    public static final String SUCCESS = "0000";
    /**
     * Time of the last login redirect; starting at 0 lets the first token error pass the
     * one-second check.
     */
    private static long lastLoginTime = 0;

    /**
     * Every uploaded file is sent with this type, whatever its extension.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Used only by uploadImag, so getReq replacing the OkHttpUtils client does not affect uploads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 成功
     */
    public static final String result_success = "0000";

    /**
     * 服务器异常
     */
    public static final String result_fail = "-1";
    public static final String result_fail_des = "服务器异常";

    /**
     * 数据异常
     */
    public static final String result_error_data = "-2";
    public static final String result_error_data_des = "数据异常.";

    /**
     * 网络断开
     */
    public static final String no_network = "-3";
    public static final String no_network_des = "网络断开,请重新连接.";


    /**
     * Reported by uploadImag when the file path does not exist, before anything is sent.
     */
    public static final String result_file_not_exit = "-4";
    public static final String result_file_not_exit_des = "文件不存在.";

    /**
     * post请求发请求
     *
     * @param method
     * @param req
     * @param mediaType
     * @param uuid
     * @param obj
     */
    public static void postReq(final String method, final BaseHttpReq req, final MediaType mediaType, final String uuid, final Class<? extends BaseHttpResp> obj) {
        // The uuid and response class travel with the result into BaseLogic.dealResult, which
        // builds the object posted to subscribers.
        final HttpEventInfo eventInfo = new HttpEventInfo();
        eventInfo.setUuid(uuid);
        eventInfo.setObj(obj);
        // 检测网络是否可用
        if (!NetUtils.isNetworkAvailable(LiveApplication.getContext())) {
            // With no network the event is posted from the calling thread before postReq returns.
            eventInfo.setResultCode(no_network);
            eventInfo.setResultMsg(no_network_des);
            if ((System.currentTimeMillis() - currentTime) > 3 * 1000) {
                currentTime = System.currentTimeMillis();
            }
            postEvent(eventInfo);
            return;
        }
        // When req is null, params stays null and is passed on as the content unchanged.
        String params = null;
        if (req != null) {
            params = GsonUtil.getInstance().toJson(req);
            Log.d(TAG, "request body:" + params);
        }
        OkHttpUtils.postString().url(method).mediaType(mediaType).content(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            public void onError(Call call, Exception e, int id) {
                Log.w(TAG, method + "，返回结果：" + e.toString());
                eventInfo.setResultCode(result_fail);
                eventInfo.setResultMsg(result_fail_des);
                postEvent(eventInfo);
            }

            public void onResponse(String response, int id) {
                Log.d(TAG, "resp id: " + id);
                // A blank or whitespace-only body counts as a server failure, not as a parse
                // error.
                if (response == null || response.toString() == null || response.trim().length() <= 0) {
                    eventInfo.setResultCode(result_fail);
                    eventInfo.setResultMsg(result_fail_des);
                } else {
                    Log.d(TAG, method + "，返回结果：" + response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // getString throws when any of the three keys is missing, so
                        // {"code":"0000","msg":"ok"} with no data key ends as result_error_data
                        // even though its code says success.
                        String resultCode = jsonObject.getString(RESULTCODE);
                        String resultMsg = jsonObject.getString(RESULTMSG);
                        String data = jsonObject.getString(DATA);

                        eventInfo.setResultCode(resultCode);
                        eventInfo.setResultMsg(resultMsg);
                        // The data field is kept as text in the body for dealResult.
                        eventInfo.setBody(data);

                    } catch (JSONException e) {
                        e.printStackTrace();

                        eventInfo.setResultCode(result_error_data);
                        eventInfo.setResultMsg(result_error_data_des);
                    }
                }
                postEvent(eventInfo);
            }

        });
    }
    // 将返回结果转化为事件 发送。
    public static void postEvent(HttpEventInfo eventInfo) {
        if (eventInfo != null) {
            // TOKEN_ERROR always gets the login prompt; TOKEN_NULL gets it only when no user info
            // is stored, so a TOKEN_NULL for a logged-in user keeps the server's msg. The result
            // code must be non-null, which every path in this class ensures. This check runs
            // before checkTokenAndLogin clears the user info.
            Object object = BaseLogic.dealResult(eventInfo.getResultCode(), eventInfo.getBody(), (eventInfo.getResultCode()).equals(TOKEN_ERROR) || ((eventInfo.getResultCode()).equals(TOKEN_NULL) && ! UserManager.getInstance().isHasUserInfo()) ?  "请先登录..." : eventInfo.getResultMsg(), eventInfo.getUuid(), eventInfo.getObj());
            // 发送到订阅者去
            EventBus.getDefault().post(object);
            // Runs after the post, so subscribers receive the event before user info is cleared
            // and the login screen opens.
            HttpReq.checkTokenAndLogin(eventInfo.getResultCode());
        }
    }

    // TOKEN 过期和登陆错误的检测,并进行相应处理
    public static void checkTokenAndLogin(String resultCode) {
        // Unlike the message swap in postEvent, both codes redirect whether or not user info is
        // present.
        if (resultCode.equals(TOKEN_ERROR) || resultCode.equals(TOKEN_NULL)) {

            // Redirects at most once per second: three requests failing with TOKEN_ERROR within
            // 200 ms open the login screen once.
            if ((System.currentTimeMillis() - lastLoginTime > 1 * 1000)) {
                // lastLoginTime is updated only inside this branch, so while the login activity is
                // on top every token error is ignored. The string must match that activity's fully
                // qualified class name exactly.
                if (!isForeground("com.melnoro.leyaogo.ui.activity.QuickLoginActivity")) {
                    lastLoginTime = System.currentTimeMillis();
                    UserManager.getInstance().setUserInfo(null);
                    // 跳转到登陆界面
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(LiveApplication.getContext());
                    EventBus.getDefault().post(new EventMsg(EventMsg.MSG_TOKEN_ERROR));
                }
            }
        }
    }

    /**
     * 判断某一界面是否在前台
     * @param className 某一界面名称
     * @return true 在前台，false
     * 不在前台
     */
    private static boolean isForeground(String className) {
        ActivityManager am = (ActivityManager) LiveApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the most recent task; a null or empty list counts as not in front.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            Log.d("TEST", "name:" + cpn.getClassName());
            return className.equals(cpn.getClassName());
        }
        return false;
    }


    /**
     * get 请求
     */
    public static void getReq(final String url, final HttpListener httpListener) {
        if (! NetUtils.isNetworkAvailable(LiveApplication.getContext())) {
            // The listener is called on the caller's thread with a null response and the message
            // in the third argument.
            httpListener.onResponse(no_network, null, no_network_des);
            if ((System.currentTimeMillis() - currentTime) > 3 * 1000) {
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        try {
            // Every call reads the certificate asset and installs a new global OkHttpUtils client,
            // so later postReq and postReqWithHead calls use it too. A failure here is only
            // printed, and the request goes on with whatever client OkHttpUtils already had.
            InputStream is = LiveApplication.getContext().getAssets().open("leyao.cer");
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{is}, null, null);
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager).build();
            OkHttpUtils.initClient(mOkHttpClient);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No envelope parsing: the raw body goes out with result_success, and an error passes
        // e.toString() as the response with a null message.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) {
                httpListener.onResponse(result_fail, e.toString(), null);
            }

            public void onResponse(String response, int id) {
                httpListener.onResponse(result_success, response.toString(), null);
            }

        });
    }

    /**
     * 上传图片
     *
     * @param method
     * @param filePath
     * @param fileName
     * @param httpListener
     */
    public static void uploadImag(final String method, String filePath, final String fileName, final HttpListener httpListener) {
        if (! NetUtils.isNetworkAvailable(LiveApplication.getContext())) {
            httpListener.onResponse(no_network, null, no_network_des);
            if ((System.currentTimeMillis() - currentTime) > 3 * 1000) {
                currentTime = System.currentTimeMillis();
            }
            return;
        }

        // A missing file is reported on the caller's thread with result_file_not_exit.
        File file = new File(filePath);
        if (!file.exists()) {
            httpListener.onResponse(result_file_not_exit, null, result_file_not_exit_des);
            return;
        } else {
            Log.d(TAG, "file length:" + file.length());
        }
        // The dot is added here, and the extension from the source path follows it after the given
        // base name.
        final String imageName = fileName+"."+ FileUtils.getFileExtension(filePath);
        // A single form part named "fileName" carries the file.
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", imageName, RequestBody.create(MEDIA_TYPE_PNG,file))
                .build();
        // contentLength is needed only for this log line, so an IOException from it is printed and
        // the upload continues.
        try {
            Log.d(TAG, "上传图片地址："+method+", filePath:"+filePath+"， fileName:"+imageName + "requestBody.contentLength()=" + formBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(method).post(formBody).build();
        try {
            // enqueue runs these callbacks on OkHttp's background threads, so the listener may be
            // called off the thread that started the upload.
            client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "上传图片结果：" + e.getMessage());
                    httpListener.onResponse(result_fail, e.getMessage(), null);
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response!= null && response.body() !=null){
                        try {
                            // Any response with a body, whatever its HTTP status, is parsed as the
                            // code/msg/data envelope; the listener gets (code, data, msg) in its
                            // (resultCode, response, msg) order.
                            String string = response.body().string();
                            Log.d(TAG, "上传结果：--" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            String resultCode = jsonObject.getString(RESULTCODE);
                            String resultMsg = jsonObject.getString(RESULTMSG);
                            String data = jsonObject.getString(DATA);
                            httpListener.onResponse(resultCode, data, resultMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The error description goes in the response slot and the message is
                            // null.
                            httpListener.onResponse(result_error_data, result_error_data_des, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while creating or enqueueing the call.
            httpListener.onResponse(result_fail, null, result_fail_des);
        }
    }


    /**
     * post 方式带header传递token,以及请求json数据
     */
    public static void postReqWithHead(final String method, String json, MediaType mediaType,
                                       String auth, final HttpListener httpListener) {
        // This method expects a different envelope, {"result":[{"code","message"}]}, and does not
        // go through postEvent or checkTokenAndLogin, so an expired token here never opens the
        // login screen.
        if (!NetUtils.isNetworkAvailable(LiveApplication.getContext())) {
            String msg = "当前没有可用网络。";
            httpListener.onResponse(no_network, null, msg);
            if ((System.currentTimeMillis() - currentTime) > 3 * 1000) {
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        // auth is sent verbatim as the Authorization header value.
        OkHttpUtils.postString().addHeader("Authorization", auth).url(method).mediaType(mediaType).content(json)
                .build().execute(new StringCallback() {

            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "xiaodao error:" + e.getMessage());
                httpListener.onResponse(result_fail, e.toString(), null);
            }

            public void onResponse(String response, int id) {
                Log.d(TAG, method + "，返回结果：" + response.toString());
                if (response == null || response.toString() == null) {
                    httpListener.onResponse(result_fail, null, "服务器异常。");
                } else {

                    try {
                        // An empty body makes this constructor throw, so an empty response ends as
                        // result_error_data.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // The result value is read as text and parsed again as an array; only its
                        // first element is used, and an empty array throws from getJSONObject(0).
                        JSONArray resultArray = new JSONArray(jsonObject.getString("result"));
                        String resultCode = resultArray.getJSONObject(0).getString("code");
                        // Codes are mapped to listener codes: 0000 becomes SUCCESS with the server
                        // message, 9800 becomes "2", 0103 becomes "1", 9911 becomes "3", and any
                        // other code becomes result_fail with the server message.
                        if (resultCode != null && resultCode.equals("0000")) {
                            String resultMsg = resultArray.getJSONObject(0).getString("message");
                            httpListener.onResponse(SUCCESS, null, resultMsg);
                            return;
                        } else if (resultCode.equals("9800")) { // 服务端异常
                            httpListener.onResponse("2", null, "系统异常");
                        } else if (resultCode.equals("0103")) { // token过期
                            httpListener.onResponse("1", null, "token不存在或已过期");
                        } else if (resultCode.equals("9911")) { // 检测敏感词汇
                            httpListener.onResponse("3", null, "存在敏感词汇.请重新输入");
                        } else {
                            String resultMsg = resultArray.getJSONObject(0).getString("message");
                            httpListener.onResponse(result_fail, null, resultMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The parse error text goes in the response slot and the message is null.
                        httpListener.onResponse(result_error_data, "json解析异常：" + e.getMessage(),
                                null);
                    }
                }
            }

        });

    }



}
