/*
 * Runs the shared overlay of a live room for both the anchor and the viewer. It builds the gift,
 * goods and share sub-dialogs, routes taps on the room controls, and keeps a periodic room
 * heartbeat going. Requests go out through RoomLogic, UserLogic and the MQTT client, and replies
 * and server pushes come back as EventBus events, handled on the main thread by the @Subscribe
 * methods. UUIDs tie the user-info and follow replies to the request that asked for them. The type
 * string given at construction picks anchor or viewer behaviour through isAnchorType. Many paths
 * read roomInfo without a null check, so setRoomInfo has to run before taps, onResume or any exit
 * path.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

import com.live.bql.rtmplivecore.CameraSurfaceView;
import com.live.bql.rtmpplaycore.render.BQLVideoPlayView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.constant.PushType;
import com.bratelio.leyaoxiu2.live.common.utils.KeyBoardUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.entity.RoomChatMsg;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomHeartbeatResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.room.SensitiveWordsResp;
import com.bratelio.leyaoxiu2.live.protocol.tcp.AnthorFinishRoomNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotifyList;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgType;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLoginNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLogoutNotify;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoResp;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.DoubleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.dialog.SingleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.RoomChatListActivity;
import com.bratelio.leyaoxiu2.live.ui.room.RoomPrivateChatActivity;
import com.bratelio.leyaoxiu2.live.ui.room.RoomRankActivity;
import com.bratelio.leyaoxiu2.live.ui.room.RoomRankLandActivity;
import com.bratelio.leyaoxiu2.mqtt.MQTTClient;
import com.bratelio.leyaoxiu2.mqtt.MqttTopicManager;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间公共部分
 */
public class RoomDialog extends RoomBaseDialog implements DialogInterface.OnCancelListener {

    /**
     * Type value for a viewer; gotoStopRoomDialog also passes it to StopRoomDialog for the viewer
     * side.
     */
    public static final String TYPE_COMMON = "common";//观众

    public static final String TYPE_ANCHOR = "anchor";//主播

    /**
     * Created on the first share tap with the roomInfo of that moment, then reused; onResume
     * forwards to it.
     */
    private ShareDialog shareDialog;

    /**
     * Rebuilt on every setRoomInfo, so it always carries the current room id, anchor id and
     * orientation.
     */
    private RoomGoodsDialog goodsDialog;

    /**
     * Created only on the first setRoomInfo; later calls push the new RoomInfo into the existing
     * instance instead.
     */
    private RoomGiftDialog giftDialog;

    /**
     * Next page of the audience list to request; it moves forward only after a non-empty page and
     * goes back to 1 on switchRoom.
     */
    private int userPage = 1;//user查询页面

    private int userPageSize = 10;//每页user数量

