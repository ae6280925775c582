/*
 * Lets the user pick one report category from a grid and submit it against the item named by the
 * launching intent. onCreate reads the "mType" and "reportId" extras and asks the presenter for
 * categories, which showGetReportSuccess stores and binds. Item taps keep at most one category
 * selected and track it in mReportTypeSelected. Confirm sends that category's id with the type and
 * report id to postReport. Both the success and failure callbacks for posting close the screen.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.ReportType;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.presenter.ReportPresenter;
import com.bratelio.lxlibrary.ui.adapter.ReportAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IReportView;

import java.util.List;

/**
 * @description 举报
 */

public class LeXiuReportActivity extends BaseActivity implements IReportView {
    private ReportPresenter mReportPresenter = new ReportPresenter(this);
    private GridView mGridView;
    private ReportAdapter mReportAdapter;
    private List<ReportType> mReportTypeList;
    private String reportId;
    private String type;
    /**
     * Holds the single selected category, or null when none is chosen; submission is refused while
     * it is null.
     */
    private ReportType mReportTypeSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentValues();
        mReportPresenter.getReportContent();
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        type = intent.getStringExtra("mType");
        reportId = intent.getStringExtra("reportId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_report;
    }

    @Override
    public void initView() {
        mGridView = (GridView) getViewById(R.id.gv_activity_report);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected entry clears it. Tapping another entry first clears every
                // flag, so at most one stays selected. For example, with A selected, tapping C
                // clears A, selects C, and sets mReportTypeSelected to C.
                if (mReportTypeList.get(position).isSelected()) {
                    mReportTypeList.get(position).setIsSelected(false);
                    mReportTypeSelected = null;
                    mReportAdapter.notifyDataSetChanged();
                } else {
                    for (ReportType reportType : mReportTypeList) {
                        reportType.setIsSelected(false);
                    }
                    mReportTypeList.get(position).setIsSelected(true);
                    mReportTypeSelected = mReportTypeList.get(position);
                    mReportAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.ll_activity_report_line).setOnClickListener(this);
        findViewById(R.id.iv_report_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        //返回
        if (id == R.id.iv_report_back) {
            finish();
        }

        //提交举报信息
        if (id == R.id.ok) {
            // Returns early when ButtonUtils.isFastDoubleClick reports true for this button, so a
            // quick second tap does not post a second report.
            if (ButtonUtils.isFastDoubleClick(R.id.ok)) {
                return;
            }
            if (mReportTypeSelected == null) {
                Toast.makeText(LeXiuReportActivity.this, "请选择举报类型", Toast.LENGTH_SHORT).show();
                return;
            }
            // The category id is sent as a string, alongside the "mType" and "reportId" values
            // read in onCreate.
            mReportPresenter.postReport(type, reportId, String.valueOf(mReportTypeSelected.getReportTypeID()));

        }

        //举报规则
        if (id == R.id.ll_activity_report_line) {
            // Opens the report rules screen without closing this one.
            startActivity(new Intent(LeXiuReportActivity.this, LeXiuReportNormActivity.class));
        }
    }

    @Override
    public void showGetReportSuccess(List<ReportType> mReportTypeList) {
        // Item taps index into this list, so the grid and the selection logic always work on the
        // same entries.
        this.mReportTypeList = mReportTypeList;
        mReportAdapter = new ReportAdapter(LeXiuReportActivity.this, mReportTypeList);
        mGridView.setAdapter(mReportAdapter);
    }

    @Override
    public void showGetReportFailed() {
        // The grid stays empty and the screen stays open, so the user can only go back.
        Toast.makeText(LeXiuReportActivity.this, "获取举报类型失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPostReportSuccess() {
        Toast.makeText(LeXiuReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showPostReportFailed() {
        // The failure message still closes the screen, just like a successful post does.
        Toast.makeText(LeXiuReportActivity.this, "举报异常，请稍后再试", Toast.LENGTH_SHORT).show();
        finish();
    }

}
