/*
 * Opens a customer-service chat through the Rong IM SDK without showing any screen of its own.
 * onCreate reads the cached user details and token, fills in the nickname and avatar URL, then
 * either fetches a token from the server or connects with the cached one. A successful connection
 * opens the chat and refreshes the SDK's cached profile for the current user. The activity calls
 * finish at the end of onCreate, so the network callbacks run after it has begun finishing.
 */
package com.melnoro.leyaogo.ui.activity.rong;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 联系客服
 */
public class ContactServerActivity extends AppCompatActivity {


    private String loginName;
    private String nickName;
    private String avatarUrl;
    /**
     * Must be set before loadNickName, loadAvatarUrl and fetchToken, all of which dereference it.
     */
    private UserDetailsInfo userDetails;
    /**
     * Defaults to empty so getImToken receives "" when the user has no picture.
     */
    String userPic = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_server);

        String rongYunToken = Utils.getRongYunToken();
        userDetails = Utils.getUserDetailsInfo();
        // Nickname and avatar are filled in here, before connecting, because the connect path and
        // the user-info provider read these fields.
        loadNickName();
        loadAvatarUrl();

        if (CheckUtils.isBlank(rongYunToken)) {
            fetchToken();
        } else {
            connectRong(rongYunToken);
        }
        registerUserInfoProvider();

        finish();
    }

    private void loadAvatarUrl() {
        avatarUrl = Utils.toFullImageUrl(userDetails.getUserPic());
        if (CheckUtils.isBlank(avatarUrl)) {
            avatarUrl = "http://";
        }
    }

    private void loadNickName() {
        nickName = userDetails.getNickName();
        if (CheckUtils.isBlank(nickName)) {
            // Normalises a blank or null nickname to "" before it goes into the service info and
            // the cache refresh.
            nickName = "";
        }
    }

    private void startCustomerService() {
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo
                .Builder()
                .nickName(nickName)
                .build();
        // A blank id shows a toast and no chat is opened.
        String rongyunId = Utils.getRongyunId();

        if (CheckUtils.isBlank(rongyunId)) {
            XToastUtils.showToast("您好未选择运营商,请选择运营商");

        } else {
            RongIM
                    .getInstance()
                    .startCustomerServiceChat(this, rongyunId, "", csInfo);
        }
    }


    private void registerUserInfoProvider() {
        // The second argument, true, asks RongIM to cache the UserInfo the provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Only the current user's own id is answered here; other ids get no local profile.
                if (!String.valueOf(userDetails.getUserId()).equals(userId)) {
                    return null;
                }
                return new UserInfo(String.valueOf(userDetails.getUserId()),
                        userDetails.getNickName(), Uri.parse(avatarUrl));
            }
        }, true);
    }

    private void fetchToken() {
        long userId = userDetails.getUserId();
        // Uses the mobile number as the login name when the nickname is blank.
        if (CheckUtils.isBlank(userDetails.getNickName())) {
            loginName = userDetails.getUserMobile();
        } else {
            loginName = userDetails.getNickName();
        }
        if (userDetails.getUserPic() != null) {
            userPic = userDetails.getUserPic();
        }
        AccountApi.getImToken(this, userId, loginName, userPic, new JsonCallback<String>(this) {

            @Override
            public void onSuccess(String token, Call call, Response response) {
                // The token is stored before connecting, so a later launch skips the server
                // request.
                Utils.setRongYunToken(token);
                connectRong(token);
            }
        });
    }

    private void connectRong(String rongYunToken) {
        RongIM.connect(rongYunToken, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                // A rejected token is replaced by fetching a new one, whose success callback
                // connects again.
                fetchToken();
            }

            @Override
            public void onSuccess(String userId) {
                onConnected(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XToastUtils.showToast("连接客服失败,请稍后重试");
            }

            // A helper inside the anonymous callback, not an SDK override: it opens the chat first
            // and then pushes the current user's profile into the cache.
            public void onConnected(String userId) {
                startCustomerService();
                refreshCurrentUser();
            }
        });
    }

    private void refreshCurrentUser() {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userDetails.getUserId()), nickName, Uri.parse(avatarUrl)));
    }

}
