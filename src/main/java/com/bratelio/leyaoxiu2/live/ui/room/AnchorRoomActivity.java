/*
 * Broadcaster side of a live room. onCreate configures the push context from the roomType extra
 * ("2" selects VR settings, anything else the common settings). Once the window is attached it
 * shows a create-room dialog. When a room is created, either directly or after a share round trip,
 * startLive subscribes to the room's MQTT topic, shows the room UI and pushes to mPushUrl plus the
 * room id. Lifecycle callbacks stop and restart pushing. EventBus messages and a local
 * camera-error broadcast drive the stop, resubscribe and exit paths, and bad-network stream states
 * reach a handler that offers to end the broadcast.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.live.bql.rtmplivecore.CameraSurfaceView;
import com.live.bql.rtmplivecore.api.LiveStreamContext;
import com.live.bql.rtmplivecore.api.LiveStreamListener;
import com.live.bql.rtmpvrcore.VRLive;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.NetUtils;
import com.bratelio.leyaoxiu2.live.common.utils.PermissionUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.DoubleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.CountDownDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.CreateRoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.SettingPopupWindow;
import com.bratelio.leyaoxiu2.mqtt.MQTTClient;
import com.bratelio.leyaoxiu2.mqtt.MqttTopicManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 直播间  主播页面
 */

