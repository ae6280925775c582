/*
 * Shows a small tip dialog with an icon and a message, configured through chained setters before
 * it is displayed. setMessage, showSuccess and showFail only store state. applyContent reads that
 * state when the base dialog applies its content, so the setters must run before that point to
 * take effect. The back key is ignored while the dialog is showing.
 */
package com.melnoro.leyaogo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.utils.StringUtils;
import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.R;

/**
 * 自定义的提示Dialog，显示图标和提示文字
 */
public class ToastDialog extends BaseDialog<ToastDialog> {
    @BindView(R.id.iv_tips)
    ImageView mIvTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private String message;

    private int iconResId;
    private boolean success = true;

    public ToastDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.0F);
        View inflate = View.inflate(context, R.layout.dialog_toast, null);
        // ButterKnife.bind fills mIvTips and mTvTips from this inflated view, so applyContent
        // depends on onCreateView having run first.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void applyContent() {
        getWindow().setDimAmount(0.2f);
        setCanceledOnTouchOutside(false);
        // An empty or missing message falls back to the R.string.loading text through
        // StringUtils.defaultIfEmpty.
        mTvTips.setText(StringUtils.defaultIfEmpty(message, context.getString(R.string.loading)));
        // A non-zero iconResId takes precedence over the success flag. When it is zero, success
        // picks icon_success and otherwise icon_fail.
        if (iconResId != 0) {
            mIvTips.setImageResource(iconResId);
        } else {
            mIvTips.setImageResource(success ? R.drawable.icon_success : R.drawable.icon_fail);
        }
    }

    public ToastDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ToastDialog showSuccess() {
        this.success = true;
        return this;
    }

    public ToastDialog showFail() {
        this.success = false;
        return this;
    }

    /**
     * 显示时禁止按返回键退出
     */
    @Override
    public void onBackPressed() {
        // While the dialog is visible the back press is swallowed, and the base handling only runs
        // when it is not showing.
        if (!isShowing()) {
            super.onBackPressed();
        }
    }
}
