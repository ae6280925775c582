/*
 * Lets the user pick a common or VR live. The choice is passed to AnchorRoomActivity as the
 * roomType extra ("1" for common, "2" for VR), and this screen then finishes.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

public class ChooseLiveActivity extends BaseActivity {
    private TextView tv_common;
    private TextView tv_vr;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarTitle(getString(R.string.live_choose_live));
        // The title bar's close button leaves without starting any live.
        setTitleBarRightButton(R.mipmap.ic_close03, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        tv_common = (TextView) findViewById(R.id.tv_common);
        tv_vr = (TextView) findViewById(R.id.tv_vr);
        tv_common.setOnClickListener(this);
        tv_vr.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        String type;
        // Any clicked id other than tv_common maps to "2", the value AnchorRoomActivity treats as
        // VR.
        if (view.getId() == R.id.tv_common){
            type = "1";
        }else{
            type = "2";
        }
        Intent intent = new Intent(getContext(),AnchorRoomActivity.class);
        intent.putExtra(AnchorRoomActivity.ROOM_TYPE,type);
        startActivity(intent);
        // Finishing here means that leaving the room does not return to this chooser.
        finish();

    }
}