    /**
     * Cancelling this dialog closes the whole room through onCancel and finish. If MQTT is down at
     * construction, a reconnect event is posted instead of connecting directly.
     */
    public RoomDialog(BaseActivity mActivity, Context context, String type, String roomId) {
        super(context, type);
        this.mActivity = mActivity;
        setOnCancelListener(this);
        this.roomId = roomId;
        registerEventBus();
        if (!MQTTClient.getInstance().isMQTTConnect()) {
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_MQTT_RECONNECT));
        }
    }

    /**
     * The orientation is read once here, so the goods dialog keeps the orientation that was
     * requested when it was built.
     */
    private void initGoodsDialog(String type, String anchorId) {
        goodsDialog = new RoomGoodsDialog(getContext(), roomId, anchorId, type, mActivity.getRequestedOrientation());
    }

    /**
     * 拉流，VR横屏播放时对控件重定向
     */
    public void setVRControlView(CameraSurfaceView cameraSurfaceView) {
        // Null views are ignored, and the play-view overload below does the same thing for the
        // pull player. Both pass scrollMenu as the touch view.
        if (cameraSurfaceView != null) {
            cameraSurfaceView.setTouchView(scrollMenu);
        }
    }

    public void setVRControlView(BQLVideoPlayView videoPlayView) {
        if (videoPlayView != null) {
            videoPlayView.setTouchView(scrollMenu);
        }
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // roomId is overwritten first, so initRoomData and the goods dialog see the new room's id
        // and not the one given to the constructor.
        roomId = roomInfo.getRoomId();
        initRoomData(roomInfo);
        initGoodsDialog(type, roomInfo.getAnchorId());
        // Gift data is queried only when the gift dialog is first built. A room switch reuses the
        // dialog through setRoomInfo and does not query again here.
        if (giftDialog == null) {
            giftDialog = new RoomGiftDialog(getContext(), roomInfo, mActivity.getRequestedOrientation());
            giftDialog.queryGiftData();
            // While the gift panel is up, the portrait chat view and the landscape chat label are
            // made INVISIBLE, which keeps their layout space, and they come back on dismiss.
            // Either view may be null depending on the layout.
            giftDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (chatView != null) {
                        chatView.setVisibility(View.VISIBLE);
                    }
                    if (tv_chat_land != null) {
                        tv_chat_land.setVisibility(View.VISIBLE);
                    }
                }
            });
            giftDialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (chatView != null) {
                        chatView.setVisibility(View.INVISIBLE);
                    }
                    if (tv_chat_land != null) {
                        tv_chat_land.setVisibility(View.INVISIBLE);
                    }

                }
            });
        } else {
            if (giftDialog != null) {
                giftDialog.setRoomInfo(roomInfo);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_dialog_live_room;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chat || v.getId() == R.id.tv_chat_land) {//主播和观众 互动信息
            showChat();
        } else if (v.getId() == R.id.iv_gift_goods) {//主播：商品; 观众：礼物
            // The same button opens goods for the anchor and gifts for the viewer. Nothing happens
            // if setRoomInfo has not yet created the dialog.
            if (isAnchorType()) {
                if (goodsDialog != null) {
                    goodsDialog.show();
                }
            } else {
                if (giftDialog != null) {
                    giftDialog.show();
                }
            }
        } else if (v.getId() == R.id.iv_message) {
            Intent intent = new Intent(getContext(), RoomChatListActivity.class);
            // The host activity's requested orientation is passed to the chat list as the
            // "orientation" extra.
            intent.putExtra("orientation", mActivity.getRequestedOrientation());
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.iv_close || v.getId() == R.id.iv_close2) {//退出房间
            // The anchor must confirm before leaving, because leaving ends the broadcast; a viewer
            // leaves at once.
            if (isAnchorType()) {
                showAnthorExitDialog();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.iv_car_setting) {//主播：设置；观众：跳转商品
            if (isAnchorType()) {
                showSetting(v);
            } else if (goodsDialog != null) {
                goodsDialog.show();
            }
        } else if (v.getId() == R.id.iv_share) {//分享
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getContext(), isAnchorType(), roomInfo);
            }
            shareDialog.show();
        } else if (v.getId() == R.id.rl_user) {
            // The anchor card is filled from the fields already in roomInfo, with no new server
            // query.
            QueryUserInfo anchorInfo = new QueryUserInfo();
            anchorInfo.setUserId(roomInfo.getAnchorId());
            anchorInfo.setNickName(roomInfo.getAnchorName());
            anchorInfo.setAddress(roomInfo.getAnchorLocation());
            anchorInfo.setIconUrl(roomInfo.getAnchorIconUrl());
            showUserInfoDialog(anchorInfo);
        } else if (v.getId() == R.id.tv_anthor_star) {//点击跳转排行榜
            // In landscape the landscape rank screen is opened. Despite the "roomId" key, the
            // extra holds the whole RoomInfo object.
            if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                Intent intent = new Intent(getContext(), RoomRankLandActivity.class);
                intent.putExtra("roomId", roomInfo);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), RoomRankActivity.class);
                intent.putExtra("roomId", roomInfo);
                getContext().startActivity(intent);
            }
        } else if (v.getId() == R.id.btn_send) {
            // getStop is a Boolean that may be null, and null counts as not muted. It is set to
            // true or false by system notices "2" and "3" aimed at this user. A muted user gets
            // the gag notice instead of sending.
            if (roomInfo.getStop() != null && roomInfo.getStop()) {
                hideChatView();
                SingleButtonDialog dialog = new SingleButtonDialog(getContext(), getContext().getString(R.string.live_user_gag_tip), new SingleButtonDialog.OnSingleButtonClickListener() {
                    @Override
                    public void onSingleButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                sendMessage();
            }
        } else if (v.getId() == R.id.btn_attention) {
            // Following is skipped when the anchor is the current user, or while an earlier follow
            // request is still pending. The UUID lets onAttentionUserResq take only its own reply,
            // and only that reply clears isAttentioning.
            if (!roomInfo.getAnchorId().equals(UserManager.getInstance().getUserId()) && !isAttentioning) {
                isAttentioning = true;
                attentionUUID = UUIDUtil.getTempUUID();
                UserLogic.attentionUser(UserManager.getInstance().getUserId(), roomInfo.getAnchorId(), true, attentionUUID);
            }
        }
    }

    /**
     * UUID of the latest anchor-info query; onQueryUserInfoResp ignores replies that carry any
     * other UUID.
     */
    private String userUUID;

    public void onResume() {
        // A new UUID on each resume makes a slower reply to an earlier query get dropped.
        userUUID = UUIDUtil.getTempUUID();
        UserLogic.queryUserInfo(UserManager.getInstance().getUserId(), roomInfo.getAnchorId(), userUUID);
        // The message icon badge turns on when the IM store reports any unread count above zero
        // for the current user.
        if (ImMessageUtil.getTotalUnReadCount(null, UserManager.getInstance().getUserId()) > 0) {
            updateImMessageIcon(true);
        } else {
            updateImMessageIcon(false);
        }
        if (shareDialog != null) {
            shareDialog.onResume();
        }
    }

    /**
     * 切换房间
     */
    public void switchRoom(RoomInfo roomInfo) {
        // The old room state is reset before the new info is applied. Paging is then restarted at
        // page 1 and the first audience page is requested for the new room.
        resetRoom();
        setRoomInfo(roomInfo);
        userPage = 1;
        queryUserListData();
    }

    @Override
    public void show() {
        super.show();
        // Registers for events again, since dismiss unregisters and the dialog can be shown again
        // later.
        registerEventBus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Events stop first, then the heartbeat timer, then any open gift panel. Only viewers send
        // a quit-room request here; the anchor's exit goes through gotoStopRoomDialog.
        unRegisterEventBus();
        stopRoomHeartbeat();
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (!isAnchorType()) {
            quitRoom();
        }
    }

    public void finish() {
        // Nothing is torn down beyond hiding chat when there is no host activity. Otherwise the
        // chat list and private chat screens are closed together with the room activity.
        hideChatView();
        if (mActivity != null) {
            dismiss();
            AppManager.finishActivity(RoomChatListActivity.class);
            AppManager.finishActivity(RoomPrivateChatActivity.class);
            mActivity.finish();
        }
    }

    /**
     * 退出房间
     */
    private void quitRoom() {
        // Uses roomInfo's room id rather than the roomId field; setRoomInfo keeps the two equal.
        RoomLogic.quitRoomReq(UserManager.getInstance().getUserId(), roomInfo.getRoomId());
    }

    /**
     * 退出直播间
     */
    public void gotoStopRoomDialog(Integer totalPeopleCount) {
        // Steps run in order: the keyboard is closed, a stop push/pull event is posted, and the
        // summary dialog is shown. This dialog is then dismissed, which stops the heartbeat and,
        // for viewers, quits the room. In landscape a screen-change event follows last. The people
        // count comes from roomInfo or from the server notice, depending on the caller.
        hideChatView();
        KeyBoardUtils.closeKeybord(edt_input, getContext());
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_STOP_PUSH_OR_PULL));
        StopRoomDialog stopRoomDialog = new StopRoomDialog(getContext(), roomInfo, isAnchorType() ? "anthor" : TYPE_COMMON, totalPeopleCount);
        stopRoomDialog.show();
        dismiss();
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SCREEN_CHANGE));
        }
    }

    /**
     * Only the left button confirms ending the broadcast; the right one just closes the prompt.
     */
    public void showAnthorExitDialog() {
        DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(getContext(), getContext().getString(R.string.live_anthor_exit_room), new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean leftClick, Dialog dialog) {
                dialog.dismiss();
                if (leftClick) {
                    gotoStopRoomDialog(roomInfo.getPeopleCount());
                }
            }
        });
        doubleButtonDialog.show();
    }

    public void showNetworkErrorDialog(String message, String leftText, String rightText) {
        // Here it is the right button that leaves the room: the anchor goes through the summary
        // dialog and a viewer through finish. The left button only closes the prompt.
        DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(getContext(), message, leftText, rightText, new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean leftClick, Dialog dialog) {
                dialog.dismiss();
                if (!leftClick) {
                    if (isAnchorType()) {
                        gotoStopRoomDialog(roomInfo.getPeopleCount());
                    } else {
                        finish();
                    }
                }
            }
        });
        doubleButtonDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A viewer falls back to Dialog's default back handling. On a cancelable dialog that
        // cancels it, which reaches onCancel and finish.
        if (isAnchorType()) {
            showAnthorExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Guards startRoomHeartbeat against starting a second timer. stopRoomHeartbeat clears it so a
     * later start can run.
     */
    private boolean heartbeatOpen = false;

    /**
     * Heartbeat period in milliseconds, so one request every 4 seconds.
     */
    private Long HEARTBEAT_TIME = 4000l;

    private Runnable roomHeartbeatRun = new Runnable() {
        @Override
        public void run() {
            if (heartbeatOpen) {
                RoomLogic.roomHeartbeatReq(UserManager.getInstance().getUserId(), roomId, isAnchorType() ? 1 : 0);
                handler.postDelayed(roomHeartbeatRun, HEARTBEAT_TIME);
            }
        }
    };

    /**
     * Makes the mobile-data warning show at most once in the life of this dialog.
     */
    boolean isToastNetwork = false;

    /**
     * Set by a no-network event and cleared by a mobile or Wi-Fi event. The delayed no-network
     * check reads it to decide whether the outage is still going.
     */
    boolean isNetworkError = false;

    /**
     * The Timer fires at once (delay 0) and then every 4000 ms, on the Timer's own thread. It
     * sends role flag 1 for the anchor and 0 for a viewer. roomId is read on every tick, so after
     * switchRoom the next beat already uses the new room.
     */
    public void startRoomHeartbeat() {
        if (!heartbeatOpen) {
            heartbeatOpen = true;
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RoomLogic.roomHeartbeatReq(UserManager.getInstance().getUserId(), roomId, isAnchorType() ? 1 : 0);
                }
            }, 0, HEARTBEAT_TIME);
        }
    }

    Timer heartbeatTimer;

    /**
     * A cancelled java.util.Timer cannot be scheduled again, which is why startRoomHeartbeat
     * always creates a new one.
     */
    private void stopRoomHeartbeat() {
        heartbeatOpen = false;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
    }

    /**
     * True from a follow tap until the matching AttentionResp arrives, whatever that reply's
     * result.
     */
    private boolean isAttentioning = false;


    @Override
    public void queryUserListData() {
        // userDataRefreshing is raised while a page request is in flight.
        RoomLogic.queryRoomUserListReq(UserManager.getInstance().getUserId(), roomId, userPage, userPageSize);
        userDataRefreshing = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomUserListResp(QueryRoomUserListResp resp) {
        // With page 1 holding 10 users, updateUserData gets page 1 and userPage becomes 2. An
        // empty page leaves userPage as it is and sets the flag back to true. A failed reply
        // leaves the flag false and the page unchanged.
        userDataRefreshing = false;
        if (resp.isSuccess()) {
            if (resp.getUserInfos() != null && resp.getUserInfos().size() > 0) {
                updateUserData(userPage, resp.getUserInfos());
                userPage++;
            } else {
                userDataRefreshing = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftNotify(RoomGiftNotify giftNotify) {
        // Single gifts and batched gifts both go through addContinuityGift.
        addContinuityGift(giftNotify);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftNotify(RoomGiftNotifyList notifyList) {
        // Each gift in a batch is handed on in list order, exactly as a single notice would be.
        for (RoomGiftNotify notify : notifyList.getGiftNotifyList()) {
            addContinuityGift(notify);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMsgNotify(RoomMsgNotify msgNotify) {
        // Messages with no user id, and the current user's own messages coming back from the room,
        // are not added to the chat list.
        if (msgNotify.getUserId() != null && !msgNotify.getUserId().equals(UserManager.getInstance().getUserId())) {
            addRoomChatMsg(new RoomChatMsg(msgNotify));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogoutNotify(UserLogoutNotify logoutNotify) {
        // A leaving user of type "1" stays in the audience list, while other types are removed.
        // The people counter is updated only when the notice carries a count. getType must not be
        // null here.
        if (logoutNotify != null) {
            QueryUserInfo userInfo = new QueryUserInfo();
            userInfo.setUserId(logoutNotify.getUserId());
            userInfo.setNickName(logoutNotify.getNickName());
            userInfo.setIconUrl(logoutNotify.getIconUrl());
            userInfo.setUserLevel(logoutNotify.getUserLevel());
            if (!logoutNotify.getType().equals("1")) {
                removeUserData(userInfo);
            }
            if (logoutNotify.getPeopleCount()!=null){
                updatePeopleCount(logoutNotify.getPeopleCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginNotify(UserLoginNotify loginNotify) {
        if (loginNotify != null) {
            // Only type "1" logins are added to the audience list, mirroring the logout check. The
            // count update works the same way.
            if (loginNotify.getType().equals("1")) {
                addUserData(loginNotify.getUserInfos());
            }
            if (loginNotify.getPeopleCount()!=null){
                updatePeopleCount(loginNotify.getPeopleCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnthorFinishRoomNotify(AnthorFinishRoomNotify finishNotify) {
        // The server's final people count goes to the summary dialog, and a refresh event is
        // posted for the live list.
        Log.d("TEST", "roomFinish:" + finishNotify);
        if (finishNotify != null) {
            gotoStopRoomDialog(finishNotify.getPeopleCount());
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_LIVE_LIST_REFRESH));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSystemNotify(RoomSystemNotify roomSystemNotify) {
        Log.d("TEST", "RoomSystemNotify:" + roomSystemNotify);
        // Only notices for the current room count. Type "2" mutes and type "3" unmutes, each
        // adding a chat line. If the target is the current user, roomInfo's stop flag changes, so
        // the next send after a "2" shows the gag notice. Type "4" closes the room, and the anchor
        // also sees the notice text.
        if (roomSystemNotify != null && roomSystemNotify.getRoomId().equals(roomId)) {
            if (roomSystemNotify.getMsgType() != null) {
                if (roomSystemNotify.getMsgType().equals("2")) {
                    RoomChatMsg roomChatMsg = new RoomChatMsg(roomSystemNotify);
                    addRoomChatMsg(roomChatMsg);
                    if (roomSystemNotify.getTargetUserId().equals(UserManager.getInstance().getUserId())) {
                        roomInfo.setStop(true);
                    }
                } else if (roomSystemNotify.getMsgType().equals("3")) {
                    RoomChatMsg roomChatMsg = new RoomChatMsg(roomSystemNotify);
                    addRoomChatMsg(roomChatMsg);
                    if (roomSystemNotify.getTargetUserId().equals(UserManager.getInstance().getUserId())) {
                        roomInfo.setStop(false);
                    }
                } else if (roomSystemNotify.getMsgType().equals("4")) {
                    gotoStopRoomDialog(roomInfo.getPeopleCount());
                    if (isAnchorType()) {
                        SingleButtonDialog dialog = new SingleButtonDialog(getContext(), roomSystemNotify.getMsgContent(), null);
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * UUID of the pending follow request; replies that carry another UUID are ignored.
     */
    private String attentionUUID;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResq(AttentionResp attentionResp) {
        // On success the follow button is hidden and disabled and roomInfo is marked as followed.
        // A failed reply only clears the pending flag so the user can tap again.
        if (attentionResp.checkUUID(attentionUUID)) {
            isAttentioning = false;
            if (attentionResp.isSuccess()) {
                btn_attention.setVisibility(View.INVISIBLE);
                btn_attention.setEnabled(false);
                roomInfo.setFocusedByMe(true);
                showToast(getContext().getString(R.string.live_attention_success));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHeartbeatResp(RoomHeartbeatResp heartbeatResp) {
        // Replies carry no UUID check, so each successful reply with a capital value refreshes the
        // anchor star display.
        if (heartbeatResp.isSuccess()) {
            if (heartbeatResp.getCapital() != null) {
                updateAnthorStar(heartbeatResp.getCapital());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        // Switching to mobile data ends any outage and warns once, unless the activity is
        // finishing.
        if (eventMsg.getType().equals(EventMsg.MSG_NETWORK_STATE_MOBLIE)) {
            isNetworkError = false;
            if (!isToastNetwork && !mActivity.isFinishing()) {//只显示一次
                isToastNetwork = true;
                showNetworkErrorDialog(getContext().getString(isAnchorType() ? R.string.live_network_4g_tip2 : R.string.live_network_4g_tip), getContext().getString(R.string.live_exit_live), getContext().getString(R.string.live_no_again_warnning));
            }
        } else if (eventMsg.getType().equals(EventMsg.MSG_NETWORK_STATE_NO_NET)) {
            // With no network, the exit dialog shows only if no mobile or Wi-Fi event has cleared
            // the flag within 5000 ms. For example, a Wi-Fi event 3 seconds later means nothing is
            // shown.
            isNetworkError = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isNetworkError && !mActivity.isFinishing()) {
                        SingleButtonDialog dialog = new SingleButtonDialog(getContext(), getContext().getString(R.string.live_no_network), new SingleButtonDialog.OnSingleButtonClickListener() {
                            @Override
                            public void onSingleButtonClick(Dialog dialog) {
                                dialog.dismiss();
                                if (isAnchorType()) {
                                    gotoStopRoomDialog(roomInfo.getPeopleCount());
                                } else {
                                    finish();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            }, 5000);
        }else if (eventMsg.getType().equals(EventMsg.MSG_ATTENTION_ANCHOR))
          {
            // Hides the follow button when the anchor was followed elsewhere, for example from the
            // user card.
            btn_attention.setVisibility(View.INVISIBLE);
            btn_attention.setEnabled(false);
        } else if (eventMsg.getType().equals(EventMsg.MSG_NETWORK_STATE_WIFI))
        {
            isNetworkError = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserInfoResp(QueryUserInfoResp resp) {
        // Only viewers see the follow button. It is shown and enabled unless the reply says the
        // anchor is already followed; a missing user info counts as not followed.
        if (resp.checkUUID(userUUID) && resp.isSuccess() && !isAnchorType()) {
            if (resp.getUserInfo() != null && resp.getUserInfo().isFocusedByMe()) {
                btn_attention.setVisibility(View.INVISIBLE);
                btn_attention.setEnabled(false);
            } else {
                btn_attention.setVisibility(View.VISIBLE);
                btn_attention.setEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateChatNotify(PrivateChatNotify chatNotify) {
        // Any private message turns on the unread badge; onResume recounts it from the IM store.
        updateImMessageIcon(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensitiveWordsResp(SensitiveWordsResp resp) {
        // The chat line is published to the room's MQTT topic only after this reply succeeds. Its
        // text is the reply's content, not the text in the input field, and the sender is the
        // current user's info.
        if (resp.isSuccess()) {
            RoomMsgNotify msgNotify = new RoomMsgNotify();
            msgNotify.setUserInfo(UserManager.getInstance().getUserInfo());
            msgNotify.setMsgType(RoomMsgType.TYPE_MSG_CHAT);
            msgNotify.setContent(resp.getContent());
            MQTTClient.getInstance().sendChatMessage(MqttTopicManager.getRoomTopic(roomInfo.getRoomId()), PushType.MSGTYPE.TYPE_ROOMMSGNOTIFY, msgNotify, null);
        }
    }

}
