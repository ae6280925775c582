/*
 * Shows the channels held in LeXiuApplication.channels as a grid. Tapping one switches
 * LeXiuFragment's tabChannel to that position and closes the screen. The iv_close button also
 * closes it, and so does any touch that no view consumes.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.ui.adapter.LeXiuDropDownAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeXiuFragment;

/***
 * 乐秀下拉列表页
 */
public class LeXiuDropDownActivity extends BaseActivity {
    private GridView gv_drop;
    private LinearLayout popLayout;
    private LeXiuDropDownAdapter adapter;

    @Override
    public void initView() {
        gv_drop = getViewById(R.id.gv_drop);
        popLayout = getViewById(R.id.pop_layout);
        // The adapter is set only when channels exist; otherwise the grid stays empty.
        if (LeXiuApplication.channels.size() > 0) {
            adapter = new LeXiuDropDownAdapter(getContext(), LeXiuApplication.channels);
            gv_drop.setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        getViewById(R.id.iv_close).setOnClickListener(this);
        // The empty click listener makes the panel clickable, so taps inside it are consumed and
        // never reach onTouchEvent, which would close the screen.
        popLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        gv_drop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the tab index, so the grid must list
                // channels in the same order as the tabs.
                LeXiuFragment.instance().tabChannel.setCurrentTab(position);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_allchannel;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch left unconsumed by the views, such as one outside the panel, closes the
        // screen.
        finish();
        return true;
    }
}
