/*
 * Shows a small action menu for one video, placed against the right edge of the screen. The menu
 * offers back-to-home, report, share and forward. A touch that reaches the activity's own
 * onTouchEvent closes the menu. Visitors who pick report, share or forward are sent to login.
 * Forwarding goes through VideoMorePresenter, which answers through showTransmitSuccess or
 * showTransmitFailed.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.presenter.lexiu.VideoMorePresenter;
import com.bratelio.lxlibrary.ui.base.NoActionBarBaseActivity;
import com.bratelio.lxlibrary.view.IVideoMoreView;

public class LeXiuVideoMoreActivity extends NoActionBarBaseActivity implements IVideoMoreView {
    private VideoMorePresenter mVideoMorePresenter;
    private String videoId;

    /**
     * The presenter is built in the constructor, before onCreate runs, so it already exists for
     * any callback.
     */
    public LeXiuVideoMoreActivity(){
        mVideoMorePresenter = new VideoMorePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the window to the right edge and 150 pixels down from its gravity anchor, which
        // gives it the look of a drop-down menu.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity=Gravity.RIGHT;//显示在右边
        params.y=150;//对话框垂直方向的偏移量
        params.x=0;//对话框水平方向的偏移量
        getWindow().setAttributes(params);
        setFinishOnTouchOutside(true);// 如果点击kuang外部，窗口夹将退出
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_home_vedio_more;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_popup_dialog_home_vedio_back).setOnClickListener(this);
        findViewById(R.id.ll_popup_dialog_home_vedio_report).setOnClickListener(this);
        findViewById(R.id.ll_popup_dialog_home_vedio_share).setOnClickListener(this);
        findViewById(R.id.ll_popup_dialog_home_vedio_transpond).setOnClickListener(this);
        // Giving the content container a click listener makes it clickable, so touches inside it
        // are consumed there. They never reach onTouchEvent, which would close the menu.
        findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击屏幕外部关闭自动消失
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id =v.getId();
        // Read again from the intent on every click. Null if the caller supplied no "videoId".
        videoId=getIntent().getStringExtra("videoId");
        if (id == R.id.ll_popup_dialog_home_vedio_back) {
            // Finishes every activity registered in backHomeActivityList, for example
            // LeXiuTopicActivity, and then this menu, so the user returns to whatever sits beneath
            // them.
            for(Activity activity :LeXiuApplication.backHomeActivityList){
                if (activity!=null){
                    activity.finish();
                }
            }
            finish();
        }
        if (id == R.id.ll_popup_dialog_home_vedio_report) {
            if(LeXiuApplication.isVisitor){
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else {
                Intent intent = new Intent(this, LeXiuReportActivity.class);
                // Report type "1" is sent with the video id as reportId. The menu closes once the
                // report screen starts.
                intent.putExtra("mType", "1");
                intent.putExtra("reportId", videoId);
                startActivity(intent);
                finish();
            }

        }
        if (id == R.id.ll_popup_dialog_home_vedio_share) {
            if(LeXiuApplication.isVisitor){
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else {
                // The share itself is left to the caller: it sees FROM_SHARE_RESULT in its
                // activity result.
                setResult(LeXiuVideoDetailActivity.FROM_SHARE_RESULT);
                finish();
            }

        }
        if (id == R.id.ll_popup_dialog_home_vedio_transpond) {
            if(LeXiuApplication.isVisitor){
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else {
                // The menu stays open until the presenter reports success or failure.
                mVideoMorePresenter.postTransmit(videoId);//转发
            }
        }
    }

    @Override
    public void deleteResult(String errorCode, String errorMessage) {

    }

    /**
     * Any touch not consumed by a child view closes the menu, on any action, including the first
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void showTransmitSuccess() {
        Toast.makeText(this,"转发成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showTransmitFailed(String errorCode, String errorMessage) {
        // For error code "9918" a fixed message is shown and the menu stays open. Any other
        // failure shows the server's message and closes the menu.
        if(!TextUtils.isEmpty(errorCode) && "9918".equals(errorCode)){
            Toast.makeText(this,"对不起，您无法转发此视频",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
