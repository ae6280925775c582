/*
 * Connects a QuickLoginActivity to the views inside source. Each field is looked up by its id,
 * cast to the field's type and assigned, and the four clickable views get a listener that forwards
 * to the activity's onClick. The clickable views are kept here so unbind can detach their
 * listeners, null the activity's fields and drop the target. A second unbind throws
 * IllegalStateException.
 */
package com.melnoro.leyaogo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.DelayButton;

public class QuickLoginActivity_ViewBinding<T extends QuickLoginActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect that the bindings were
     * already cleared.
     */
    protected T target;
    /**
     * Held only so unbind can remove the click listener from this same view.
     */
    private View btnDelayView;
    private View tvLoginView;
    private View tvUsePasswordView;
    private View tvRegisterView;

    public QuickLoginActivity_ViewBinding(T finder, View source) {
        this.target = finder;

        View view;
        // The description string only labels the field in the failure reported when the id is
        // missing or the view has another type.
        finder.mEdtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'mEdtLoginPhone'", AwesomeEditTextView.class);
        finder.mEdtLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_login_verify_code, "field 'mEdtLoginVerifyCode'", AwesomeEditTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delay, "field 'mBtnDelay' and method 'onClick'");
        finder.mBtnDelay = Utils.castView(view, R.id.btn_delay, "field 'mBtnDelay'", DelayButton.class);
        btnDelayView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
        // do not start duplicate requests through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        finder.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_password, "field 'mTvUsePassword' and method 'onClick'");
        finder.mTvUsePassword = Utils.castView(view, R.id.tv_use_password, "field 'mTvUsePassword'", TextView.class);
        tvUsePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
        finder.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finder.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtLoginPhone = null;
        target.mEdtLoginVerifyCode = null;
        target.mBtnDelay = null;
        target.mTvLogin = null;
        target.mTvUsePassword = null;
        target.mTvRegister = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        btnDelayView.setOnClickListener(null);
        btnDelayView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvUsePasswordView.setOnClickListener(null);
        tvUsePasswordView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;

        this.target = null;
    }
}
