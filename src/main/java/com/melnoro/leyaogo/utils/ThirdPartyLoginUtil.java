/*
 * Runs a ShareSDK user-info authorization for one named platform and reports the result on the
 * main thread. setPlatformName must be set before login, and setLoginListener optionally. login
 * drops any valid authorization, installs a listener and requests user info. The listener turns
 * user-info results into Handler messages: 1 for cancel, 2 for error and 3 for success.
 * handleMessage shows a toast for each, and on success passes the platform name and user data to
 * the listener.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.melnoro.leyaogo.listener.OnLoginListener;

import java.util.HashMap;

/**
 * description：第三方登录的工具类
 * <p>
 */

public class ThirdPartyLoginUtil implements Handler.Callback {
    private String platformName;
    private OnLoginListener loginListener;
    private Context context;
    /**
     * Bound to the main looper, so messages from the SDK callbacks are handled on the thread where
     * toasts can be shown.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // Only the application context is kept for the toasts; it is stored even when the method
        // returns early below.
        this.context = context.getApplicationContext();
        // A missing name or an unknown platform returns silently, with no message or callback.
        if (platformName == null) {
            return;
        }
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }
        // 已授权则移除授权
        if (platform.isAuthValid()) {
            // Dropping a still-valid authorization means each login goes through authorization
            // again.
            platform.removeAccount(true);
        }
            platform.SSOSetting(false);
            // 设置监听
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only ACTION_USER_INFOR results are forwarded; other actions produce no
                    // message.
                    if (i == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg2 = i;
                        // The platform name and user data travel together; handleMessage reads
                        // them back by index 0 and 1.
                        msg.obj = new Object[]{platform.getName(), hashMap};
                        handler.sendMessage(msg);
                    }

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (i == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg2 = i;
                        msg.obj = throwable;
                        handler.sendMessage(msg);
                    }
                    // The stack trace is printed for every action, including those not forwarded.
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (i == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg2 = i;
                        msg.obj = platform;
                        handler.sendMessage(msg);
                    }
                }
            });

            // Requesting user info starts the flow that ends in one of the listener callbacks
            // above.
            platform.showUser(null);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: { // 取消
                Toast.makeText(context, "canceled", Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: { // 失败
                // The error case expects a Throwable in obj, matching what onError sends.
                Throwable throwable = (Throwable) message.obj;
                String text = "caught error: " + throwable.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

                throwable.printStackTrace();
            }
            break;
            case 3: { // 成功
                Object[] objs = (Object[]) message.obj;
                String platformName = (String) objs[0];
                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();

                HashMap<String, Object> hashMap = (HashMap<String, Object>) objs[1];
                // The listener's return value does not change the result, since both paths return
                // false.
                if (loginListener != null && loginListener.onLogin(platformName, hashMap)) {
                    return false;
                }
            }
            break;
        }
        return false;
    }
}
