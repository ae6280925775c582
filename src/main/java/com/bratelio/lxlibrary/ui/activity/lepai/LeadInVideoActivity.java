/*
 * Shows a grid of videos that a presenter loads, and opens a cutting screen for the one the user
 * picks. The activity serves as the presenter's view: it creates the presenter with itself, asks
 * it to load, and implements setGride, showGrideView, showErrorView and itemClick so the loading,
 * error and grid panels can be driven from outside. Grid taps hand the position to the presenter,
 * and itemClick builds the next screen's intent from the adapter's list. A static flag on
 * LeadInVideoBiz is set true in onCreate and false in onDestroy.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lepai.VideoInfoBean;
import com.bratelio.lxlibrary.biz.LeadInVideoBiz;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.presenter.lepai.LeadInVideoPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeadInVideoGrideAdapter;
import com.bratelio.lxlibrary.view.ILeadInVideoView;

import java.util.ArrayList;

public class LeadInVideoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, ILeadInVideoView {
    private GridView grid_view;
    private ImageView iv_back;
    private LeadInVideoGrideAdapter mAdapter;
    private LeadInVideoPresenter mLeadInVideoPresenter;
    private LinearLayout mLlLoading;
    private LinearLayout mLlError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeXiuApplication.addBackHomeActivity(this);
        // Must precede setContentView, as the platform refuses window features once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_lead_in_video);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.app_homepage));
        // Created before initData runs at the end of onCreate, since that call goes through this
        // presenter.
        mLeadInVideoPresenter = new LeadInVideoPresenter(this);
        LeadInVideoBiz.flag = true;
        LogUtils.d("cxb", "LeadInVideoActivity:onCreate: this.hashcode = " + hashCode());
        initView();
        initEvent();
        initData();

    }

    private void initView() {
        grid_view = (GridView) findViewById(R.id.lead_in_video_grid_view);
        iv_back = (ImageView) findViewById(R.id.lead_in_video_iv_back);
        mLlLoading = (LinearLayout) findViewById(R.id.lead_in_video_ll_loading);
        mLlError = (LinearLayout) findViewById(R.id.lead_in_video_ll_error);
    }

    private void initEvent() {
        grid_view.setOnItemClickListener(this);
        iv_back.setOnClickListener(this);
        mLlError.setOnClickListener(this);

    }

    private void initData() {
        mLeadInVideoPresenter.initData();
    }


    @Override
    public void setGride(ArrayList<VideoInfoBean> videoList) {

        // A null or empty list leaves the grid's adapter as it was, so mAdapter is only assigned
        // when there is at least one video.
        if (videoList != null && videoList.size() != 0) {
            mAdapter = new LeadInVideoGrideAdapter(LeadInVideoActivity.this, videoList);
            grid_view.setAdapter(mAdapter);
        } else {
            LogUtils.d("cxb", "没有可以播放的本地视频");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mLeadInVideoPresenter.itemClick(position);
    }

    @Override
    public void itemClick(int position) {
        // Reuses the intent that started this screen, so its extras travel on to VideoCutActivity
        // together with the two added here.
        Intent intent = getIntent();
        intent.setClass(LeadInVideoActivity.this,VideoCutActivity.class);
        intent.putExtra("videoPath",mAdapter.getList().get(position).getVideoPath());
        // Divided by 1000 before sending, so a duration of 15000 arrives as 15.
        intent.putExtra("videoDuration",mAdapter.getList().get(position).getDuration() / 1000);
        startActivity(intent);
    }

    @Override
    public void showGrideView() {
        mLlLoading.setVisibility(View.GONE);
        mLlError.setVisibility(View.GONE);
        grid_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        mLlLoading.setVisibility(View.GONE);
        mLlError.setVisibility(View.VISIBLE);
        grid_view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lead_in_video_iv_back) {
            finish();
        } else if (v.getId() == R.id.lead_in_video_ll_error) {
            // Retry: switch to the loading panel and hide the error and grid panels before asking
            // the presenter to load again.
            mLlLoading.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.GONE);
            grid_view.setVisibility(View.GONE);
            mLeadInVideoPresenter.initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static flag stops reading true once this instance is destroyed; the
        // presenter reference is dropped along with it.
        LeadInVideoBiz.flag = false;
        mLeadInVideoPresenter = null;
        LogUtils.d("cxb", "LeadInVideoActivity:onDestroy: this.hashcode = " + hashCode());
        LeXiuApplication.getInstance().releaseActivity();
    }
}
