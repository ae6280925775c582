/*
 * Shows a profile card for one user inside a live room. From the card the viewer can follow, chat
 * privately, open the user's main page or report the anchor; when the card is opened by the
 * anchor, the report link becomes a mute and unmute toggle instead. The card is first filled from
 * the QueryUserInfo passed in. onCreate then asks for fresh user data and, for the anchor, for the
 * user's mute state, and the EventBus replies refill the views through initData and
 * updateGagState. Each request stores a fresh uuid in its own field, and every reply handler
 * except the report one compares it, so replies to other requests are ignored.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.GagUserResp;
import com.bratelio.leyaoxiu2.live.protocol.room.IsStopTalkingResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.user.ReportUserResp;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.dialog.DoubleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.RoomPrivateChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */
public class UserInfoDialog extends BaseDialog implements View.OnClickListener {
    private ImageView iv_icon;
    private ImageView iv_close;
    private Button btn_chat;
    private TextView tv_report;

    private TextView tv_nickname;
    private TextView tv_userid;
    private TextView tv_location;
    private TextView tv_auth;
    private TextView tv_comment;

    private TextView tv_rank;

    private TextView tv_attention_count;
    private TextView tv_fans_count;
    private TextView tv_receiver_star;
    private TextView tv_send_star;
    private Button btn_attention;
    private Button btn_main_page;

    private RoomInfo roomInfo;

    /**
     * True from a follow request until its matching reply, so repeated taps send only one request;
     * it stays true if no matching reply arrives.
     */
    private boolean isAttentioning = false;
    /**
     * When true, the report link becomes a mute toggle, the main page button is hidden and
     * onCreate sends the mute state query.
     */
    private boolean isAnchor = false;
    /**
     * Last known mute state of the shown user: it starts false, is set by the mute query reply and
     * is flipped after each successful mute request.
     */
    private boolean isGag = false;

    // context
    private Context mContext;

    // 用户信息
    private QueryUserInfo userInfo;
    /**
     * Copied from roomInfo in the constructor; used by report, mute and the mute query.
     */
    private String roomId;

    // EventBus Id
    private String userInfoUUID;
    /**
     * Each tag is replaced on every new request of its kind, so only the reply to the latest
     * request is acted on.
     */
    private String attentionUUID;
    private String queryGagUUID;
    private String gagUUID;

    // orientation
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * roomInfo must be non-null, since its room id is read here; orientation stays portrait and is
     * later handed to the private chat screen.
     */
    public UserInfoDialog(Context context, QueryUserInfo userInfo, boolean isAnchor, RoomInfo roomInfo) {
        super(context, R.style.zlb_sdk_dialog);
        this.userInfo = userInfo;
        this.mContext = context;
        this.isAnchor = isAnchor;
        roomId = roomInfo.getRoomId();
        this.roomInfo = roomInfo;
    }

    /**
     * Same as the constructor above, but with the orientation that the chat screen receives in its
     * extras.
     */
    public UserInfoDialog(Context context, QueryUserInfo userInfo, boolean isAnchor, RoomInfo roomInfo, int orientation) {
        super(context, R.style.zlb_sdk_dialog);
        this.userInfo = userInfo;
        this.mContext = context;
        this.isAnchor = isAnchor;
        roomId = roomInfo.getRoomId();
        this.roomInfo = roomInfo;
        this.orientation = orientation;
    }

    /**
     * initData first runs on the passed user info so the card shows at once; the queries sent
     * afterwards are answered in onQueryUserInfoResp and onQueryUserGagResp, which update the same
     * views. userInfo must be non-null here, because its id is read for the query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_live_userinfo);
        setDialogFullScreen();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        registerEventBus();
        initView();
        initData();

        queryUserInfo(UserManager.getInstance().getUserId(), userInfo.getUserId());
        if (isAnchor) queryUserGag();
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        btn_chat = (Button) findViewById(R.id.btn_chat);
        tv_report = (TextView) findViewById(R.id.tv_report);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_userid = (TextView) findViewById(R.id.tv_userid);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_auth = (TextView) findViewById(R.id.tv_auth);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        btn_attention = (Button) findViewById(R.id.btn_attention);
        btn_main_page = (Button) findViewById(R.id.btn_main_page);
        tv_attention_count = (TextView) findViewById(R.id.tv_attention_count);
        tv_fans_count = (TextView) findViewById(R.id.tv_fans_count);
        tv_receiver_star = (TextView) findViewById(R.id.tv_receiver_star);
        tv_send_star = (TextView) findViewById(R.id.tv_send_star);

        btn_chat.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        btn_main_page.setOnClickListener(this);
    }

    /**
     * Can run more than once, first on the passed data and again on each fresh reply, so most
     * branches set visibility both ways rather than rely on the layout defaults.
     */
    private void initData() {
        if (userInfo != null) {
            GlideUtil.displayCircleImg(getContext(),
                    userInfo.getIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            tv_nickname.setText(userInfo.getNickName() == null ? "" : userInfo.getNickName());
            tv_userid.setText(getContext().getString(R.string.live_id,
                    userInfo.getUserId() == null ? "" : "  " + userInfo.getUserId()));
            // A null or blank address shows the fixed placeholder text.
            tv_location.setText((userInfo.getAddress() == null || userInfo.getAddress().trim().length() == 0) ? "火星" : userInfo.getAddress());
            if (userInfo.getSubject() != null) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(userInfo.getSubject());
            } else tv_comment.setVisibility(View.GONE);

            // Sex "1" picks the first icon; any other value, or null, picks the second.
            if (userInfo.getSex() != null && userInfo.getSex().equals("1")) {
                tv_nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zlb_sdk_ic_big_gg, 0);
            } else {
                tv_nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zlb_sdk_ic_big_mm, 0);
            }

