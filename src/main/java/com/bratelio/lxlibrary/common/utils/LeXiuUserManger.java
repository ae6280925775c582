/*
 * Keeps the signed-in user's data as JSON through SPUtils under one key, and holds the parsed
 * object in a single shared instance. setUserData writes storage and the cached object together.
 * getUserInfo reads storage only while the cache is empty, and deleteUserInfo clears both. The
 * token and id getters go through getUserInfo, so they share that cache. A separate boolean key
 * holds the Wi-Fi auto-play flag, which does not depend on the user data.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.bean.base.UserData;

import org.json.JSONException;

/**
 * description：用户信息管理类
 */
public class LeXiuUserManger {

    private static LeXiuUserManger spMgr;
    public static final String USER_INFO_DETAIL_NAME = "LX_userInfoDetailSP";
    private UserData userData;

    public static final String WIFI_AUTO_PLAY_STATUS = "wifi_auto_play";


    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static LeXiuUserManger getInstance() {
        if (spMgr == null) {
            spMgr = new LeXiuUserManger();
        }
        return spMgr;
    }

    // ==================== 用户信息
    /**
     * 保存用户信息
     */
    public void setUserData(Context context,UserData mUserInfo) {

        SPUtils.put(context, USER_INFO_DETAIL_NAME, new Gson().toJson(mUserInfo));
        userData = mUserInfo;

    }

    /**
     * 得到用户数据
     */
    public UserData getUserInfo(Context context) {
        // Storage is read only while nothing is cached. deleteUserInfo clears the cache;
        // setUserData writes storage and replaces the cached object.
        if (userData == null) {
            // With no stored JSON the default is returned; if parsing gives null, the cache stays
            // empty and the next call reads storage again.
            String jsonStr = (String) SPUtils.get(context, USER_INFO_DETAIL_NAME, "");
            try {
                userData = parseJSONString(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userData;
    }

    /**
     * 删除用户数据
     */
    public void deleteUserInfo(Context context) {
        SPUtils.remove(context, USER_INFO_DETAIL_NAME);
        userData = null;
    }

    /**
     * 判断用户是否存在
     */
    public Boolean isContains(Context context) {
        // Checks storage only, not the cached object, so it follows the writes made by setUserData
        // and deleteUserInfo.
        return SPUtils.contains(context, USER_INFO_DETAIL_NAME);
    }

    /**
     * 将json字符串转换成相应的对象
     */
    public static UserData parseJSONString(String json) throws JSONException {
        Gson gson = new Gson();
        UserData info = gson.fromJson(json, UserData.class);
        if (info == null) {
            return null;
        } else {
            return info;
        }


    }

    /*
 * 从sp中获取用户信息
 */
    public UserData getUserData(Context context) {
        return getUserInfo(context);
    }

    /**
     * Get保存在sp中的token
     *
     * @param context
     * @return
     */
    public String getUserToken(Context context) {
        // Returns "" when no user is available; the second getUserInfo call is served from the
        // cache filled by the first.
        return getUserInfo(context) !=null? getUserInfo(context).getToken():"";
    }

    /**
     * Get保存在sp中的userId
     *
     * @param context
     * @return
     */
    public String getUserID(Context context) {

        // Returns "" when no user is available or StringUtils.stringEmpty reports the id as empty,
        // otherwise the stored id.
        return getUserInfo(context) !=null?(StringUtils.stringEmpty(getUserInfo(context).getUserId()))?"":getUserInfo(context).getUserId():"";
    }

    public void setWidiAutoPlayStatus(Context context, boolean opend) {
        // Stored under its own key, so deleteUserInfo leaves this setting in place.
        SPUtils.put(context, WIFI_AUTO_PLAY_STATUS, opend);

    }


    public boolean getWidiAutoPlayStatus(Context context) {
        // Reports true when the flag has never been saved.
        return (boolean) SPUtils.get(context, WIFI_AUTO_PLAY_STATUS, true);
    }

}
