/*
 * Connects a RegisterActivity to the views inside source. The three edit fields and two buttons
 * are looked up by id and cast into the activity's fields, and the get-code and register buttons
 * get a debouncing listener that forwards to onClick. unbind nulls those fields, removes the two
 * listeners and clears target, and it throws IllegalStateException if called again.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the listener from this exact view.
     */
    private View btnDelayView;
    private View tvRegisterView;

    public RegisterActivity_ViewBinding(T finder, View source) {
        this.target = finder;

        View view;
        finder.mEdtLoginUserName = Utils.findRequiredViewAsType(source, R.id.edt_login_userName, "field 'mEdtLoginUserName'", AwesomeEditTextView.class);
        finder.mEdtLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_login_verify_code, "field 'mEdtLoginVerifyCode'", AwesomeEditTextView.class);
        // findRequiredView fails when the id is absent, so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.btn_delay, "field 'mBtnDelay' and method 'onClick'");
        finder.mBtnDelay = Utils.castView(view, R.id.btn_delay, "field 'mBtnDelay'", DelayButton.class);
        btnDelayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finder.onClick(v);
            }
        });
        finder.mEdtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'mEdtLoginPassword'", AwesomeEditTextView.class);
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
        // The local copy is checked first, so a second unbind throws before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtLoginUserName = null;
        target.mEdtLoginVerifyCode = null;
        target.mBtnDelay = null;
        target.mEdtLoginPassword = null;
        target.mTvRegister = null;

        btnDelayView.setOnClickListener(null);
        btnDelayView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;

        this.target = null;
    }
}
