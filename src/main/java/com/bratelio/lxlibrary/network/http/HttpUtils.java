/*
 * Wraps OkHttp calls to the app's backend and reduces each reply to a status code, a data string
 * and a message, which it hands to an HttpListener. Every entry point first checks connectivity
 * and reports no_network without sending anything. Otherwise most calls attach the stored token
 * and operator id as headers, send the request and parse a JSON envelope. Most endpoints expect a
 * 'result' array whose first element holds 'code' and 'message', while the room-info and upload
 * calls read the code from the top level. Local failures use the negative codes, server codes pass
 * through as text, and all methods share the static currentTime timestamp.
 */
package com.bratelio.lxlibrary.network.http;

import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	private static final String TAG = "chen";

	/**
	 * These codes are produced locally, not by the server, and go to the listener as its first
	 * argument. The matching _des text becomes the message, except for JSON failures, where it is
	 * prefixed to the data argument.
	 */
	public static final String result_fail = "-1";
	public static final String result_fail_des = "服务器异常.";
	public static final String result_error_data = "-2";
	public static final String result_error_data_des = "json解析异常.";
	public static final String no_network = "-3";
	public static final String no_network_des = "当前没有可用网络.";
	public static final int result_success = 0;

	/**
	 * Every offline branch shares this timestamp and resets it once more than 3000 ms have passed
	 * since the last reset. Only upLoadFile acts on it, by showing a toast, so two such toasts are
	 * always more than 3000 ms apart. It starts at class-load time, so an offline upload within
	 * the first 3000 ms shows no toast.
	 */
	private static long currentTime = System.currentTimeMillis();

	/**
	 * These are keys inside the server's JSON envelope. The message key is 'message' here, while
	 * postRoomInfo reads 'msg' instead.
	 */
	private static final String RESULTCODE = "code";
	private static final String RESULTMSG = "message";
	private static final String DATA = "data";
	/**
	 * Server status codes are compared as text with equals, so a code of '0' would not match
	 * '0000'. Only SUCCESS leads to data being forwarded, and TOKENERROR triggers the re-login
	 * redirect in the async postReq.
	 */
	public static final String SUCCESS="0000";
	public static final String TOKENERROR="0003";


    /**
     * Sends content as a POST body of the given media type and reports through the listener
     * asynchronously. On success the 'data' field must parse as a JSON array, whose compact text
     * is forwarded; an object or scalar there fails with result_error_data.
     */
    public static void postReq(final String url, String content, MediaType mediaType, final HttpListener listener){
        // With no network the listener is called at once on the caller's thread and nothing is
        // sent. The timestamp refresh below has no other effect in this method.
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            return;
        }

        // Both headers are always added, even when the stored values are empty. The request uses
        // 5000 ms connect, write and read timeouts and is tagged 'allReq', so OkHttpUtils can
        // cancel it together with other requests carrying that tag.
        OkHttpUtils.postString().url(url).addHeader("Authorization",gettoken(LeXiuApplication.getContext())).addHeader("operatorID",getOperatorId()).mediaType(mediaType).content(content).tag("allReq").build().connTimeOut(5000).writeTimeOut(5000).readTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d(TAG, url + "，返回结果：" + e.toString());
                        // Transport failures put the exception text in the data argument and leave
                        // the message null, the reverse of the offline case.
                        listener.onResponse(HttpUtils.result_fail, e.toString(), null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, url + "，返回结果：" + response.toString());
                        if (response != null && response.toString() != null) {
                            try {
                                JSONObject jsonObjectAll = new JSONObject(response.toString());
                                // getString returns the 'result' value as text, which is then
                                // reparsed as an array. Only the first element is read, so an
                                // empty array, or an entry lacking 'code' or 'message', ends in
                                // the JSONException branch.
                                JSONArray arrayAll=new JSONArray(jsonObjectAll.getString("result"));
                                String resultcode = arrayAll.getJSONObject(0).getString(RESULTCODE);
                                String resultMsg = arrayAll.getJSONObject(0).getString(RESULTMSG);
                                // isNull is true both when 'data' is absent and when it is JSON
                                // null, and either way the listener gets a null data argument.
                                boolean isData = jsonObjectAll.isNull(DATA);
                                // On TOKENERROR the app goes to the login screen and shows a
                                // toast, unless the login activity is already in the foreground;
                                // while that screen shows, failures cause no further redirect. The
                                // listener is still called below with '0003'.
                                if (!AppTool.isForeground(LeXiuApplication.getContext(), "com.melnoro.leyaogo.ui.activity.LoginActivity") && TOKENERROR.equals(resultcode)) {//api token error
                                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                                    ToastUtil.showShort(LeXiuApplication.getContext(), "您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                                }
                                if (SUCCESS.equals(resultcode)) {
                                    if (isData) {
                                        listener.onResponse(resultcode, null, resultMsg);
                                    } else {
                                        // Example: data [{"id":1}] is forwarded as the text
                                        // [{"id":1}], while data {"id":1} throws and reaches the
                                        // listener as '-2'.
                                        JSONArray jsonObject = new JSONArray(jsonObjectAll.getString("data"));
                                        listener.onResponse(SUCCESS, jsonObject.toString(), resultMsg);
                                    }
                                } else {
                                    // Any other server code, including '0003' after the redirect
                                    // above, is passed through with null data.
                                    listener.onResponse(resultcode, null, resultMsg);
                                }
                            } catch (JSONException je) {
                                je.printStackTrace();
                                // The parser's message is appended to the fixed description in the
                                // data argument, and the message argument is null.
                                listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                            }
                        } else {
                            listener.onResponse(HttpUtils.result_fail, null, result_fail_des);
                        }
                    }
                });
    }

    /**
     * Synchronous: this blocks the calling thread and calls the listener on it, so it can't run on
     * the Android main thread. Network and I/O exceptions reach the listener as result_fail, with
     * the exception text in the data argument.
     */
    public static void postReq(final String url, RequestBody body, final HttpListener listener){
        Response response = null;
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        try {
            // Unlike the async version, this sets no timeouts, so the new OkHttpClient's defaults
            // apply. The content type comes from the caller's RequestBody.
            Request request = new Request.Builder().url(url).post(body).addHeader("Authorization", gettoken(LeXiuApplication.getContext())).addHeader("operatorID",getOperatorId()).build();
            response = new OkHttpClient().newCall(request).execute();
            // The body is read fully into a string. Network or read failures from execute or
            // string() go to the outer catch.
            String result = response.body().string();

            LogUtils.d(TAG, url + "，返回结果：" + result);
            if (response != null && response.toString() != null) {
                try {
                    JSONObject jsonObjectAll = new JSONObject(result.toString());
                    JSONArray arrayAll=new JSONArray(jsonObjectAll.getString("result"));
                    String resultcode = arrayAll.getJSONObject(0).getString(RESULTCODE);
                    String resultMsg = arrayAll.getJSONObject(0).getString(RESULTMSG);
                    boolean isData = jsonObjectAll.isNull(DATA);
                    // No token-error redirect happens here: '0003' reaches the listener like any
                    // other code.
                    if (SUCCESS.equals(resultcode)) {
                        if (isData) {
                            listener.onResponse(resultcode, null, resultMsg);
                        } else {
                            // Unlike the async postReq, this forwards the whole response text
                            // rather than the 'data' field, so callers must unwrap the envelope
                            // themselves. 'data' is only checked to be present and non-null.
                            listener.onResponse(SUCCESS, result, resultMsg);
                        }
                    } else {
                        listener.onResponse(resultcode, null, resultMsg);
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                }
            } else {
                listener.onResponse(HttpUtils.result_fail, null, result_fail_des);
            }
        } catch (Exception e) {
            // Any Exception raised inside the try, from building, sending, reading or a listener
            // call, ends here as result_fail.
            e.printStackTrace();
            listener.onResponse(HttpUtils.result_fail, e.toString(), null);
        }

    }

    /**
     * Posts content without Authorization or operatorID headers and with the library's default
     * timeouts. It reads a flat envelope, with 'code' and 'msg' at the top level rather than
     * inside a 'result' array.
     */
    public static void postRoomInfo(final String url, String content, MediaType mediaType, final HttpListener listener){
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        OkHttpUtils.postString().url(url).mediaType(mediaType).content(content).tag("allReq").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                listener.onResponse(HttpUtils.result_fail, e.toString(), null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, url + "，返回结果：" + response.toString());
                if (response != null && response.toString() != null) {
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response.toString());
                        // A reply lacking top-level 'code' or 'msg' throws and reaches the
                        // listener as '-2'.
                        String resultcode = jsonObjectAll.getString(RESULTCODE);
                        String resultMsg = jsonObjectAll.getString("msg");
                        boolean isData = jsonObjectAll.isNull(DATA);
                        if (SUCCESS.equals(resultcode)) {
                            if (isData) {
                                listener.onResponse(resultcode, null, resultMsg);
                            } else {
                                // The 'data' value is forwarded as text whatever its JSON type, so
                                // an object, an array or a number all succeed; for example, data 5
                                // arrives as the string '5'.
                                String jsonObject = jsonObjectAll.getString("data").toString();
                                listener.onResponse(SUCCESS, jsonObject, resultMsg);
                            }
                        } else {
                            listener.onResponse(resultcode, null, resultMsg);
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                    }
                } else {
                    listener.onResponse(HttpUtils.result_fail, null, result_fail_des);
                }
            }
        });
    }

    /**
     * This login request sends the token header only if a token is stored. On success the listener
     * receives the entire response text, not just 'data'.
     */
    public static void postUserLogin(final String url, String content, MediaType mediaType, final HttpListener listener){
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(url);
        // An empty token means the Authorization header is left out entirely rather than sent
        // blank; the operatorID header is always added.
        if(!StringUtils.stringEmpty(gettoken(LeXiuApplication.getContext()))){
            postStringBuilder.addHeader("Authorization", gettoken(LeXiuApplication.getContext()));
        }
        postStringBuilder.addHeader("operatorID", getOperatorId()).mediaType(mediaType).content(content).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                listener.onResponse(HttpUtils.result_fail, e.toString(), null);
            }

            @Override
            public void onResponse(String response, int id) {
                // the login response carries the access token, so only the url is logged
                Log.d(TAG, url + "，返回结果");
                if (response != null && response.toString() != null) {
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response.toString());
                        JSONArray arrayAll=new JSONArray(jsonObjectAll.getString("result"));
                        String resultcode = arrayAll.getJSONObject(0).getString(RESULTCODE);
                        String resultMsg = arrayAll.getJSONObject(0).getString(RESULTMSG);
                        boolean isData = jsonObjectAll.isNull(DATA);
                        if (SUCCESS.equals(resultcode)) {
                            if (isData) {
                                listener.onResponse(resultcode, null, resultMsg);
                            } else {
                                // Success also needs a 'data' array and top-level 'accessToken'
                                // and 'userId' values. If any of these is missing or malformed,
                                // the listener gets result_error_data instead of SUCCESS.
                                JSONArray jsonObject = new JSONArray(jsonObjectAll.getString("data"));

                                String accessToken = jsonObjectAll.getString("accessToken");
                                String devId = jsonObjectAll.getString("userId");
                                listener.onResponse(SUCCESS, response, resultMsg);
                            }
                        } else {
                            listener.onResponse(resultcode, null, resultMsg);
                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                    }
                } else {
                    listener.onResponse(HttpUtils.result_fail, null, result_fail_des);
                }
            }
        });
    }

    /**
     * Sends a GET with both headers and the default timeouts. On success 'data' is forwarded as
     * raw JSON text of any type, whereas postReq insists on an array, and no token-error redirect
     * is done.
     */
    public static void getReq(final String url, final HttpListener listener){
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            return;
        }
        OkHttpUtils.get().url(url).addHeader("Authorization", gettoken(LeXiuApplication.getContext())).addHeader("operatorID",getOperatorId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.d(TAG, url + "，返回结果 Exception：" + e.toString());
                listener.onResponse(HttpUtils.result_fail, e.toString(), null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, url + "，返回结果：" + response.toString());

                if (response != null && response.toString() != null) {
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response.toString());
                        // This is the same envelope as postReq: only the first 'result' entry is
                        // read, and an empty array ends in the '-2' branch.
                        JSONArray arrayAll=new JSONArray(jsonObjectAll.getString("result"));
                        String resultcode = arrayAll.getJSONObject(0).getString(RESULTCODE);
                        String resultMsg = arrayAll.getJSONObject(0).getString(RESULTMSG);
                        boolean isData = jsonObjectAll.isNull(DATA);
                        if (SUCCESS.equals(resultcode)) {
                            if (isData) {
                                listener.onResponse(resultcode, null, resultMsg);
                            } else {
                                String jsonObject = jsonObjectAll.getString("data").toString();
                                listener.onResponse(SUCCESS, jsonObject, resultMsg);
                            }
                        } else {
                            listener.onResponse(resultcode, null, resultMsg);
                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                    }
                } else {
                    listener.onResponse(HttpUtils.result_fail, null, result_fail_des);
                }
            }
        });
    }

    /**
     * Uploads the file at filePath as the request body through OkHttpUtils.postFile, with only the
     * Authorization header. The reply uses a flat envelope with top-level 'code' and 'message',
     * and on success 'data' must be a JSON object.
     */
    public static void upLoadFile(String url, String filePath, final HttpListener listener) {
        if(!NetUtils.isNetworkAvailable(LeXiuApplication.getContext())){
            listener.onResponse(HttpUtils.no_network, null, no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
                // This is the only offline branch that shows a toast, and only when the shared
                // timestamp is more than 3000 ms old. For example, offline uploads at 0 s, 1 s and
                // 4 s after a reset show a toast only at 4 s.
                ToastUtil.showShort(LiveApplication.getContext(), "网络不可用，请检查手机网络。");
            }
            return;
        }
        File file = new File(filePath);
        if(file.exists()) {
            OkHttpUtils.postFile().url(url).addHeader("Authorization", gettoken(LeXiuApplication.getContext())).file(file).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    listener.onResponse(HttpUtils.result_fail, e.toString(), null);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response != null && response.toString() != null) {
                        try {
                            JSONObject jsonObjectAll = new JSONObject(response);
                            // The code is read from the top level here, not from a 'result' array,
                            // so a reply in postReq's shape fails as '-2'.
                            String resultcode = jsonObjectAll.getString(RESULTCODE);
                            String resultMsg = jsonObjectAll.getString(RESULTMSG);
                            boolean isData = jsonObjectAll.isNull(DATA);
                            if (SUCCESS.equals(resultcode)) {
                                if (isData) {
                                    listener.onResponse(resultcode, null, resultMsg);
                                } else {
                                    // getJSONObject fails if 'data' is an array or a string, and
                                    // that failure reaches the listener as '-2'.
                                    JSONObject jsonObject = jsonObjectAll.getJSONObject("data");
                                    listener.onResponse(SUCCESS, jsonObject.toString(), resultMsg);
                                }
                            } else {
                                listener.onResponse(resultcode, null, resultMsg);
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                            listener.onResponse(HttpUtils.result_error_data, result_error_data_des + je.getMessage(), null);
                        }
                    }
                }
            });
        }
    }

    /*
    往headers 中添加 Authorization 根据userManager 中的token字段
     */
    public static String gettoken(Context context){
        // The token starts as the empty string, so a missing user manager gives an empty token.
        // The request methods then send a blank Authorization header, and postUserLogin leaves it
        // out.
        String accessToken = "";
        if(LeXiuUserManger.getInstance() != null){
            accessToken = LeXiuUserManger.getInstance().getUserToken(context);
        }
        return accessToken;
    }

    public static String getOperatorId(){
        // Reads 'operatorId' through SPUtils with '' as the default; the cast assumes the stored
        // value is a String.
        return (String) SPUtils.get(LeXiuApplication.getContext(), "operatorId", "");
    }
}
