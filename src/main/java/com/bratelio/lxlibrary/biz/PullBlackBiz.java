/*
 * Asks the server to take a user off the blacklist. It posts {"followUserID": id} as JSON and
 * reads "result" and "uid" from the first element of the response array. onSuccess receives the
 * result flag as sent by the server, even when it is false. A non-"0000" code or a malformed body
 * calls onFailed, which carries no detail.
 */
package com.bratelio.lxlibrary.biz;

import com.bratelio.lxlibrary.biz.connector.IPullBlackBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PullBlackBiz implements IPullBlackBiz {
    @Override
    public void reportPull(final String followUserID, final IReportPullBlackListener listener) {

        String url = Constant.personal.DELECTBLACKLIST;
        // This try covers only building and sending the body. A failure here is printed, and the
        // listener is not called.
        try {
            JSONObject object = new JSONObject();
            object.put("followUserID", followUserID);
            HttpUtils.postReq(url, object.toString(), MediaType.parse("application/json; charset=utf-8"), new
                    HttpListener() {
                        @Override
                        public void onResponse(String result, String body, String msg) {
                            //从黑名单中移出好友
                            LogUtils.e("TAG", "移出黑名单，result=" + result + ", msg=" + msg + ", body=" + body);
                            if (result.equals("0000")) {
                                JSONArray jsonArray = null;
                                JSONObject object = null;
                                try {
                                    jsonArray = new JSONArray(body);
                                    object = jsonArray.getJSONObject(0);
                                    // A false result still reaches onSuccess, so the caller has to
                                    // check the flag.
                                    Boolean result1 = object.getBoolean("result");
                                    // A missing "uid" throws, and the call ends in onFailed even
                                    // though the result was read.
                                    String uid = object.getString("uid");
                                    listener.onSuccess(result1, uid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailed();
                                }
                            } else {
                                listener.onFailed();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
