/*
 * Plays a live room's video stream and drives the room overlay dialog around it. onCreate reads
 * the RoomInfo extra, subscribes to the room's MQTT topic and the event bus, binds an
 * RtmpPlayContext to the player view and requests an orientation from the room's screen type.
 * Building the room dialog (in onAttachedToWindow for portrait rooms, and in
 * onConfigurationChanged after each configuration change unless isCloseRoom is set) sends a login
 * request tagged with a fresh uuid. Only the login reply carrying that uuid starts playback. Room
 * switches, closed rooms, the goods jump with an optional floating player, and orientation changes
 * all arrive as event-bus messages on the main thread and reuse the same play context.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.live.bql.rtmpplaycore.api.RtmpPlayContext;
import com.live.bql.rtmpplaycore.api.RtmpPlayListener;
import com.live.bql.rtmpplaycore.render.BQLVideoPlayView;
import com.live.bql.rtmpvrcore.VRLive;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.NetUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.LoginRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.room.SwitchRoomResp;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.DoubleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.dialog.SingleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.StopRoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.standout.RoomFloatWindow;
import com.bratelio.leyaoxiu2.live.ui.room.standout.SettingsCompat;
import com.bratelio.leyaoxiu2.mqtt.MQTTClient;
import com.bratelio.leyaoxiu2.mqtt.MqttTopicManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看直播间
 */
public class LiveRoomActivity extends BaseActivity implements RtmpPlayListener {
    static {
        // Runs once when the class is first initialized, so the native library is loaded before
        // initView creates any play context.
        System.loadLibrary("RtmpPushCore");
    }

    /**
     * Intent extra key; the caller must put a Serializable RoomInfo under it, otherwise onCreate
     * finishes straight away.
     */
    public static final String ROOM_INFO = "roominfo";

    /**
     * Room currently shown; switching rooms replaces it, and its room id selects the MQTT topic
     * for subscribing and unsubscribing.
     */
    private RoomInfo roomInfo;
    /**
     * Keeps onAttachedToWindow from building the dialog a second time; it is cleared only on the
     * portrait path.
     */
    private boolean isFirst = true;
    //直播间弹框
    private RoomDialog roomDialog;
    private RtmpPlayContext mPlayContext;//播放上下文
    private BQLVideoPlayView playerView;
    /**
     * Uuid of the most recent login request; a LoginRoomResp carrying any other uuid is ignored.
     */
    private String login_uuid;
    /**
     * Once true, configuration changes stop rebuilding the room dialog; it is set on a closed room
     * in landscape and on a screen-change message, and nothing here resets it.
     */
    private boolean isCloseRoom = false;

