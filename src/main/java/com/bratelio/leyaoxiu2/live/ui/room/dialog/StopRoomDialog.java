/*
 * Shows the end-of-broadcast summary dialog for a live room in one of two modes, chosen by the
 * type string. In anchor mode it asks the server to finish the room, then fills stars, viewer
 * count and live time from the EventBus reply. In common-viewer mode it shows the people count and
 * a follow button. The constructor stores the room, the mode and the end count; onCreate registers
 * for events, binds the views and fills them from RoomInfo; attaching to the window sends the
 * finish request for anchors. Close, confirm and back all dismiss the dialog, drop the event
 * subscription and ask AppManager to finish all activities.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.FinishCreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.room.RoomShareUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播结束界面
 */
public class StopRoomDialog extends BaseDialog implements View.OnClickListener, ShareCallback {

    /**
     * Mode strings compared by isAnthorType; any non-null type other than TYPE_ANTHOR gets the
     * common-viewer layout and behaviour.
     */
    public static final String TYPE_ANTHOR = "anthor";
    public static final String TYPE_COMMON = "common";

    private ImageView iv_icon;
    private TextView tv_time;
    private TextView tv_stars;
    private TextView tv_peoples;
    private Button btn_close;
    private TextView tv_name;
    private TextView tv_rank;

    private View iv_share_wx_friend;
    private View iv_share_wx_zone;
    private View iv_share_qq_friend;
    private View iv_share_qq_zone;
    private View iv_share_sina;
    private TextView tv_end_people;
    private Button btn_attention;

    private String type;    // TYPE_ANTHOR 主播, TYPE_COMMON 普通用户

    // uuid
    private String attentionUUID;

    /**
     * May be null; initData, the finish request and attentionAnchor check it, while the share
     * buttons pass it on as it is.
     */
    private RoomInfo roomInfo;
    /**
     * Never null after construction: a null count becomes 0, and 0 makes initData fall back to the
     * room's own people count.
     */
    private Integer endCount;
    private View view_anthor_number;
    private View view_common_number;

    /**
     * Example: a count of null or 0 makes initData show roomInfo.getPeopleCount(), while a count
     * of 57 shows 57 in both people views; type must be non-null because isAnthorType calls equals
     * on it.
     */
    public StopRoomDialog(Context context, RoomInfo roomInfo, String type, Integer count) {
        super(context, R.style.zlb_sdk_room_dialog);
        this.roomInfo = roomInfo;
        this.type = type;
        if (null == count) this.endCount = 0;
        else this.endCount = count;
    }

    /**
     * initView must run before initData, because initData writes into the view fields that
     * initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_activity_anchor_stop);
        // Outside touches cannot close the summary; the back key goes through onBackPressed below,
        // which runs finish instead of a plain cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        registerEventBus();
        initView();
        initData();
    }

    /**
     * The finish request is sent once the window is attached, after onCreate has registered for
     * events, so the FinishCreateRoomResp reply can reach onFinishRoomResp; only the anchor mode
     * with a room sends it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (roomInfo != null && isAnthorType()){
            finishRoom();
        }
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_stars = (TextView) findViewById(R.id.tv_stars);
        tv_peoples = (TextView) findViewById(R.id.tv_peoples);
        btn_close = (Button) findViewById(R.id.btn_close);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_rank = (TextView) findViewById(R.id.tv_rank);

        iv_share_wx_friend = findViewById(R.id.iv_share_wx_friend);
        iv_share_wx_zone = findViewById(R.id.iv_share_wx_zone);
        iv_share_qq_friend = findViewById(R.id.iv_share_qq_friend);
        iv_share_qq_zone = findViewById(R.id.iv_share_qq_zone);
        iv_share_sina = findViewById(R.id.iv_share_sina);
        tv_end_people = (TextView) findViewById(R.id.tv_end_people);
        btn_attention = (Button) findViewById(R.id.btn_attention);
        view_anthor_number = findViewById(R.id.view_anthor_number);
        view_common_number = findViewById(R.id.view_common_number);

        // Viewers get the common count panel and the follow button, with no live time; anchors get
        // the anchor panel, the live time, and the close button relabelled as confirm.
        if (!isAnthorType()) {
            view_anthor_number.setVisibility(View.GONE);
            view_common_number.setVisibility(View.VISIBLE);
            btn_attention.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        } else {
            view_anthor_number.setVisibility(View.VISIBLE);
            view_common_number.setVisibility(View.GONE);
            btn_attention.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            btn_close.setText(R.string.zlb_sdk_confrim);
        }
        // 监听事件
        iv_share_sina.setOnClickListener(this);
        iv_share_qq_zone.setOnClickListener(this);
        iv_share_qq_friend.setOnClickListener(this);
        iv_share_wx_zone.setOnClickListener(this);
        iv_share_wx_friend.setOnClickListener(this);

        btn_attention.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    private void initData() {
        if (roomInfo != null) {
            GlideUtil.displayCircleImg(getContext(), roomInfo.getAnchorIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            tv_name.setText(roomInfo.getAnchorName() == null ? "" : roomInfo.getAnchorName());
            // An endCount of 0 means no count was passed, so the room's people count is shown,
            // with null shown as 0. Example: endCount 0 with a null people count gives "0" in both
            // views.
            if (endCount == 0) {
                tv_peoples.setText(String.valueOf(roomInfo.getPeopleCount() == null ? 0 : roomInfo.getPeopleCount()));
                tv_end_people.setText(getContext().getString(R.string.zlb_sdk_live_end_people,
                        roomInfo.getPeopleCount() == null ? 0 : roomInfo.getPeopleCount()));
            } else {
                tv_peoples.setText(String.valueOf(endCount));
                tv_end_people.setText(getContext().getString(R.string.zlb_sdk_live_end_people, endCount));
            }
            // 等级
            RankUtil.setRank(roomInfo.getAnchorLevel(), tv_rank);

            // Only viewers see the follow state. Boolean.TRUE.equals treats a null flag as not
            // followed; an already followed anchor gets the same disabled look that
            // onAttentionUserResp applies after a successful follow.
            if (!isAnthorType()) {
                if (Boolean.TRUE.equals(roomInfo.getFocusedByMe())) {
                    btn_attention.setVisibility(View.VISIBLE);
                    btn_attention.setBackgroundResource(R.drawable.shape_btn_yellow_pressed1);
                    btn_attention.setEnabled(false);
                    btn_attention.setTextColor(getContext().getResources().getColor(R.color.zlb_sdk_color_1));
                    btn_attention.setText(getContext().getResources().getString(R.string.live_is_attention));
                }
            }
        }
    }

    /**
     * Sends the finish request with the current user id and room id; its result is handled in
     * onFinishRoomResp.
     */
    private void finishRoom() {
        RoomLogic.finishRoomReq(UserManager.getInstance().getUserId(), roomInfo.getRoomId());
    }

