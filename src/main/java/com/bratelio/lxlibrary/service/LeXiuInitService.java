/*
 * Connects the host live module's login, logout, operator-id and profile events to this library's
 * user store, the fusion-login presenter, the discovery user manager and an MQTT message channel.
 * initService registers a tourist account when no visitor token is stored, installs the login and
 * jump callbacks, starts MQTT on a background task and starts PollingService on a repeating
 * schedule. A successful host login stores the user, calls fusionLogin and restarts MQTT. The
 * server's answer arrives in fusionLoginResult, which either keeps the returned user or falls back
 * to visitor mode. The visitor flag is kept both in SPUtils and in the static
 * LeXiuApplication.isVisitor.
 */
package com.bratelio.lxlibrary.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.DiscoverEventMsg;
import com.alnolin.discover.http.protocol.DiscoverUser;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.bratelio.leyaoxiu2.live.BaseInitService;
import com.bratelio.leyaoxiu2.live.LegoEventCallback;
import com.bratelio.leyaoxiu2.live.LexiuJumpCallback;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.lexiu.PollingUtils;
import com.bratelio.lxlibrary.mqtt.MQTTClient;
import com.bratelio.lxlibrary.presenter.FusionLoginPresenter;
import com.bratelio.lxlibrary.presenter.MyTouristRegisterOrLoginPresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.view.IMyTouristRegisterOrLoginView;
import com.bratelio.lxlibrary.view.LogInCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeXiuInitService extends LiveInitService implements IMyTouristRegisterOrLoginView, LogInCallBack{
    /**
     * The service passes itself as the LogInCallBack, so the answer to every fusionLogin call
     * comes back through fusionLoginResult.
     */
    private FusionLoginPresenter mPresenter = new FusionLoginPresenter(LeXiuInitService.this);
    public static final String LOGIN_SUCCESS = "login_success";
    /**
     * Interval handed to PollingUtils.startPollingService for the heartbeat PollingService.
     */
    private int seconds = 10;
    /**
     * Lazily creates the shared instance with double-checked locking. The second null check inside
     * the synchronized block stops two threads that both saw null from each creating an instance.
     */
    public static BaseInitService getInstance(){
        if(initService == null){
            synchronized (LeXiuInitService.class){
                if (initService == null){
                    initService = new LeXiuInitService();
                }
            }
        }
        return initService;
    }
    /**
     * Tourist register-or-login requests report back through showTouristRegisterOrLoginSuccess and
     * showTouristRegisterOrLoginFailed.
     */
    private MyTouristRegisterOrLoginPresenter mRegisterOrLoginPresenter = new MyTouristRegisterOrLoginPresenter(this);
    @Override
    public void initService(Context context) {
        super.initService(context);
        // A tourist account is requested only when the stored visitor token fails
        // StringUtils.isNotEmpty.
        if (!StringUtils.isNotEmpty(DiscoverUserManager.getInstance().getVisitorToken())){
            mRegisterOrLoginPresenter.postTouristRegisterOrLogin(getContext());
        }
        setLegoLoginCallback(new LegoEventCallback() {

            @Override
            public void onLoginSuccess(String cUcenterId, String userName,
                                       String userHead, String token,
                                       String legoUserId) {
                // Any previously stored user is deleted first, so the store holds only the user
                // from this login.
                if (LeXiuUserManger.getInstance().isContains(context)){
                    LeXiuUserManger.getInstance().deleteUserInfo(context);
                }
                UserData userData = new UserData();
                userData.setNickname(userName);
                userData.setUserId(cUcenterId);
                userData.setHeadImageUrl(userHead);
                userData.setToken(token);
                LeXiuUserManger.getInstance().setUserData(context,userData);

                // Builds the app type from the version, e.g. version "2.1" gives
                // "leyaoxiu_android_2.1".
                String appType="leyaoxiu_android_"+ CommonUtils.getVersion(context);

                // The call is answered asynchronously in fusionLoginResult, which may replace the
                // user data stored just above with the server's first record.
                mPresenter.fusionLogin(legoUserId,cUcenterId,token,appType);

                DiscoverUserManager.getInstance().setOperatorId(legoUserId);
                DiscoverUserManager.getInstance().setuCenterId(cUcenterId);
                EventBus.getDefault().post(new DiscoverEventMsg("2"));

                VideoLogic.updateUserInfoReq(token,cUcenterId);
                // MQTT is rebuilt so that initMQTT reads the newly stored user id. A new task
                // object is created each time because an AsyncTask instance can be executed only
                // once.
                new LeXiuInitService.InitMQTTTask().execute();
            }

            @Override
            public void onLogout() {

                // Logout clears the stored user, tears down MQTT, registers a tourist account
                // again and clears the discovery user. MQTT is not restarted here.
                LeXiuUserManger.getInstance().deleteUserInfo(context);
                MQTTClient.getInstance().onDestroy();
                mRegisterOrLoginPresenter.postTouristRegisterOrLogin(getContext());
                DiscoverUserManager.getInstance().setUserInfo(null);
            }

            @Override
            public void onOperatorIdChange(String legoOperatorId) {
                Log.d(TAG, "onOperatorIdChange: operatorId = " + legoOperatorId);
                // The operator id is persisted under the key "operatorId" and is also handed to
                // the discovery manager before the event is posted.
                SPUtils.put(LeXiuApplication.getContext(), "operatorId", legoOperatorId);
                DiscoverUserManager.getInstance().setOperatorId(legoOperatorId);
                EventBus.getDefault().post(new DiscoverEventMsg("1"));
            }

            @Override
            public void onBuyGoodsSuccess(String orderId, String productBody,
                                          String productNo) {

            }

            @Override
            public void onUserInfoChange(String cUcenterId, String userName,
                                         String userHead) {
                // Uses the token and id held by UserManager rather than the values passed to this
                // callback.
                VideoLogic.updateUserInfoReq(UserManager.getInstance().getToken(),UserManager.getInstance().getUCenterId());
            }
        });

        initLexiuJumpCallback(new LexiuJumpCallback() {
            @Override
            public void jumpToUserMainActivity(Context context, String userId, int fromPage) {
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID", userId);
                // The page extra is sent as a string, e.g. fromPage 3 becomes "3".
                intent.putExtra("page", fromPage+"");
                context.startActivity(intent);
            }

            @Override
            public void jumpToLeYaoStar() {
            }
        });

        // Initial MQTT start. When no user is stored yet, initMQTT passes an empty user id.
        new LeXiuInitService.InitMQTTTask().execute();
        // Starts the repeating heartbeat. onDestroySerivce stops it.
        PollingUtils.startPollingService(getContext(), seconds, PollingService.class, PollingService.ACTION);
    }

    @Override
    public void onDestroySerivce() {
        // Polling is stopped before the base class tears down.
        PollingUtils.stopPollingService(getContext(), PollingService.class, PollingService.ACTION);
        super.onDestroySerivce();
    }

    /**
     * Runs initMQTT on a background thread, so the MQTT setup stays off the caller's thread.
     */
    private class InitMQTTTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            initMQTT();
            return null;
        }
    }

    private void initMQTT(){
        // Any existing client is destroyed first, so repeated runs after each login do not leave
        // an old session behind.
        MQTTClient.getInstance().onDestroy();
        // Stays empty when no user is stored. initMQTT is then called with "".
        String userId = "";
        if (LeXiuUserManger.getInstance().getUserInfo(getContext())!= null){
            userId = LeXiuUserManger.getInstance().getUserInfo(getContext()).getUserId();
        }
        MQTTClient.getInstance().initMQTT(userId,
                new MQTTClient.InitCallback(){
                    @Override
                    public void success() {
                        Log.d("chen","MQTT初始化成功。");
                        // connect runs only after initialisation reports success. On failure
                        // nothing is retried.
                        connect();
                    }

                    @Override
                    public void failure() {
                        Log.d("chen","MQTT初始化失败。");
                    }
                },
                true);
    }

    private void connect(){
        MQTTClient.getInstance().connectMqttServer(new MQTTClient.ConnectCallBack() {
            @Override
            public void msgNotify(String topic, String data) {
                LogUtils.d("chen", "topic   " + topic + "    msg  " + data);
                Intent intent = null;
                // Messages on only two topics are forwarded. The push-record topic and the current
                // user's private-letter topic each become a broadcast with its own action, with
                // the payload as a string extra. Other topics are dropped.
                if(topic.equals("/leyaoxiu/web_leyaoxiu/messagePushRecord")){
                    intent = new Intent("com.leyaoxiu.intent.action.MESSAGE_PUSH_RECORD");
                    intent.putExtra("messagePushRecord", data);
                } else if(topic.equals("/leyaoxiu/privateLetter/" + LeXiuUserManger.getInstance().getUserInfo(getContext()).getUserId())){
                    intent = new Intent("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER");
                    intent.putExtra("privateLetter", data);
                }
                if (intent != null) {
                    getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onConnectSuccess() {
                String userId = LeXiuUserManger.getInstance().getUserID(getContext());
                // The private-letter topic is subscribed only when a user id is stored. The
                // push-record topic is subscribed in every case.
                if(!StringUtils.stringEmpty(userId))
                    subscribeMessage("/leyaoxiu/privateLetter/" + userId);
                subscribeMessage("/leyaoxiu/web_leyaoxiu/messagePushRecord");
            }

            @Override
            public void onFailure() {
                LogUtils.d("chen","MQTT onFailure");
            }

            @Override
            public void onDisconnected() {
                // On disconnect the client is destroyed and no reconnect is attempted here. The
                // next InitMQTTTask builds a new one.
                MQTTClient.getInstance().onDestroy();
                LogUtils.d("chen","退出MQTT  ");
            }
        });
    }

    @Override
    public void fusionLoginResult(List<UserData> list) {
        // A non-empty list means the fused login succeeded. The first record replaces the stored
        // user, visitor mode is turned off in both places, and the same user is mirrored into
        // DiscoverUserManager. Its private-letter topic is then subscribed on the current MQTT
        // client.
        if (list != null && list.size() > 0){
            if (LeXiuUserManger.getInstance().isContains(getContext())){
                LeXiuUserManger.getInstance().deleteUserInfo(getContext());
            }
            LeXiuUserManger.getInstance().setUserData(getContext(),list.get(0));
            SPUtils.put(getContext(), "isVisitor",false);
            LeXiuApplication.isVisitor = false;
            UserData userData = list.get(0);
            DiscoverUser discoverUser = new DiscoverUser();
            discoverUser.setToken(userData.getToken());
            discoverUser.setUserIcon(userData.getHeadImageUrl());
            discoverUser.setUserId(userData.getUserId());
            discoverUser.setUserName(userData.getUsername());
            DiscoverUserManager.getInstance().setUserInfo(discoverUser);
            subscribeMessage("/leyaoxiu/privateLetter/" + userData.getUserId());
        }else{
            // A null or empty list reverts to visitor mode: the user is cleared, MQTT is torn down
            // and a tourist login is requested again.
            LeXiuApplication.isVisitor = true;
            SPUtils.put(getContext(), "isVisitor",true);
            LeXiuUserManger.getInstance().deleteUserInfo(getContext());
            MQTTClient.getInstance().onDestroy();
            mRegisterOrLoginPresenter.postTouristRegisterOrLogin(getContext());
        }
    }

    @Override
    public void showTouristRegisterOrLoginFailed(String msg) {
        // Success and failure of the tourist request both leave the app in visitor mode.
        SPUtils.put(getContext(), "isVisitor",true);
        LeXiuApplication.isVisitor = true;
    }

    @Override
    public void showTouristRegisterOrLoginSuccess() {
        SPUtils.put(getContext(), "isVisitor",true);
        LeXiuApplication.isVisitor = true;
    }

    private void subscribeMessage(String channel){
        // Results are ignored: both callbacks are empty, so a failed subscription is not reported.
        MQTTClient.getInstance().subscribeMessage(channel, new MQTTClient.SubscribeCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
}
