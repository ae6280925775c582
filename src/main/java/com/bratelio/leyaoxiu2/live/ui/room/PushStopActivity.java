/*
 * Shows the end-of-broadcast summary in one of two modes chosen by the TYPE extra. The anchor mode
 * sends a finish-room request and fills the star, viewer and duration counts from the
 * FinishCreateRoomResp that EventBus delivers on the main thread. The common mode shows a follow
 * button; each follow request is tagged with a fresh UUID, and only the matching AttentionResp
 * updates the button. onCreate must read the extras before initView and initData, because both
 * branch on type and roomInfo, and the finish request is sent last.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.FinishCreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类功能描述 直播结束界面
 */
public class PushStopActivity extends BaseActivity {

    /**
     * Intent extra keys: ROOM_INFO carries a Serializable RoomInfo, TYPE one of the two TYPE_
     * constants, and END_COUNT an int viewer count.
     */
    public static final String ROOM_INFO = "room_info";
    public static final String TYPE = "type";
    public static final String END_COUNT = "end_count";
    // 主播退出
    public static final String TYPE_ANTHOR = "anthor";
    // 普通用户
    public static final String TYPE_COMMON = "common";

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_stars;
    private TextView tv_peoples;
    private TextView tv_end_people;
    private TextView tv_rank;
    private View view_anthor_number;
    private View view_common_number;
    private Button btn_close;
    private Button btn_attention;
    private RoomInfo roomInfo;
    private String type;
    /**
     * UUID of the latest follow request; onAttentionUserResp ignores responses whose UUID differs,
     * so replies posted on the bus for other requests leave this button alone.
     */
    private String attentionUUID;
    /**
     * Defaults to 0 when the extra is absent, and 0 means the room's own people count is shown
     * instead.
     */
    private Integer endCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so the response events cannot arrive unobserved.
        registerEventBus();
        roomInfo = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);
        type = getIntent().getStringExtra(TYPE);
        endCount = getIntent().getIntExtra(END_COUNT,0);
        initView();
        initData();
        // Only the anchor mode ends the room on the server; a viewer only sees the summary.
        if (roomInfo != null && isAnthorType()){
            finishRoom();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_anchor_stop;
    }

    @Override
    public void initView() {
        super.initView();
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_stars = (TextView) findViewById(R.id.tv_stars);
        tv_peoples = (TextView) findViewById(R.id.tv_peoples);
        btn_close = (Button) findViewById(R.id.btn_close);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_end_people = (TextView) findViewById(R.id.tv_end_people);
        btn_attention = (Button) findViewById(R.id.btn_attention);
        view_anthor_number = findViewById(R.id.view_anthor_number);
        view_common_number = findViewById(R.id.view_common_number);


        // Anchor mode shows the server totals block and the duration; common mode shows the viewer
        // block and the follow button.
        if (isAnthorType()) {    //主播
            view_anthor_number.setVisibility(View.VISIBLE);
            view_common_number.setVisibility(View.GONE);
            btn_attention.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            view_anthor_number.setVisibility(View.GONE);
            view_common_number.setVisibility(View.VISIBLE);
            btn_attention.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        }
        btn_attention.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    private void initData(){
        if (roomInfo != null) {
            GlideUtil.displayCircleImg(getContext(), roomInfo.getAnchorIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            tv_name.setText(roomInfo.getAnchorName() == null ? "" : roomInfo.getAnchorName());
            // An END_COUNT of 0 falls back to RoomInfo's people count, and a null count shows as
            // 0; for example, an END_COUNT of 57 shows 57 whatever the room info says.
            if (endCount == 0) {
                tv_end_people.setText(getString(R.string.zlb_sdk_live_end_people,
                        roomInfo.getPeopleCount() == null ? 0 : roomInfo.getPeopleCount()));
            }else{
                tv_end_people.setText(getString(R.string.zlb_sdk_live_end_people, endCount));
            }

            RankUtil.setRank(roomInfo.getAnchorLevel(), tv_rank);
            // A viewer who already follows the anchor gets a disabled button with the followed
            // label, so the follow request cannot be sent again.
            if (!isAnthorType() && roomInfo.getFocusedByMe()){  //关注过
                btn_attention.setVisibility(View.VISIBLE);
                btn_attention.setEnabled(false);
                btn_attention.setText(getResources().getString(R.string.live_is_attention));
            }
        }
    }

    //结束直播
    private void finishRoom() {
        // Dismissed in onFinishRoomResp on both success and failure.
        dialog.show();
        RoomLogic.finishRoomReq(UserManager.getInstance().getUserId(), roomInfo.getRoomId());
    }

    //关注主播
    private void attentionAnchor(){
        // A new UUID is made for each tap, so only the reply to the latest tap is handled.
        attentionUUID = UUIDUtil.getTempUUID();
        UserLogic.attentionUser(UserManager.getInstance().getUserId(), roomInfo.getAnchorId(), true, attentionUUID);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRoomResp(FinishCreateRoomResp resp) {
        dialog.dismiss();
        if (resp.isSuccess()) {
            // Null fields from the server show as "0", or as "00:00" for the duration.
            tv_stars.setText(resp.getStarCount() == null ? "0" : String.valueOf(resp.getStarCount()));
            tv_peoples.setText(resp.getPersonCount() == null ? "0" : String.valueOf(resp.getPersonCount()));
            tv_time.setText(getString(R.string.live_time, (resp.getLiveTime() == null ? "00:00" : resp.getLiveTime())));
        } else {
            showToastShort(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp) {
        // The UUID check comes first so unrelated AttentionResp events are ignored; a failed
        // follow leaves the button unchanged and shows nothing.
        if (resp.checkUUID(attentionUUID)){
            if (resp.isSuccess()){
                btn_attention.setVisibility(View.VISIBLE);
                btn_attention.setEnabled(false);
                btn_attention.setText(getResources().getString(R.string.live_is_attention));
                showToastShort(getString(R.string.live_attention_success));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_attention) {
            attentionAnchor();
        } else if (v.getId() == R.id.btn_close) {
            // Also asks AppManager to finish any open RoomSearchActivity and SearchTagActivity
            // before this screen finishes itself.
            AppManager.finishActivity(RoomSearchActivity.class);
            AppManager.finishActivity(SearchTagActivity.class);
            finish();
        }
    }

    //判断是否为主播跳转
    public boolean isAnthorType(){
        // Compares against TYPE_ANTHOR; any other value, including TYPE_COMMON, counts as viewer
        // mode.
        return type.equals(TYPE_ANTHOR);
    }
}
