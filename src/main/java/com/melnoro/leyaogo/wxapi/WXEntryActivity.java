/*
 * Handles requests that the WeChat SDK forwards into the app through ShareSDK's handler activity.
 * An incoming message brings the app's launcher screen forward, and a show-message request toasts
 * the extension info of an app-extend object. createWxApi is a separate static helper that builds
 * and registers an API instance.
 */
package com.melnoro.leyaogo.wxapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity {
    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        if (message != null) {
            // Any non-null message relaunches this package through its launcher intent; the
            // message content itself is not read.
            startActivity(getPackageManager().getLaunchIntentForPackage(
                    getPackageName()));
        }
    }

    // 微信请求展示消息时，弹出消息中的扩展信息
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        if ((message != null) && (message.mediaObject != null)
                && ((message.mediaObject instanceof WXAppExtendObject))) {
            Toast.makeText(this, ((WXAppExtendObject) message.mediaObject).extInfo,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static IWXAPI createWxApi(Context context, String appKey) {
        // An empty key only raises a toast; creation and registration below still run with that
        // key.
        if (TextUtils.isEmpty(appKey))
            Toast.makeText(context.getApplicationContext(), "app_id 不能为空", Toast.LENGTH_SHORT).show();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appKey, true);
        wxApi.registerApp(appKey);

        return wxApi;
    }
}//end WXEntryActivity
