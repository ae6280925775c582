/*
 * Shows the report rules as five collapsible sections. Tapping a section title toggles that
 * section's arrow image and its content block together. initView looks up each arrow and content
 * pair, setListener wires the back button and the five titles, and onClick maps each title id to
 * its pair.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.base.BaseActivity;

/**
 * @description 举报规则
 */
public class LeXiuReportNormActivity extends BaseActivity {

    /**
     * jtN and contentN belong to the same section by their number. All ten are assigned in
     * initView and must be set before any title tap reaches onClick.
     */
    private ImageView jt1,jt2,jt3,jt4,jt5;
    private LinearLayout content1,content2,content3,content4,content5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_report_norm;
    }

    @Override
    public void initView() {
        jt1 = getViewById(R.id.jt1);
        jt2 = getViewById(R.id.jt2);
        jt3 = getViewById(R.id.jt3);
        jt4 = getViewById(R.id.jt4);
        jt5 = getViewById(R.id.jt5);
        content1 = getViewById(R.id.content1);
        content2 = getViewById(R.id.content2);
        content3 = getViewById(R.id.content3);
        content4 = getViewById(R.id.content4);
        content5 = getViewById(R.id.content5);
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(this);

        findViewById(R.id.title1).setOnClickListener(this);
        findViewById(R.id.title2).setOnClickListener(this);
        findViewById(R.id.title3).setOnClickListener(this);
        findViewById(R.id.title4).setOnClickListener(this);
        findViewById(R.id.title5).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //返回
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.title1) {
            // The arrow's visibility is the section's open state: when it is visible, the arrow
            // and content are both hidden, and otherwise both are shown. Because both always
            // change together, each pair stays in step as long as the layout starts them in step.
            if (jt1.getVisibility() == View.VISIBLE) {
                jt1.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
            } else {
                jt1.setVisibility(View.VISIBLE);
                content1.setVisibility(View.VISIBLE);
            }
        }
        // Same toggle as section one, applied to the second arrow and content pair.
        if (id == R.id.title2) {
            if (jt2.getVisibility() == View.VISIBLE) {
                jt2.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
            } else {
                jt2.setVisibility(View.VISIBLE);
                content2.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.title3) {
            if (jt3.getVisibility() == View.VISIBLE) {
                jt3.setVisibility(View.GONE);
                content3.setVisibility(View.GONE);
            } else {
                jt3.setVisibility(View.VISIBLE);
                content3.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.title4) {
            if (jt4.getVisibility() == View.VISIBLE) {
                jt4.setVisibility(View.GONE);
                content4.setVisibility(View.GONE);
            } else {
                jt4.setVisibility(View.VISIBLE);
                content4.setVisibility(View.VISIBLE);
            }
        }
        // Same toggle for the fifth section. Each title id matches exactly one of these branches.
        if (id == R.id.title5) {
            if (jt5.getVisibility() == View.VISIBLE) {
                jt5.setVisibility(View.GONE);
                content5.setVisibility(View.GONE);
            } else {
                jt5.setVisibility(View.VISIBLE);
                content5.setVisibility(View.VISIBLE);
            }
        }
    }

}
