/*
 * Sends JSON POST requests and turns every outcome into a typed response object posted on the
 * default EventBus. postReq serializes the request and returns early when there is no network;
 * otherwise it hands the call to OkHttpUtils. Every path, errors included, ends in postEvent.
 * postEvent uses dealResult to build an instance of the caller's response class from the server
 * envelope (code, msg, data) and posts it, then checkTokenAndLogin may clear the user and open the
 * login screen on token errors. The static lastLoginTime is shared by all requests to throttle
 * those login jumps.
 */
package com.alnolin.discover.http;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.VBaseHttpReq;
import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.NetUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    public static final String TAG = HttpUtil.class.getSimpleName();
    public static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static long currentTime  = System.currentTimeMillis();
    /**
     * Time of the last jump to the login screen; checkTokenAndLogin compares it against a 1000 ms
     * window so a burst of failing requests opens the login screen once.
     */
    private static long lastLoginTime  = 0L;

    /**
     * Server result codes that mark the session token as invalid or absent; either one replaces
     * the message with a re-login prompt and triggers checkTokenAndLogin.
     */
    private static final String TOKEN_ERROR = "1010";
    private static final String TOKEN_NULL  = "0030";

    /**
     * the result code of a successful server response.
     */
    public static final String SUCCESS = "0";
    /**
     * no network. client define
     */
    public static final String no_network = "-3";
    public static final String no_network_des = "网络断开,请重新连接.";
    /**
     * data error. client define
     */
    public static final String result_error_data = "-2";
    public static final String result_error_data_des = "数据异常.";
    /**
     * server exception. client define
     */
    public static final String result_fail = "-1";
    public static final String result_fail_des = "服务器异常";

    /**
     * Keys of the server's response envelope; if any is absent, onResponse reports
     * result_error_data.
     */
    private static final String RESULTCODE = "code";
    private static final String RESULTMSG = "msg";
    private static final String DATA = "data";

    /**
     * uuid is copied into the response so subscribers can match it to their request, and obj is
     * the class dealResult instantiates; the method returns at once and the result arrives only as
     * an EventBus post.
     */
    public static void postReq(final String url, VBaseHttpReq req, final String uuid, final Class<? extends VBaseHttpResp> obj) {


        final HttpEventInfo eventInfo = new HttpEventInfo();
        eventInfo.setUuid(uuid);
        eventInfo.setObj(obj);
        // Without a network the no_network event is posted synchronously on the calling thread and
        // no request is sent.
        if(!NetUtils.isNetworkAvailable(LiveApplication.getContext())){
            eventInfo.setResultCode(HttpUtil.no_network);
            eventInfo.setResultMsg(HttpUtil.no_network_des);
            if(System.currentTimeMillis() - currentTime > 3000){
                currentTime = System.currentTimeMillis();
            }
            postEvent(eventInfo);
            return;
        }

        String reqData = null;
        // When req is null, reqData stays null and is passed to content as is, so the body carries
        // none of the token or user fields.
        if(req != null){
            Gson gson = GsonUtil.getInstance() ;
            reqData = gson.toJson(req);
            // the body carries the session token, so only the target is logged
            Log.d(TAG, "request url:"+url);
        }

         OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MEDIA_TYPE)
                .content(reqData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.w(TAG, url + "，返回结果：" + e.toString());
                        // Any failure reported by the client library, such as a connection error,
                        // becomes result_fail with the fixed server-exception message.
                        eventInfo.setResultCode(result_fail);
                        eventInfo.setResultMsg(result_fail_des);
                        postEvent(eventInfo);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "resp id: "+ id);
                        // A null or blank body is treated as a server failure, not as a data
                        // error.
                        if(response == null || response.toString() == null || response.trim().length() <= 0){
                            eventInfo.setResultCode(result_fail);
                            eventInfo.setResultMsg(result_fail_des);
                            postEvent(eventInfo);
                            return ;
                        }
                        Log.d(TAG, url + "，返回结果：" + response.toString());

                        // All three keys are read before any setter runs, so a missing key leaves
                        // only the result_error_data values set; e.g. {"code":"0","msg":"ok"} with
                        // no data yields code -2 and a null body. A data value holding an object
                        // comes back from getString as its JSON text, which dealResult parses
                        // again.
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String resultCode = jsonObject.getString(RESULTCODE);
                            String resultMsg = jsonObject.getString(RESULTMSG);
                            String resultBody = jsonObject.getString(DATA);
                            eventInfo.setResultCode(resultCode);
                            eventInfo.setResultMsg(resultMsg);
                            eventInfo.setBody(resultBody);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            eventInfo.setResultCode(HttpUtil.result_error_data);
                            eventInfo.setResultMsg(HttpUtil.result_error_data_des);
                        }

                        postEvent(eventInfo);

                    }
                });
    }

    /**
     * Expects a non-null result code, which every path in postReq sets; the response is posted
     * before checkTokenAndLogin runs, so subscribers still see a token-error response when the app
     * then jumps to login.
     */
    public static void postEvent(HttpEventInfo eventInfo){

        if(eventInfo != null){
            // For 1010 or 0030 the server's message is replaced by a fixed re-login prompt; other
            // codes keep their own message.
            VBaseHttpResp vo = dealResult(eventInfo.getResultCode(), eventInfo.getBody(),(!eventInfo.getResultCode().equals(TOKEN_ERROR) && !eventInfo.getResultCode().equals(TOKEN_NULL)) ? eventInfo.getResultMsg() : "帐号信息已过期,请重新登录", eventInfo.getUuid(), eventInfo.getObj());
            EventBus.getDefault().post(vo);
            checkTokenAndLogin(eventInfo.getResultCode());
        }
    }


    public static void checkTokenAndLogin(String resultCode){
        // Acts only on token codes and only when more than 1000 ms have passed since the last
        // jump; user info is cleared even if the login screen is already on top, but lastLoginTime
        // moves only on a jump. E.g. after a jump at t=0, a failure at 400 ms is ignored, while
        // one at 1500 ms jumps again unless the login activity is showing.
        if ((resultCode.equals(TOKEN_ERROR) || resultCode.equals(TOKEN_NULL)) && System.currentTimeMillis() - lastLoginTime > 1000) {
            DiscoverUserManager.getInstance().setUserInfo(null);
            if (!isForeground("com.melnoro.leyaogo.ui.activity.LoginActivity")) {
                lastLoginTime = System.currentTimeMillis();
                DiscoverUserManager.getInstance().setUserInfo(null);
                LeXiuInitService.getInstance().
                        jumpLego().jumpToLoginActivity(LiveApplication.getContext());
            }
        }
    }

    /**
     * True only when the top activity of the most recent task has exactly this class name; a null
     * or empty task list counts as not in the foreground.
     */
    private static boolean isForeground(String className) {

        ActivityManager am = (ActivityManager)
                LiveApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfoList =am.getRunningTasks(1);
        if(runningTaskInfoList!=null&&runningTaskInfoList.size()>0){
            ComponentName cn = runningTaskInfoList.get(0).topActivity;
            if(className.equals(cn.getClassName())){
                return true;
            }
        }
        return false;
    }

    /**
     * On each path that builds an object, code, msg and uuid from the envelope are set on it,
     * overwriting whatever the parsed body held.
     */
    public static <Vo extends VBaseHttpResp> Vo dealResult(String code, String body,String msg, String uuid, Class<? extends VBaseHttpResp> c) {

        Vo vo = null;
        try {

            // Three outcomes: a non-empty body parsed by Gson into c (or a fresh no-arg instance
            // if Gson yields null), a null or empty body giving a fresh instance, and malformed
            // JSON giving a fresh instance with the data-error code.
            if(body != null && body.length() > 0){

                vo = (Vo) new Gson().fromJson(body, c);

                Log.d("TEST", "success body:" + body);

                if(vo != null){
                    vo.setCode(code);
                    vo.setMsg(msg);
                    vo.setUuid(uuid);
                }else{
                    vo = (Vo) c.newInstance();
                    vo.setCode(code);
                    vo.setMsg(msg);
                    vo.setUuid(uuid);
                }
            }else{
                //返回结果为空的情况.

                vo = (Vo) c.newInstance();
                vo.setCode(code);
                vo.setMsg(msg);
                vo.setUuid(uuid);
            }

        } catch (IllegalAccessException e) {
            Log.d("TEST","error IllegalAccessException:"+e.getMessage());
        } catch (InstantiationException e) {
            Log.d("TEST","error InstantiationException:"+e.getMessage());
        } catch (JsonSyntaxException e){

            Log.d("TEST","error body:"+body);
            Log.d("TEST","json error:"+e.getMessage());

            try {

                vo = (Vo) c.newInstance();
                // The code becomes -2 even when the envelope code was 0, because the data could
                // not be read.
                vo.setCode(HttpUtil.result_error_data);
                vo.setMsg(HttpUtil.result_error_data_des);
                vo.setUuid(uuid);

            } catch (InstantiationException e1) {
                Log.d("TEST","newInstance error:"+e1.getMessage());
            } catch (IllegalAccessException e1) {
                Log.d("TEST","IllegalAccessException error:"+e1.getMessage());
            }
        }
        return vo;
    }

}
