/*
 * Shows the same star ranking as RoomRankActivity, but passes true to RoomRankFragment and appears
 * as a panel docked to the right edge. windowDeploy sets the window gravity to the right and its
 * height to the full display height. setLandLayout narrows the root view to half the screen width.
 * onCreate must set the content view first, because setLandLayout looks up the root view.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.base.BaseLandFragmentActivity;
import com.bratelio.leyaoxiu2.live.ui.room.fragment.RoomRankFragment;

public class RoomRankLandActivity extends BaseLandFragmentActivity  {

    public static final String ROOM_INFO = "roomId";
    private RoomInfo roomInfo;
    private ImageView iv_back;
    private TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_activity_live_room_rank);
        windowDeploy();
        // Applied unconditionally, unlike the other screens, which check the orientation type
        // first.
        setLandLayout();
        roomInfo = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText(R.string.live_star_rank);

        // Passing true is the only difference from RoomRankActivity's fragment setup.
        RoomRankFragment fragment = RoomRankFragment.newInstance(roomInfo,true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }


    /**
     * For example, a 1920-pixel-wide display gives a 960-pixel root view that fills the height.
     */
    private void setLandLayout(){
        View rootView = findViewById(R.id.rootView);
        int width = DeviceUtils.getScreenWidth(this)/2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomInfo != null){
            outState.putSerializable("RoomInfo", roomInfo);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        roomInfo = (RoomInfo) savedInstanceState.getSerializable("RoomInfo");
    }

    @Override
    public void windowDeploy() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = w.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.RIGHT;
        // Display.getHeight is the full display height in pixels; the width is left as the
        // window's own, and the right gravity places the half-width panel against the right edge.
        lp.height = d.getHeight(); // 高度设置为屏幕
        w.setAttributes(lp);
    }
}
