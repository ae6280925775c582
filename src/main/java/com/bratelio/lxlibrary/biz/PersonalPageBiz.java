/*
 * Makes the network calls behind the personal home page: follow or unfollow, the caller's tab
 * counts, another user's profile, and live room details. Each call builds a URL or a JSON body and
 * sends it through HttpUtils. Result code "0000" maps to onSuccess with data parsed by Gson; other
 * codes map to the failure callbacks. For the tab-count call, code "0003" also sends the user to
 * the login screen with a toast, unless the login screen is already in front, and then calls
 * onTokenError.
 */
package com.bratelio.lxlibrary.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.MyRoomInfo;
import com.bratelio.lxlibrary.bean.lexiu.RoomParameter;
import com.bratelio.lxlibrary.bean.personal.TabNumBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.biz.connector.IPersonalPageBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPageBiz implements IPersonalPageBiz {

    @Override
    public void cancelOrAttentionNet(String followUserID, String status, final IPersonalHomePageListeener listener) {
        String url = Constant.personal.SETFOLLOW;
        JSONObject object = new JSONObject();
        try {
            object.put("followUserID", followUserID);
            object.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.postReq(url, object.toString(), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                //功能：取消关注或者关注
                LogUtils.d("TAG", "粉丝关注或者取消关注的接口返回信息，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    JSONArray jsonArray = null;
                    JSONObject object = null;
                    try {
                        jsonArray = new JSONArray(body);
                        object = jsonArray.getJSONObject(0);
                        // Success needs both code "0000" and a true "result" in the first array
                        // element. Otherwise onFailure gets the server's message.
                        if (object.getBoolean("result")) {
                            listener.onSuccess(result + "", msg, true);
                            return;
                        } else {
                            listener.onFailure(result + "", msg);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body reports the server's message rather than the exception
                        // text.
                        listener.onFailure(result + "", msg);
                    }
                } else {
                    listener.onFailure(result + "", msg);
                }
            }
        });
    }

    @Override
    public void getSelfHomeAge(String userId, final IPersonalSelfHomeAgeListener listener) {
        // The id goes into the query string as given, for example "42" gives GETTABLIST +
        // "?userId=42".
        String url = Constant.personal.GETTABLIST + "?userId=" + userId;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                //功能：获取个人主页的基本数据
                Log.d("TEST", "获取个人主页基本数据1，result=" + result + ", msg=" + msg + ", body=" + body);
                // Checks whether the login activity is in front, so the jump and toast are skipped
                // when the user is already on the login screen.
                boolean isForge = AppTool.isForeground(LeXiuApplication.getContext(), "com.melnoro.leyaogo" +
                        ".ui.activity.LoginActivity");
                // Navigation and toast run first. The same "0003" code then reaches onTokenError
                // below, so both happen.
                if (!isForge && "0003".equals(result)) {
                    //跳转到Login界面
                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                    ToastUtil.showShort(LeXiuApplication.getContext(), "您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                }
                if (result.equals("0000")) {
                    Gson gson = new Gson();
                    //转化成集合
                    List<TabNumBean> bean = gson.fromJson(body, new TypeToken<List<TabNumBean>>() {
                    }.getType());
                    listener.onSuccess(result + "", msg, bean);
                } else if (result.equals("0003")) {
                    listener.onTokenError();
                } else {
                    listener.onFailure(result + "", msg);
                }
            }
        });

    }

    @Override
    public void getOthersHomeAge(final String otherUserId, final IPersonalOhersHomeAgeListener listener) {
        // No empty check here: an empty id gives the bare other-user URL.
        String getPersonalUrl = Constant.personal.GETOTHERUSERINFO + otherUserId;
        HttpUtils.getReq(getPersonalUrl, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                //功能：获取其他用户的基本信息
                LogUtils.d("TAG", "获取个人主页的基本信息2，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    Gson gson = new Gson();
                    //转化成集合
                    List<UserIndfoBean> bean = gson.fromJson(body, new TypeToken<List<UserIndfoBean>>() {
                    }.getType());
                    listener.onSuccess(result + "", msg, bean);

                } else {
                    listener.onFailure(result + "", msg);
                }
            }
        });

    }


    /**
     * Gson serialises the four values in a RoomParameter, and the JSON is sent through
     * postRoomInfo rather than postReq.
     */
    @Override
    public void getMyRoomInfo(String token, String ucenterId, String operatorId, String queryUserId, final
    OnMyRoomInfoFinishedListener listener) {
        //获取直播间信息
        String url = Constant.LeXiu.POST_LIVING;
        RoomParameter parameter = new RoomParameter();
        parameter.setToken(token);
        parameter.setuCenterId(ucenterId);
        parameter.setOperatorId(operatorId);
        parameter.setQueryUserId(queryUserId);


        Gson gson = new Gson();
        String jsonString = gson.toJson(parameter);
        HttpUtils.postRoomInfo(url, jsonString, MediaType.parse
                        ("application/json; charset=utf-8"),
                new HttpListener() {
                    @Override
                    public void onResponse(String result, String body, String msg) {
                        LogUtils.d("chen", "获取个人主页直播基本信息  ，result=" + result + ", msg=" + msg + ", body=" + body);
                        if (result.equals("0000")) {
                            Gson gson = new Gson();
                            // The body is read as a single MyRoomInfo object, not a list.
                            MyRoomInfo info = gson.fromJson(body, MyRoomInfo.class);
                            listener.onSuccess(info);
                        } else {
                            // Any non-"0000" code ends in onFailed, which carries no code or
                            // message.
                            listener.onFailed();
                        }
                    }
                });
    }


}
