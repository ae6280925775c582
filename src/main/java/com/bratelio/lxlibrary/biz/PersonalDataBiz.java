/*
 * Fetches a user profile and passes it to the listener as a list of UserIndfoBean. With an empty
 * id it asks for the caller's own profile; otherwise it asks for the given user's profile. Only
 * result code "0000" leads to parsing. Any other code, or a body that is not a JSON array with an
 * object at index 0, ends in onFailure.
 */
package com.bratelio.lxlibrary.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.biz.connector.IPersonalDataBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataBiz implements IPersonalDataBiz {

    @Override
    public void getPersonalData(String otherUserId, final IPersonalDataBizListener listener) {

        //获取个人资料
        String getPersonalUrl = Constant.personal.GETUSERINFO;
        // A null or empty id keeps the own-profile URL. Otherwise the id is appended directly, for
        // example "42" gives GETOTHERUSERINFO + "42".
        if (!TextUtils.isEmpty(otherUserId)) {
            getPersonalUrl = Constant.personal.GETOTHERUSERINFO + otherUserId;
        }

        HttpUtils.getReq(getPersonalUrl, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.e("TAG", "======9999=========result=" + result + ", msg=" + msg + ", body=" + body);
                // Only "0000" leads to parsing; any other code is passed straight to onFailure
                // together with the server's message.
                if (result.equals("0000")) {
                    JSONArray jsonArray = null;
                    JSONObject object = null;
                    try {
                        // The body must be a JSON array with at least one element. Otherwise
                        // JSONException is thrown here, before Gson runs, and goes to onFailure.
                        jsonArray = new JSONArray(body);
                        object = jsonArray.getJSONObject(0);

                        Gson gson = new Gson();
                        //转化成集合
                        List<UserIndfoBean> bean = gson.fromJson(body, new TypeToken<List<UserIndfoBean>>() {
                        }.getType());

                        listener.onSuccess(result + "", msg, bean);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the listener gets the exception text instead of the
                        // server message.
                        listener.onFailure(result + "", e.getMessage());
                    }

                } else {
                    listener.onFailure(result + "", msg);
                }
            }
        });
    }
}
