/*
 * Shows a small menu for another user with two actions: reporting them through
 * LeXiuReportActivity, and adding them to or removing them from the blacklist through
 * PullBlackPresenter. The user id comes from the intent's "userId" extra, and
 * PersonalDataPresenter is asked for that user's profile at start. Its reply in getPersonalData
 * sets the menu label and isBlack from the profile's blacklist flag. Visitors are sent to login
 * instead of either action, and adding asks for confirmation in a dialog whose buttons are routed
 * back to onClick, while removing is sent without asking.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.common.utils.MyAutoDialogUtil;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.PersonalDataPresenter;
import com.bratelio.lxlibrary.presenter.PullBlackPresenter;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportActivity;
import com.bratelio.lxlibrary.ui.base.NoActionBarBaseActivity;
import com.bratelio.lxlibrary.view.IPersinaLDataView;
import com.bratelio.lxlibrary.view.IPullBlackView;

import java.util.List;

/**
 * 个人信息  拉入黑名单 或  直接 举报
 */
public class PullBlackActivity extends NoActionBarBaseActivity implements IPersinaLDataView, IPullBlackView {

    private String mUserId;
    /**
     * Presenter for the blacklist requests; its replies arrive in reportPull.
     */
    private PullBlackPresenter mPresenter = new PullBlackPresenter(this);
    private TextView mTv_black_name;
    private PersonalDataPresenter mPersenter = new PersonalDataPresenter(this);
    private UserIndfoBean mUserIndfo;
    /**
     * True when the loaded profile is already blacklisted. It is set only in getPersonalData and
     * picks the removal or blocking wording in reportPull.
     */
    private Boolean isBlack;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_datum_down;
    }

    @Override
    public void initView() {
        mUserId = getIntent().getStringExtra("userId");
        // The label is set by the reply, not here, so the layout's text shows until the profile
        // arrives.
        mPersenter.getPersonalData(mUserId);//获取本页信息
        mTv_black_name = (TextView) findViewById(R.id.tv_black_name);
    }

    @Override
    public void setListener() {
        findViewById(R.id.layout_report).setOnClickListener(this);
        findViewById(R.id.layout_blacklist).setOnClickListener(this);
        findViewById(R.id.layout_cancel).setOnClickListener(this);
    }

    @Override
    public void reportPull(Boolean isSuccess,String yes) {
        // A null result is shown as a failure, just like false; only true shows the success text
        // and closes the menu.
        if (isSuccess==null) {
            if (isBlack){
                showToastShort("移除失败");
            }else{
                showToastShort("拉黑失敗");
            }

        } else if (isSuccess) {
            if (isBlack){
                showToastShort("移除成功");
            }else{
                showToastShort("拉黑成功.");
            }
            finish();
        } else {
            if (isBlack){
                showToastShort("移除失败");
            }else{
                showToastShort("拉黑失败.");
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view handled closes the menu, and returning true marks it consumed.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_report) {//点击举报
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            } else {
                Intent report = new Intent(PullBlackActivity.this, LeXiuReportActivity.class);
                report.putExtra("reportId", mUserId);//举报对象id
                report.putExtra("mType", "0");
                startActivity(report);
                finish();
            }
        } else if (id == R.id.layout_blacklist) {//点击拉入黑名单
            if (LeXiuApplication.isVisitor){
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else{
                if (!StringUtils.stringEmpty(mUserId)) {
                    if (mUserIndfo!=null){
                        // For an already blacklisted user the removal request is sent at once,
                        // with no dialog, and its reply comes to reportPull.
                        if (mUserIndfo.getIsDefriend()){
                            if (!StringUtils.stringEmpty(mUserId)){
                                mPresenter.reportPull(mUserId);
                            }else{
                                Toast.makeText(this,"用户不存在...",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            MyAutoDialogUtil.showScanNumberDialog(getContext(),"确定要加入黑名单吗？","ta将不能再关注你、给你发评论、私信和转发你的乐拍");
                            // The dialog buttons are static fields of MyAutoDialogUtil and get
                            // this activity as their listener, so their clicks come back into this
                            // method.
                            MyAutoDialogUtil.dialog_hint_yes.setOnClickListener(this);
                            MyAutoDialogUtil.dialog_hint_no.setOnClickListener(this);
                        }
                    }else{
                        Toast.makeText(this,"用户不存在...",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (id == R.id.layout_cancel) {//点击取消
            finish();
        }
        // Dialog button ids are checked after the main chain because they match none of its
        // branches. "Yes" sends the add request, then closes the dialog and the menu right away.
        if (v.getId()==R.id.dialog_hint_yes){//是
            if (!StringUtils.stringEmpty(mUserId)) {
                mPresenter.reportPush( mUserId);//拉入
            }
            MyAutoDialogUtil.dismissScanNumberDialog();
            finish();
        }
        if (v.getId()==R.id.dialog_hint_no){
            // "No" only closes the dialog and leaves the menu open.
            MyAutoDialogUtil.dismissScanNumberDialog();
        }
    }

    @Override
    public void getPersonalData(String result, String json, List<UserIndfoBean> data) {
        // A null or empty reply leaves mUserIndfo null, and the blacklist action then shows the
        // user-not-found toast.
        if (data!=null&&data.size()>0){
            mUserIndfo = data.get(0);
            if (mUserIndfo.getIsDefriend()){
                mTv_black_name.setText("移除黑名单");
                isBlack = true;
            }else{
                mTv_black_name.setText("拉入黑名单");
                isBlack = false;
            }
        }
    }
}