public class AnchorRoomActivity extends BaseActivity implements LiveStreamListener,ShareCallback, SettingPopupWindow.OnSettingItemClickListener {
    public static final String ROOM_TYPE = "roomType";
    private LiveStreamContext mAvContext;
    private CreateRoomDialog createRoomDialog;
    private CameraSurfaceView pushView;
    private RoomDialog roomDialog;
    private RoomInfo roomInfo;
    public String mPushUrl = "rtmp://live.example/vod/";
    private String type;
    private boolean isOpenLight = false;
    /**
     * When beauty is switched off, the level is set to 0.0; switching it back on restores
     * beautyLevel.
     */
    private boolean isOpenBeauty = true;
    /**
     * Each camera switch passes the negation of this flag and then flips it, so it always equals
     * the value last passed to SwitchCamera.
     */
    private boolean isOpenTranslate = true;
    private MyHandler handler;
    /**
     * Applied in initView before StartContext and reapplied whenever beauty is toggled back on.
     */
    private float beautyLevel = 0.6f;
    /**
     * Set when room creation picked a share action. Whichever of onResume or onShareEventCallback
     * sees it first clears it and calls startLive, so the deferred start runs once.
     */
    private boolean isActionShare = false;
    /**
     * Becomes true only in startLive. It gates the stop in onPause and the restart in onResume, so
     * no push starts before a room exists.
     */
    private boolean isPushing = false;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_anchor_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOnLight();
        initCameraReceiver();
        registerEventBus();
        // initView branches on this value, so it must be read before initView runs.
        type = getIntent().getStringExtra(ROOM_TYPE);
        Log.d("TEST", "createRoomType:" + type);
        initView();
        // Created on the main thread in onCreate, so messages sent from stream callbacks are
        // handled on the main thread.
        handler = new MyHandler(this);
        if (NetUtils.isNetworkMobile(getContext())) {
            showToastShort(getString(R.string.live_network_4g_tip2));
        }
    }

    /**
     * The create-room dialog is shown here instead of in onCreate, so the activity window exists
     * when the dialog appears.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //创建房间
        createRoom();
    }

    @Override
    public void initView() {
        pushView = (CameraSurfaceView) findViewById(R.id.pushView);
        mAvContext = LiveStreamContext.CreateAVContext(this);
        mAvContext.SetSurfacePreview(pushView);
        // VR mode enables the VR view with touch control and uses larger video parameters than the
        // common mode. Both modes pass the same audio parameters.
        if (type.equals("2")) {
            mAvContext.SetVRLiveEnabled(true);
            mAvContext.SetVideoParam(1280, 960, 15, 1200000);
            mAvContext.SetAudioParam(1, 44100, 32000);
            mAvContext.SetVRLiveOperation(VRLive.VRLiveViewType.VRLiveViewTouch);

        } else {
            mAvContext.SetVRLiveEnabled(false);
            mAvContext.SetAudioParam(1, 44100, 32000);
            mAvContext.SetVideoParam(360, 640, 15, 600000);
        }
        mAvContext.setBeautyLevel(beautyLevel);//设置美颜值
        mAvContext.StartContext();
    }



    /**
     * 创建房间
     */
    private void createRoom() {
        createRoomDialog = new CreateRoomDialog(this, new CreateRoomDialog.OnCreateRoomCallback() {
            @Override
            public void onCameraClick() {
                mAvContext.SwitchCamera(!isOpenTranslate);
                isOpenTranslate = !isOpenTranslate;

            }
            @Override
            public void onCreateRoomSuccess(RoomInfo roomInfo,int action) {
                createRoomDialog.dismiss();
                AnchorRoomActivity.this.roomInfo = roomInfo;
                if (action != 0){
                    isActionShare = true;
                    RoomShareUtil.shareRoom(getContext(), action, true, roomInfo, AnchorRoomActivity.this);
                }else{
                    startLive();
                }
            }

            @Override
            public void onCloseRoomClick() {
                finish();
            }



        }, mAvContext, type);
        createRoomDialog.show();
    }

    /**
     * 开启房间 推流
     */
    private void startLive() {
        // Requires roomInfo to be set, as it is in onCreateRoomSuccess. Steps run in order: MQTT
        // subscription, room UI, heartbeat, user list, VR controls in VR mode, the countdown
        // dialog, and finally the push with isPushing set.
        registerMqttPush();
        roomDialog = new RoomDialog(this, AnchorRoomActivity.this, "anchor", roomInfo.getRoomId());
        roomDialog.show();
        roomDialog.setSettingItemClickListener(this); //设置相关回调监听
        roomDialog.setRoomInfo(roomInfo);
        roomDialog.startRoomHeartbeat(); //房间心跳
        roomDialog.queryUserListData(); //拉取用户列表
        if (type.equals("2")) {
            roomDialog.setVRControlView(pushView);
        }
        CountDownDialog countDownDialog = new CountDownDialog(getContext());
        countDownDialog.show();
        mAvContext.StartPushing(mPushUrl + roomInfo.getRoomId());
        isPushing = true;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void OnStreamStateMessage(StreamState streamState) {
        Log.d("LIVE", "state:" + streamState);
        // Only the bad-network state is acted on. It sends message 1 so the dialog is built on the
        // handler's main thread; every other state is just logged.
        if (streamState == StreamState.LiveStateNetworkBad) {
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (createRoomDialog != null) {
            createRoomDialog.onResume(isOpenTranslate);
        }
        if (roomDialog != null) {
            roomDialog.onResume();
        }
        // Returning from a share app completes the deferred start. Otherwise, if a push was
        // running, this restarts the push that onPause stopped, using the same URL.
        if (isActionShare){
            Log.d(TAG,"action onResume");
            isActionShare = false;
            RoomShareUtil.dismissShareDialog();
            startLive();
        } else if (mAvContext != null && isPushing){
            mAvContext.StartPushing(mPushUrl + roomInfo.getRoomId());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pushing stops while the activity is in the background; isPushing stays true so onResume
        // can restart it.
        if (mAvContext != null && isPushing){
            mAvContext.StopPushing();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the stream context is destroyed, so no window outlives the
        // activity.
        if (createRoomDialog != null && createRoomDialog.isShowing()) {
            createRoomDialog.dismiss();
        }
        if (roomDialog != null) {
            roomDialog.dismiss();
            roomDialog = null;
        }
        // Pauses the preview, destroys the stream context and unsubscribes the room topic. The
        // last step does nothing if no room was ever created.
        pushView.pasueLive();
        LiveStreamContext.DestoryAvContext();
        unregisterMqttPush();
        if(cameraReceiver != null) {
            localBroadcastManager.unregisterReceiver(cameraReceiver);
        }

        super.onDestroy();

    }


    @Override
    public void onSettingItemClick(SettingPopupWindow settingPopupWindow, int type) {
        // Same toggle as the create-room dialog's camera button, so both keep isOpenTranslate in
        // step with the camera.
        if (type == SettingPopupWindow.TYPE_TRANSLATE) {
            mAvContext.SwitchCamera(!isOpenTranslate);
            isOpenTranslate = !isOpenTranslate;
            settingPopupWindow.dismiss();
        } else if (type == SettingPopupWindow.TYPE_LIGHT) {
            // The torch toggles only while isOpenTranslate is false. Otherwise nothing changes and
            // the popup stays open.
            if (!isOpenTranslate) {
                mAvContext.SetTorch(!isOpenLight);
                isOpenLight = !isOpenLight;
                settingPopupWindow.setLightState(isOpenLight);
                settingPopupWindow.dismiss();
            }


        } else {
            // Any other item type toggles beauty between 0.0 and beautyLevel (0.6) and updates the
            // popup's state.
            if (isOpenBeauty) {
                mAvContext.setBeautyLevel(0.0f);
            } else {
                mAvContext.setBeautyLevel(beautyLevel);
            }
            isOpenBeauty = !isOpenBeauty;
            settingPopupWindow.setBeautyState(isOpenBeauty);
            settingPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        // "5" stops pushing, "13" subscribes to the room topic again and "9" closes every activity.
        if (eventMsg.getType().equals(EventMsg.MSG_STOP_PUSH_OR_PULL)) {
            if (mAvContext != null){
                mAvContext.StopPushing();
            }
        }else if (eventMsg.getType().equals(EventMsg.MSG_ROOM_CLIENT_RECONNECT)){
            // Re-subscribes the room topic; this does nothing until roomInfo is set by room
            // creation.
            registerMqttPush();
        }else if (eventMsg.getType().equals(EventMsg.MSG_TOKEN_ERROR)){
            AppManager.finishAllActivity();
        }
    }

    /**
     * 注册MQTT 主题信息
     */
    public void registerMqttPush() {
        // Before a room exists nothing is subscribed. A failed subscription only posts
        // MSG_MQTT_RECONNECT on the EventBus.
        if (roomInfo != null) {
            MQTTClient.getInstance().subscribeMessage(MqttTopicManager.getRoomTopic(roomInfo.getRoomId()), new MQTTClient.SubscribeCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    EventBus.getDefault().post(new EventMsg(EventMsg.MSG_MQTT_RECONNECT));
                }
            });
        }

    }

    /**
     * 解除注册MQTT主题信息
     */
    public void unregisterMqttPush() {
        // Unsubscribes the same topic registerMqttPush uses; both callbacks ignore the outcome.
        if (roomInfo != null) {
            MQTTClient.getInstance().unSubscribeMessage(MqttTopicManager.getRoomTopic(roomInfo.getRoomId()), new MQTTClient.UnSubscribeCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }
            });
        }

    }



    /**
     * 注册相机开启失败回调广播
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver cameraReceiver;
    private void initCameraReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the sender's broadcast exactly, or the receiver never
        // fires.
        intentFilter.addAction("CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR");
        cameraReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR")) {
                    //收起键盘
                    DeviceUtils.hideInputSoftFromWindowMethod(getContext(), createRoomDialog.edt_topic);
                    // Either button finishes the activity. Confirm also opens the system settings
                    // and unregisters the receiver first.
                    DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(getContext(), getString(R.string.live_open_camera_error), getString(R.string.zlb_sdk_cancel), getString(R.string.zlb_sdk_setting), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isConfirm, Dialog dialog) {
                            dialog.dismiss();
                            if(isConfirm) {
                                PermissionUtil.startSystemSetting(AnchorRoomActivity.this);
                                if(cameraReceiver != null) {
                                    localBroadcastManager.unregisterReceiver(cameraReceiver);
                                }
                                finish();
                            }
                            else {
                                finish();
                            }
                        }
                    });
                    doubleButtonDialog.show();



                }
            }
        };
        localBroadcastManager.registerReceiver(cameraReceiver, intentFilter);
    }



    @Override
    public void onShareEventCallback(int flag) {
        Log.d(TAG,"code:"+flag);
        // Only flag -2 with a pending share starts the live; any other flag is just logged.
        if (flag == -2 && isActionShare){
            Log.d(TAG,"action callback");
            isActionShare = false;
            RoomShareUtil.dismissShareDialog();
           startLive();

        }
    }


    /**
     * Handles every message the same way; message 1 from OnStreamStateMessage is the only one
     * sent.
     */
    private class MyHandler extends Handler {
        DoubleButtonDialog errorDialog;
        WeakReference<AnchorRoomActivity> mActivity;

        public MyHandler(AnchorRoomActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("TEST", "handler msg");
            // The dialog appears only after startLive has shown the room dialog and while the
            // activity is not finishing.
            if (!isFinishing() && roomDialog != null && roomDialog.isShowing()) {
                Log.d("TEST", "show dialog");
                // While an error dialog is still showing, repeated bad-network states create no
                // second dialog.
                if (errorDialog == null || !errorDialog.isShowing()) {
                    errorDialog = new DoubleButtonDialog(getContext(), getString(R.string.live_anthor_bad_network), getString(R.string.live_keep_live), getString(R.string.live_exit_live), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isConfirm, Dialog dialog) {
                            dialog.dismiss();
                            // Confirm opens the stop-room dialog, passing the people count when
                            // roomInfo and its count are present, else null. The other button only
                            // dismisses, and pushing continues.
                            if (isConfirm) {
                                roomDialog.gotoStopRoomDialog(roomDialog.roomInfo != null && roomDialog.roomInfo.getPeopleCount() != null ? roomDialog.roomInfo.getPeopleCount():null);
                            }
                        }
                    });
                    if (!isFinishing()) {
                        errorDialog.show();
                    }
                }

            }
        }
    }


}