            tv_attention_count.setText(userInfo.getFocusNum() == null ? "0" : String.valueOf(userInfo.getFocusNum()));
            tv_fans_count.setText(userInfo.getFansNum() == null ? "0" : String.valueOf(userInfo.getFansNum()));
            tv_receiver_star.setText(userInfo.getStarsReceived() == null ? "0" : String.valueOf(userInfo.getStarsReceived()));
            tv_send_star.setText(userInfo.getStarsSend() == null ? "0" : String.valueOf(userInfo.getStarsSend()));

            // 等级
            RankUtil.setRank(userInfo.getUserLevel(), tv_rank);

            // 关注
            if (UserManager.getInstance().getUserId().equals(userInfo.getUserId())) {
                btn_main_page.setVisibility(View.GONE);
                btn_attention.setVisibility(View.GONE);
                btn_chat.setVisibility(View.GONE);
                findViewById(R.id.view_line0).setVisibility(View.GONE);
                findViewById(R.id.view_line1).setVisibility(View.GONE);
                findViewById(R.id.view_line2).setVisibility(View.GONE);
            } else {
                if (userInfo.isFocusedByMe()) {
                    btn_attention.setText(R.string.live_is_attention);
                    btn_attention.setEnabled(false);
                }
            }

            // The main page button is shown only for non-anchor viewers, overriding the own-card
            // hiding above. Example: a viewer opening their own card sees the main page button,
            // but view_line2 is hidden again.
            if (!isAnchor) {
                btn_main_page.setVisibility(View.VISIBLE);
                findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
                if (UserManager.getInstance().getUserId().equals(userInfo.getUserId())) {
                    findViewById(R.id.view_line2).setVisibility(View.GONE);
                }
            } else {
                btn_main_page.setVisibility(View.GONE);
                findViewById(R.id.view_line2).setVisibility(View.GONE);
            }

            // 认证
            if (userInfo.getUserAuth() != null && userInfo.getUserAuth().length() > 0) {
                tv_auth.setVisibility(View.VISIBLE);
                tv_auth.setText(getContext().getString(R.string.live_auth, "  " + userInfo.getUserAuth()));
            } else tv_auth.setVisibility(View.GONE);

