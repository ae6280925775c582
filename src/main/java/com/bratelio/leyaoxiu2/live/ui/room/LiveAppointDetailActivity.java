/*
 * Shows the announcement for an upcoming live broadcast from a RoomInfo passed in the intent: the
 * anchor's avatar and name, the room title, a blurred room background and the scheduled start
 * time. onCreate reads the extra and sets up a transparent title bar. initView then finds the
 * views before initData fills them.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

import java.util.Date;

public class LiveAppointDetailActivity extends BaseActivity {

    public static final String ROOM_INFO = "roomInfo";

    private RoomInfo info;

    private ImageView iv_icon, iv_bg;
    private TextView tv_name, tv_title, tv_time;
    private ImageButton btn_remind;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_appoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply a RoomInfo under ROOM_INFO, because initData reads its fields
        // directly.
        info = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);
        setTitleBarTitle("直播预告");
        setTitleBarTransparent();
        setTitleBarBackListener(R.mipmap.ic_back_while);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_remind = (ImageButton) findViewById(R.id.btn_remind);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
    }

    private void initData() {
        // A null avatar URL, name or title is replaced with an empty string, and the avatar falls
        // back to a default header image.
        GlideUtil.displayCircleImg(getContext(), info.getAnchorIconUrl() == null ? "" : info.getAnchorIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
        tv_name.setText(info.getAnchorName() == null ? "" : info.getAnchorName());
        tv_title.setText(info.getRoomTitle() == null ? "" : info.getRoomTitle());
        GlideUtil.displayBlurImg(getContext(), info.getRoomBackground(), iv_bg, R.mipmap.zlb_sdk_defual_room_bg, 30);
        // The start time is read as epoch milliseconds by Date(long); with no start time the label
        // keeps its layout text.
        if (info.getAppointStartTime() != null) {
            tv_time.setText(DateUtils.getDateTimeForRoom(new Date(info.getAppointStartTime())) + "开始直播");
        }
    }

}
