/*
 * Serves as a lazily created singleton hub between this module and a host app. The host registers
 * callback implementations. Each accessor, such as share or jumpLive, reuses one cached API
 * wrapper and rebinds it to the latest registered callback on every call, so a callback set later
 * still takes effect. Event methods such as onLegoLoginSuccess fan out to every registered
 * LegoEventCallback in the order they were added. It also holds a Context set through initService
 * and a Wi-Fi change flag.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaseInitService {

    public static BaseInitService initService;
    /**
     * Listeners for login, logout, purchase and user changes; duplicates are kept, so a callback
     * added twice is notified twice, and no method here removes entries.
     */
    List<LegoEventCallback> loginCallbacks = new ArrayList<LegoEventCallback>();
    private boolean isWifiChange = false;
    Context context;

    /**
     * The outer null test skips locking once the instance exists, and the inner test keeps two
     * threads that both passed it from each creating an instance.
     */
    public static BaseInitService getInstance() {
        if (initService == null) {
            synchronized (LiveInitService.class) {
                if (initService == null) {
                    initService = new BaseInitService();
                }
            }

        }
        return initService;
    }

    public boolean isWifiChange() {
        return isWifiChange;
    }

    public void setWifiChange(boolean wifiChange) {
        isWifiChange = wifiChange;
    }

    /**
     * Only stores the context for getContext; no other setup happens here.
     */
    public void initService(Context context) {
        this.context = context;

    }

    public void onServiceStartCommand() {


    }

    public void onDestroySerivce() {

    }

    public Context getContext() {
        return context;
    }

    LegoShareCallback legoShareCallback;
    public void initLegoShareCallback(LegoShareCallback legoShareCallback) {
        this.legoShareCallback = legoShareCallback;
    }
    LexiuJumpCallback lexiuJumpCallback;
    public void initLexiuJumpCallback(LexiuJumpCallback lexiuJumpCallback) {
        this.lexiuJumpCallback = lexiuJumpCallback;
    }
    LiveJumpCallback liveJumpCallback;
    public void initLiveJumpCallback(LiveJumpCallback liveJumpCallback) {
        this.liveJumpCallback = liveJumpCallback;
    }
    LegoJumpCallback legoJumpCallback;
    public void initLegoJumpCallback(LegoJumpCallback legoJumpCallback) {
        this.legoJumpCallback = legoJumpCallback;
    }

    LegoShareAPI shareAPI ;
    /**
     * The wrapper is created once but rebound on every call, so if initLegoShareCallback was never
     * called it holds null and its methods do nothing.
     */
    public LegoShareAPI share() {
        if(shareAPI==null){
            shareAPI = new LegoShareAPI();
        }
        shareAPI.setLegoShareCallback(legoShareCallback);
        return shareAPI;
    }

    LexiuJumpAPI lexiuJumpAPI;
    public LexiuJumpAPI jumpLeXiu() {
        if(lexiuJumpAPI==null){
            lexiuJumpAPI=new LexiuJumpAPI();
        }
        lexiuJumpAPI.setLexiuJumpCallback(lexiuJumpCallback);
        return lexiuJumpAPI;
    }

    LiveJumpAPI liveJumpAPI;
    public LiveJumpAPI jumpLive() {
        if(liveJumpAPI==null){
            liveJumpAPI=new LiveJumpAPI();
        }
        liveJumpAPI.setLiveJumpCallback(liveJumpCallback);
        return liveJumpAPI;
    }

    LegoJumpAPI legoJumpAPI;
    public LegoJumpAPI jumpLego(){
        if(legoJumpAPI==null){
            legoJumpAPI=new LegoJumpAPI();
        }
        legoJumpAPI.setLegoJumpCallback(legoJumpCallback);
        return legoJumpAPI;
    }

    /**
     * Arguments pass to each listener in the same order, so openId arrives in the leyaoId
     * parameter and gameUserId in operator.
     */
    public void onLegoLoginSuccess(String accessToken, String openId, String gameUserId, String legoNickName, String headPic) {
        if (loginCallbacks != null && loginCallbacks.size() > 0) {
            for (LegoEventCallback callback : loginCallbacks) {

                callback.onLoginSuccess(accessToken, openId, gameUserId, legoNickName, headPic);
            }
        }
    }

    public void onLegoLogout() {
        if (loginCallbacks != null && loginCallbacks.size() > 0) {
            for (LegoEventCallback callback : loginCallbacks) {

                callback.onLogout();
            }
        }
    }

    public void onLegoBuyGiftSuccess(String money, String buyNumber, String callback_info) {
        if (loginCallbacks != null && loginCallbacks.size() > 0) {
            for (LegoEventCallback callback : loginCallbacks) {

                callback.onBuyGoodsSuccess(money, buyNumber, callback_info);
            }
        }
    }

    public void onOperatorIdChange(String operatorId) {
        if (loginCallbacks != null && loginCallbacks.size() > 0) {
            for (LegoEventCallback callback : loginCallbacks) {
                callback.onOperatorIdChange(operatorId);
            }
        }
    }

    public void onUserInfoChange(String legoNickName, String headPic, String accessToken) {
        if (loginCallbacks != null && loginCallbacks.size() > 0) {
            for (LegoEventCallback callback : loginCallbacks) {
                callback.onUserInfoChange(legoNickName, headPic, accessToken);
            }
        }
    }



    /**
     * Appends rather than replaces; e.g. calling it with A and then B leaves both notified on
     * every event.
     */
    public void setLegoLoginCallback(LegoEventCallback loginCallback) {
        if (loginCallbacks != null) {
            loginCallbacks.add(loginCallback);
        }

    }
}
