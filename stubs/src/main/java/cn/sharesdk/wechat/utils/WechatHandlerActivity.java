// Stand-in for ShareSDK's screen that WeChat opens with its requests. No WeChat client runs here,
// so no request ever arrives and the handlers are only there to be overridden.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