    /**
     * Each click with room info present issues a new request under a fresh uuid. Only the reply carrying the latest uuid
     * changes the button, so follow replies meant for other screens are ignored.
     */
    private void attentionAnchor() {
        if (roomInfo == null) return;
        attentionUUID = UUIDUtil.getTempUUID();
        UserLogic.attentionUser(UserManager.getInstance().getUserId(),
                roomInfo.getAnchorId(), true, attentionUUID);
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRoomResp(FinishCreateRoomResp resp) {
        // Any FinishCreateRoomResp posted while registered is handled, since no uuid is compared.
        // On success the server's stars, people count and live time overwrite the initData values,
        // with null shown as 0 or 00:00; on failure only the server message is toasted.
        if (resp.isSuccess()) {
            tv_stars.setText(resp.getStarCount() == null ? "0" : String.valueOf(resp.getStarCount()));
            tv_peoples.setText(resp.getPersonCount() == null ? "0" : String.valueOf(resp.getPersonCount()));
            tv_time.setText(getContext().getString(R.string.live_time, resp.getLiveTime() == null ? "00:00" : resp.getLiveTime()));
        } else {
            showToast(resp.getResultMsg());
        }
    }

    /**
     * A matching reply that failed leaves the button enabled, so the viewer can tap it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp) {
        if (resp.checkUUID(attentionUUID)) {
            if (resp.isSuccess()) {
                btn_attention.setVisibility(View.VISIBLE);
                btn_attention.setBackgroundResource(R.drawable.shape_btn_yellow_pressed1);
                btn_attention.setEnabled(false);
                btn_attention.setTextColor(getContext().getResources().getColor(R.color.zlb_sdk_color_1));
                btn_attention.setText(getContext().getResources().getString(R.string.live_is_attention));
                showToast(getContext().getString(R.string.live_attention_success));
            }
        }
    }

    public boolean isAnthorType() {
        return type.equals(TYPE_ANTHOR);
    }

    @Override
    public void onClick(View v) {
        // Each share icon maps to one RoomShareUtil share constant; the mode flag and the room are
        // passed along, with this dialog as the callback.
        if (v.getId() == R.id.btn_attention) {
            attentionAnchor();
        } else if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.iv_share_sina) {
            RoomShareUtil.shareRoom(getContext(), RoomShareUtil.SHARE_WEIBO, isAnthorType(), roomInfo, this);
        } else if (v.getId() == R.id.iv_share_qq_zone) {
            RoomShareUtil.shareRoom(getContext(), RoomShareUtil.SHARE_QZONE, isAnthorType(), roomInfo, this);
        } else if (v.getId() == R.id.iv_share_qq_friend) {
            RoomShareUtil.shareRoom(getContext(), RoomShareUtil.SHARE_QQ, isAnthorType(), roomInfo, this);
        } else if (v.getId() == R.id.iv_share_wx_zone) {
            RoomShareUtil.shareRoom(getContext(), RoomShareUtil.SHARE_WX_LINE, isAnthorType(), roomInfo, this);
        } else if (v.getId() == R.id.iv_share_wx_friend) {
            RoomShareUtil.shareRoom(getContext(), RoomShareUtil.SHARE_WX_FRIEND, isAnthorType(), roomInfo, this);
        }
    }

    /**
     * Unregistering after the base dismiss stops finish and follow replies from reaching a closed
     * dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unRegisterEventBus();
    }

    /**
     * Shared exit for the close or confirm button and the back key: dismissing first drops the
     * event subscription, then AppManager is asked to finish all activities.
     */
    public void finish(){
        dismiss();
        AppManager.finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Whatever the share outcome type, the only reaction is to close the share dialog.
     */
    @Override
    public void onShareEventCallback(int type) {
        RoomShareUtil.dismissShareDialog();
    }
}
