/*
 * Adds a user to the blacklist. It posts {"followUserID": id} as JSON, and on code "0000" passes
 * the first array element's "result" flag and "uid" to onSuccess. Any other code, or a body
 * missing either key, calls onFailed with no detail.
 */
package com.bratelio.lxlibrary.biz;

import com.bratelio.lxlibrary.biz.connector.IPushBlackBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBlackBiz implements IPushBlackBiz {
    @Override
    public void reportPush(final String followUserID, final IReportPushBlackListener listener) {
        String url = Constant.personal.SETBLACKLIST;
        // Only body building and sending are inside this try; a failure there is printed and no
        // callback runs.
        try {
            JSONObject object = new JSONObject();
            object.put("followUserID", followUserID);
            HttpUtils.postReq(url, object.toString(), MediaType.parse("application/json; charset=utf-8"), new
                    HttpListener() {
                @Override
                public void onResponse(String result, String body, String msg) {

                    if (result.equals("0000")) {
                        JSONArray jsonArray = null;
                        JSONObject object = null;
                        try {
                            jsonArray = new JSONArray(body);
                            object = jsonArray.getJSONObject(0);
                            // A false flag is still delivered through onSuccess.
                            Boolean result1 = object.getBoolean("result");
                            String uid = object.getString("uid");
                            listener.onSuccess(result1, uid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed();
                        }
                    } else {
                        // A non-"0000" code gives onFailed, and the server's message is dropped.
                        listener.onFailed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