    /**
     * Set when the user is sent to the overlay-permission settings, so that onResume can finish
     * the pending goods jump.
     */
    private boolean isSettingFloat = false;
    /**
     * Goods id from the last float-window request; checkIsFloatAndGoods reuses it after the user
     * returns from settings.
     */
    private String jumpGoodsId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOnLight();
        Log.d("TEST", "Live Room onCreate");
        // If the extra is missing, nothing is registered or created, which is why onDestroy checks
        // roomInfo and mPlayContext for null.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);
        if (roomInfo == null) {
            finish();
        } else {
            registerMqttPush();
            registerEventBus();
            if (NetUtils.isNetworkMobile(getContext())) {
                showToastShort(getString(R.string.live_network_4g_tip));
            }
            initView();
            // Landscape rooms get no dialog in onAttachedToWindow, so their dialog is built in
            // onConfigurationChanged once the requested rotation takes effect.
            changeRoomScreenType();
        }
    }

    //切换直播间，进入房间的方向息息相关
    private void changeRoomScreenType() {
        // Only the exact string "2" selects landscape; any other screen type, including "1", gives
        // portrait.
        if (roomInfo.getScreenType().equals("2")) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Dismisses any earlier dialog so only one is on screen, then builds a new one for the current
     * room. It shows loading until OnRtmpPlayStateMessage reports playing, and finally logs in.
     * Because this runs on every accepted configuration change, each rotation sends a new login
     * with a new uuid.
     */
    private void initRoomDialog() {
        if (roomDialog != null) {
            roomDialog.dismiss();
            roomDialog = null;
        }
        //初始化直播间弹框
        roomDialog = new RoomDialog(this, this, "common", roomInfo.getRoomId());
        roomDialog.showLoadingView();
        roomDialog.setRoomInfo(roomInfo);
        if (roomInfo.getType() == 2) {
            //VR直播间
            roomDialog.setVRControlView(playerView);
        }
        roomDialog.show();

        //进入直播间
        loginRoom();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // For landscape rooms isFirst stays true, but the dialog still comes from the
        // configuration change triggered in onCreate.
        if (isFirst) {
            if (!roomInfo.getScreenType().equals("2")) {
                initRoomDialog();
                isFirst = false;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_room;
    }

    /**
     * 进入直播间
     */
    private void loginRoom() {
        // A new temporary uuid per call lets onLoginRoomResp drop replies to superseded logins,
        // such as one sent just before a rotation rebuilt the dialog.
        login_uuid = UUIDUtil.getTempUUID();
        RoomLogic.loginRoomReq(UserManager.getInstance().getUserId(), roomInfo.getRoomId(), login_uuid);
    }

    /**
     * 切换直播间
     */
    private void switchRoom() {
        // Stops the old stream and unsubscribes the old room topic before the request. The request
        // itself is sent 500 ms later with the old room id, and the reply is handled in
        // onSwitchRoomResp, which dismisses the progress dialog shown here.
        mPlayContext.StopPlaying();
        roomDialog.showLoadingView();
        dialog.show();
        unregisterMqttPush();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RoomLogic.switchRoomReq(UserManager.getInstance().getUserId(), roomInfo.getRoomId());
            }
        }, 500);
    }

    /**
     * Shows the closed-room dialog in place of the room dialog and stops playback. In landscape it
     * sets isCloseRoom first, so the flip to portrait does not rebuild the room dialog and log in
     * again.
     */
    private void gotoStopRoom(RoomInfo roomInfo) {
        if (roomDialog != null) {
            roomDialog.dismiss();
        }
        mPlayContext.StopPlaying();
        StopRoomDialog stopRoom = new StopRoomDialog(getContext(), roomInfo, "common", null);
        stopRoom.show();
        // Compares the requested orientation, not the physical one, matching what
        // changeRoomScreenType and changeScreenOrientation set.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isCloseRoom = true;
            changeScreenOrientation();
        }
    }

    @Override
    public void initView() {
        //创建播放view，并且绑定
        playerView = (BQLVideoPlayView) findViewById(R.id.playerView);
        //设置绑定view
        mPlayContext = RtmpPlayContext.CreateAVContext(this);
        mPlayContext.SetSurfacePreview(playerView);

        if (roomInfo.getType() == 2) {
            //VR直播间;
            mPlayContext.SetVRLiveEnabled(true);
            mPlayContext.SetVRLiveOperation(VRLive.VRLiveViewType.VRLiveViewTouchAndMotion);
        } else {
            mPlayContext.SetVRLiveEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRoomResp(LoginRoomResp loginRoomResp) {
        // Replies are ignored unless their uuid matches the latest login. A success with a null
        // room info falls through to the "1032" check rather than starting playback.
        if (loginRoomResp.checkUUID(login_uuid)) {
            if (loginRoomResp.isSuccess() && loginRoomResp.getRoomInfo() != null) {
                roomDialog.setRoomInfo(loginRoomResp.getRoomInfo());
                roomDialog.queryUserListData();
                roomDialog.startRoomHeartbeat();
                // Playback uses the server's video url from the reply, not the one in the intent's
                // RoomInfo.
                mPlayContext.StartPlaying(loginRoomResp.getRoomInfo().getVideoUrl());
            } else if (loginRoomResp.getResultCode().equals("1032")) { //关闭的房间
                gotoStopRoom(loginRoomResp.getRoomInfo());
            } else {
                // Any other failure shows the server message, and confirming it finishes the
                // activity.
                new SingleButtonDialog(getContext(), loginRoomResp.getResultMsg(), new SingleButtonDialog.OnSingleButtonClickListener() {
                    @Override
                    public void onSingleButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        if (msg.getType().equals(EventMsg.MSG_SWITCH_ROOM)) { //切换直播间命令
            switchRoom();
        } else if (msg.getType().equals(EventMsg.MSG_STOP_PUSH_OR_PULL)) { //退出直播间，停止播放
            if (mPlayContext != null) {
                mPlayContext.StopPlaying();
            }
        } else if (msg.getType().equals(EventMsg.MSG_ROOM_CLIENT_RECONNECT)) { //重新订阅直播间推送
            registerMqttPush();
        } else if (msg.getType().equals(EventMsg.MSG_TOKEN_ERROR)) {
            // A token error finishes every activity managed by AppManager, not just this one.
            AppManager.finishAllActivity();
        } else if (msg.getType().equals(EventMsg.MSG_START_ROOM_FLOAT)) {//跳转到商品
            if (msg.getObject() != null) {
                jumpGoodsId = (String) msg.getObject();
                // Goods-jump order: while the dialog is still loading, or in VR rooms, it goes
                // straight to the goods page without a floating player. With overlay permission it
                // shows the floating player on the same play context and then jumps. Otherwise it
                // asks for the permission unless the process-wide "no remind" flag is set.
                if (roomDialog != null && roomDialog.isLoading()) {
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                } else if (roomInfo.getType() == 2) {
                    //VR视频中，不出现悬浮窗口的提示
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                } else if (SettingsCompat.canDrawOverlays(getContext())) {
                    RoomFloatWindow.show(getContext(), mPlayContext, roomInfo.getScreenType());
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                } else {
                    if (!LiveApplication.isNoSettingFloat) {
                        new DoubleButtonDialog(getContext(), "开启应用悬浮窗权限可以在观看商品的同时继续观看直播哦,是否去开启权限?", "不再提示", "去设置", new DoubleButtonDialog.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean isPositive, Dialog dialog) {
                                dialog.dismiss();
                                if (isPositive) {
                                    // The jump is deferred; onResume calls checkIsFloatAndGoods
                                    // once the user returns from settings.
                                    SettingsCompat.manageDrawOverlays(getContext());
                                    isSettingFloat = true;
                                } else {
                                    // Stored on LiveApplication, so the prompt stays off for later
                                    // rooms in the same process.
                                    LiveApplication.isNoSettingFloat = true;
                                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                                }
                            }
                        }).show();
                    } else {
                        LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                    }

                }
            }
        } else if (msg.getType().equals(EventMsg.MSG_SCREEN_CHANGE)) {
            // Sets isCloseRoom so the resulting configuration change keeps the current dialog;
            // from then on no configuration change rebuilds it.
            isCloseRoom = true;
            changeScreenOrientation();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchRoomResp(SwitchRoomResp switchRoomResp) {
        // Dismisses the progress dialog shown in switchRoom, whatever the result.
        dialog.dismiss();
        if (switchRoomResp.isSuccess()) {
            if (switchRoomResp.getRoomInfo() != null) {

                //判断根据方向，分为2类:   横屏切横屏（不用销毁），横屏切竖屏（销毁重来）
                if (roomInfo.getScreenType().equals(switchRoomResp.getRoomInfo().getScreenType())) {
                    roomInfo = switchRoomResp.getRoomInfo();
                    roomDialog.switchRoom(roomInfo);
                    mPlayContext.StartPlaying(switchRoomResp.getRoomInfo().getVideoUrl());
                } else {
                    roomInfo = switchRoomResp.getRoomInfo();
                    changeScreenOrientation();
                }
                // Subscribes to the new room's topic in both branches, since switchRoom
                // unsubscribed the old one.
                registerMqttPush();
            }

            // A non-empty result message is toasted unless it contains the success text.
            if (StringUtils.isNotEmpty(switchRoomResp.getResultMsg()) && !switchRoomResp.getResultMsg().contains("请求成功")) {
                showToastShort(switchRoomResp.getResultMsg());
            }
        } else if (switchRoomResp.getResultCode().equals("1032")) {//已经关闭的房间
            if (switchRoomResp.getRoomInfo() != null) {
                gotoStopRoom(switchRoomResp.getRoomInfo());
            }
        } else {
            //切换失败
            new DoubleButtonDialog(getContext(),
                    getString(R.string.zlb_sdk_network_error),
                    getString(R.string.live_exit_live),
                    getString(R.string.zlb_sdk_live_request),
                    new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isPositive, Dialog dialog) {
                            dialog.dismiss();
                            if (isPositive) {//请求后台
                                // The retry repeats the full switchRoom sequence, including
                                // StopPlaying and another unsubscribe of the current topic.
                                switchRoom();
                            } else {//退出直播间
                                if (roomDialog != null) {
                                    roomDialog.dismiss();
                                }
                                finish();
                            }
                        }
                    }).show();
        }
    }

    /**
     * 判断是否开启了悬浮窗和需要跳转到商品的信息
     */
    private void checkIsFloatAndGoods() {
        // Runs only after a trip to overlay settings and clears the flag first, so a later resume
        // does not jump again. The goods page opens whether or not the permission was granted; the
        // floating player only if it was.
        if (isSettingFloat) {
            isSettingFloat = false;
            if (jumpGoodsId != null) {
                if (SettingsCompat.canDrawOverlays(getContext())) {
                    RoomFloatWindow.show(getContext(), mPlayContext, roomInfo.getScreenType());
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                } else {
                    //去商品详情页面
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), jumpGoodsId);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating player is closed before checkIsFloatAndGoods, so a window that check opens
        // is not closed straight away.
        RoomFloatWindow.close(getContext());
        if (roomDialog != null) {
            roomDialog.onResume();
        }

        checkIsFloatAndGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomDialog != null) {
            roomDialog.dismiss();
        }
        if (mPlayContext != null) {
            // Releases the native play context; mPlayContext is null only when onCreate finished
            // early.
            mPlayContext.Destory();
        }
        if (roomInfo != null) {
            // roomInfo is null only when onCreate finished early, and then nothing was subscribed.
            unregisterMqttPush();
        }
        // After this, the null checks in OnRtmpPlayStateMessage skip late state callbacks.
        roomDialog = null;
    }

    public void registerMqttPush() {
        // Success is ignored. On failure it posts MSG_MQTT_RECONNECT, and a later
        // MSG_ROOM_CLIENT_RECONNECT event calls this method again.
        MQTTClient.getInstance().subscribeMessage(MqttTopicManager.getRoomTopic(roomInfo.getRoomId()), new MQTTClient.SubscribeCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errCode, String errTxt) {
                EventBus.getDefault().post(new EventMsg(EventMsg.MSG_MQTT_RECONNECT));
            }
        });
    }

    public void unregisterMqttPush() {
        // Uses the same topic as registerMqttPush, so it must run before roomInfo is replaced;
        // both callback results are ignored.
        MQTTClient.getInstance().unSubscribeMessage(MqttTopicManager.getRoomTopic(roomInfo.getRoomId()), new MQTTClient.UnSubscribeCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errCode, String errTxt) {

            }
        });
    }

    @Override
    public void OnRtmpPlayStateMessage(final StreamState streamState_) {
        Log.d(TAG, "state:" + streamState_);
        // The UI change is posted with runOnUiThread. Playing hides the loading view, Loading
        // shows it, and every other state only logs.
        if (streamState_ == StreamState.LiveStatePlaying) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomDialog != null) {
                        roomDialog.hideLoadingView();
                    }
                }
            });
        } else if (streamState_ == StreamState.LiveStateLoading) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomDialog != null) {
                        roomDialog.showLoadingView();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 屏幕切换
     */
    private void changeScreenOrientation() {
        // Toggles from the requested orientation: any value other than landscape, including
        // unspecified, becomes landscape, and landscape becomes portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TEST", "onConfiguration change");
        // Every configuration change rebuilds the dialog and logs in again unless isCloseRoom is
        // set.
        if (!isCloseRoom) {
            initRoomDialog();
        }
    }
}