            // 举报 or 禁言 处理
            if (UserManager.getInstance().getUserId().equals(userInfo.getUserId())) {
                tv_report.setVisibility(View.GONE);
            } else if (isAnchor) {
                // 主播权限，需要请求判断用户禁言状态, 在收到查询结果后处理UI
                updateGagState();
            } else {
                if (roomInfo.getAnchorId() != null && roomInfo.getAnchorId().equals(userInfo.getUserId()))
                    tv_report.setVisibility(View.VISIBLE);    // 观众只能看主播
                else
                    tv_report.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The label names the action the next tap performs: unmute when isGag is true, mute otherwise.
     */
    private void updateGagState() {
        if (isGag) {
            tv_report.setText(getContext().getString(R.string.live_un_gag));
        } else {
            tv_report.setText(getContext().getString(R.string.live_gag));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_chat) {
            // 聊天
            Intent intent = new Intent(mContext, RoomPrivateChatActivity.class);
            // The peer's id, icon and nickname plus the stored orientation go into the chat
            // screen's extras, and the card closes once that screen is started.
            intent.putExtra("peerId", userInfo.getUserId());
            intent.putExtra("peerIcon", userInfo.getIconUrl());
            intent.putExtra("peerNickName", userInfo.getNickName());
            intent.putExtra("orientation", orientation);
            mContext.startActivity(intent);
            dismiss();
        } else if (v.getId() == R.id.btn_attention) {
            // 关注
            attentionUser();
        } else if (v.getId() == R.id.tv_report) {
            // Viewers report the user; the anchor toggles the user's mute state.
            if (!isAnchor) reportUser();
            else gagUser();
        } else if (v.getId() == R.id.btn_main_page) {
            // Opens the user's main page through LiveInitService, passing 0 as given, then closes
            // the card.
            LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), userInfo.getUserId(), 0);
            dismiss();
        }
    }

    /**
     * Skips the user's own card and any tap while a follow is still pending; otherwise it marks a
     * follow as pending and sends one tagged with a new uuid.
     */
    private void attentionUser() {
        if (!userInfo.getUserId().equals(UserManager.getInstance().getUserId())) {
            if (!isAttentioning) {
                isAttentioning = true;
                attentionUUID = UUIDUtil.getTempUUID();
                // 关注用户
                UserLogic.attentionUser(UserManager.getInstance().getUserId(),
                        userInfo.getUserId(), true, attentionUUID);
            }
        }
    }

    /**
     * The confirmation dialog is dismissed on either answer, and the report is sent with roomId
     * only on confirm; the success toast comes from onReportUserResp.
     */
    private void reportUser(){
        new DoubleButtonDialog(getContext(),
                getContext().getString(R.string.live_report_tip), new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirmed, Dialog dialog) {
                dialog.dismiss();
                if (isConfirmed) {
                    UserLogic.reportUser(UserManager.getInstance().getUserId(), userInfo.getUserId(), roomId);
                }
            }
        }).show();
    }

    /**
     * The prompt follows the current state, and the request asks for !isGag, read at confirm time;
     * for example, isGag false sends true to mute. isGag itself flips only in onGagUserResp on
     * success, so a failed request keeps the old label.
     */
    private void gagUser(){
        new DoubleButtonDialog(getContext(),
                isGag ?
                        getContext().getString(R.string.live_gag_un_tip)
                        : getContext().getString(R.string.live_gag_tip), new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirmed, Dialog dialog) {
                dialog.dismiss();
                if (isConfirmed) {
                    gagUUID = UUIDUtil.getTempUUID();
                    RoomLogic.gagUserReq(UserManager.getInstance().getUserId(),
                            userInfo.getUserId(), roomId, !isGag, gagUUID);
                }
            }
        }).show();
    }

    /**
     * Pairs with the unregister in dismiss, so a card that is dismissed and shown again resumes
     * receiving replies.
     */
    @Override
    public void show() {
        super.show();
        registerEventBus();
    }

    /**
     * Dropping the subscription after the base dismiss keeps replies from updating a closed card.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unRegisterEventBus();
    }

    /**
     * Stores the tag before sending, so the reply can be matched in onQueryUserInfoResp.
     */
    private void queryUserInfo(String userId, String queryUserId) {
        userInfoUUID = UUIDUtil.getTempUUID();
        UserLogic.queryUserInfo(userId, queryUserId, userInfoUUID);
    }

    private void queryUserGag() {
        queryGagUUID = UUIDUtil.getTempUUID();
        RoomLogic.queryUserGagReq(UserManager.getInstance().getUserId(),
                userInfo.getUserId(), roomId, queryGagUUID);
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserInfoResp(QueryUserInfoResp resp) {
        // A successful matching reply with user data replaces userInfo and reruns initData; a null
        // payload keeps the current card as it is.
        if (resp.getUuid().equals(userInfoUUID) && resp.isSuccess()) {
            if (resp.getUserInfo() != null) {
                userInfo = resp.getUserInfo();
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp) {
        // Any matching reply clears the pending flag, so a failed follow can be retried. On
        // success the button locks to followed, and if the user is the room's anchor, an
        // EventMsg.MSG_ATTENTION_ANCHOR is posted for other subscribers.
        if (resp.checkUUID(attentionUUID)) {
            isAttentioning = false;
            if (resp.isSuccess()) {
                btn_attention.setText(R.string.live_is_attention);
                btn_attention.setEnabled(false);
                btn_attention.setVisibility(View.VISIBLE);

                if (userInfo.getUserId().equals(roomInfo.getAnchorId())) {
                    // 发送消息
                    EventBus.getDefault().post(new EventMsg(EventMsg.MSG_ATTENTION_ANCHOR));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserGagResp(IsStopTalkingResp resp) {
        // Only a successful matching reply changes isGag; on failure the label keeps the default
        // mute action.
        if (resp.checkUUID(queryGagUUID)) {
            if (resp.isSuccess()) {
                isGag = resp.isStop();
                // 更新UI
                updateGagState();
            }
        }
    }

    /**
     * Carries no uuid check: any successful ReportUserResp posted while this card is registered
     * shows the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportUserResp(ReportUserResp resp){
        if (resp.isSuccess()){
            showToast(getContext().getString(R.string.live_report_success_tip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGagUserResp(GagUserResp resp){
        // Success flips the local state instead of querying again; for example, false becomes true
        // and the label turns to unmute. Failure shows the server message.
        if (resp.checkUUID(gagUUID)){
            if (resp.isSuccess()){
                isGag = !isGag;
                updateGagState();
                showToast(getContext().getString(R.string.live_gag_success));
            } else {
                showToast(resp.getResultMsg());
            }
        }
    }
}
