/*
 * Receives payment results from the WeChat SDK and shows a short tip dialog for success, failure
 * or cancellation. After the dialog's delayed dismissal it posts an EventBus event and closes
 * itself. Both the first intent and any later one are handed to the shared
 * LeYaoGoApplication.wxApi, which calls back into onReq and onResp here, so that static API must
 * be set before this activity starts.
 */
package com.melnoro.leyaogo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.taldavio.utils.EventManager;
import com.taldavio.utils.SystemBarUtils;
import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.XTipsDialog;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseOkHttpActivity implements IWXAPIEventHandler {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle state) {
        LeYaoGoApplication.wxApi.handleIntent(getIntent(), this);
        SystemBarUtils.setStatusBarAlpha(this, 0.0F);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent being dispatched
        // when the activity is reused.
        setIntent(intent);
        LeYaoGoApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            // Only codes 0, -1 and -2 are handled; any other code shows nothing and leaves the
            // activity open.
            switch (resp.errCode) {
                case 0:
                    // Finishing waits for the dialog's dismiss callback, so the tip stays visible
                    // before the activity closes.
                    XTipsDialog.showTipDialog(this, getString(R.string.pay_success), new BaseDialog.IDelayDismissEnd() {
                        @Override
                        public void onDelayDismissEnd() {
                            finishAfterPaySuccess();
                        }
                    });
                    break;
                case -1:
                    XTipsDialog.showIconTipDialog(this, getString(R.string.pay_failed), new BaseDialog.IDelayDismissEnd() {
                        @Override
                        public void onDelayDismissEnd() {
                            finishAfterPayFailed();
                        }
                    });
                    break;
                case -2:
                    XTipsDialog.showIconTipDialog(this, getString(R.string.pay_cancel), new BaseDialog.IDelayDismissEnd() {
                        @Override
                        public void onDelayDismissEnd() {
                            finishAfterPayCancel();
                        }
                    });
                    break;
            }
        }
    }

    final void finishAfterPaySuccess() {
        EventBus.getDefault().post(new EventManager<>(768));
        finish();
    }

    final void finishAfterPayFailed() {
        EventBus.getDefault().post(new EventManager<>(774));
        finish();
    }

    final void finishAfterPayCancel() {
        // Posts the same code as the failure path, so subscribers see cancellation and failure
        // alike.
        EventBus.getDefault().post(new EventManager<>(774));
        finish();
    }

    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.NONE;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}//end WXPayEntryActivity
