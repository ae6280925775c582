/*
 * Sends the user's profile to the modify-info endpoint as a multipart form and reports the outcome
 * through the listener. The form carries the profile fields, an optional head image, device and
 * location details, and the session token and user id. A reply counts as success only when the
 * first entry of its "result" array has code "0000". Any other code still reaches onSuccess, with
 * false and the server's message. An empty body or any parse error ends in onFailure.
 */
package com.bratelio.lxlibrary.biz;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.biz.connector.IPerfectBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerfectBiz implements IPerfectBiz {

    /**
     * Builds the whole form synchronously, then hands it to HttpUtils.postReq; the listener is
     * called only from the HTTP callback.
     */
    @Override
    public void complete(String uerName, String password, String validcode, String sex,
                         String nickName, final String birthday, String selfMade, String headPicPath, Context ctx,
                         final IPerfectBizListener listener) {
        //post请求,保存个人资料

        String url = Constant.personal.MODIFYINFO;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data, so the server reads each part as a named form
        // field.
        builder.setType(MultipartBody.FORM);

        File file = null;
        // The image part is added only for a non-empty path; a null or empty path sends the
        // profile without an image.
        if (!TextUtils.isEmpty(headPicPath)) {
            file = new File(headPicPath);
            // The part is always named head_image.jpg with type image/jpg, whatever the source
            // file is called.
            builder.addFormDataPart("image", "head_image.jpg",
                    RequestBody.create(MediaType.parse("image/jpg"), file));
        }

        builder.addFormDataPart("username", uerName);
        builder.addFormDataPart("passwordMD5", password);
        builder.addFormDataPart("validcode", validcode);
        builder.addFormDataPart("sex", sex);
        builder.addFormDataPart("nickname", nickName);
        builder.addFormDataPart("birthday", birthday);
        builder.addFormDataPart("signature", selfMade);
        // With no location each coordinate falls back to 0.0, so the field is sent as the text
        // "0.0".
        builder.addFormDataPart("longitude", String.valueOf(null == CommonUtils.getLocation(ctx) ? 0.0 : CommonUtils.getLocation(ctx).getLongitude()));
        builder.addFormDataPart("latitude", String.valueOf(null == CommonUtils.getLocation(ctx) ? 0.0 : CommonUtils.getLocation(ctx).getLatitude()));
        builder.addFormDataPart("clientOsVersion", String.valueOf(Build.VERSION.SDK_INT));
        builder.addFormDataPart("clientCompany", String.valueOf(android.os.Build.MANUFACTURER));
        builder.addFormDataPart("clientModel", String.valueOf(android.os.Build.MODEL));
        // A null IP address is sent as an empty string.
        builder.addFormDataPart("ip", CommonUtils.getLocalIPAddress() == null ? "" : CommonUtils.getLocalIPAddress());
        builder.addFormDataPart("mac", CommonUtils.getMacAddress(ctx));
        // Token and user id are read from the UserManager singleton at the moment of the call.
        builder.addFormDataPart("centerToken", UserManager.getInstance().getToken());
        builder.addFormDataPart("centerUserId", UserManager.getInstance().getUserId());
        builder.addFormDataPart("clientType", "1");//android客户端的唯一标识

        // The version string is appended to a fixed prefix; the trailing empty string adds
        // nothing.
        builder.addFormDataPart("appVersion", "leyaoxiu_android_" + CommonUtils.getVersion(LeXiuApplication.getContext()) + "");

        HttpUtils.postReq(url, builder.build(), new HttpListener() {
            @Override
            public void onResponse(String resultCodeStr, String bodyStr, String msgStr) {
                // An empty body skips parsing and goes straight to onFailure.
                if (!StringUtils.stringEmpty(bodyStr)) {
                    try {
                        JSONObject bodyObj = new JSONObject(bodyStr.toString());
                        // "result" is read as text and then parsed again as a JSON array; only its
                        // first element is used.
                        JSONArray resultObj = new JSONArray(bodyObj.getString("result"));
                        String code = resultObj.getJSONObject(0).getString("code");
                        String msg = resultObj.getJSONObject(0).getString("message");
                        if (code.equals("0000")) {
                            listener.onSuccess(true, msg);
                        } else {
                            listener.onSuccess(false, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailure();
                    }

                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
