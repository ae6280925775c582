/*
 * Wires a ChangLoginPwdPhoneActivity to its layout. The constructor looks up six views in the
 * given source view, stores them in the activity's fields, and sends taps on three of them to the
 * activity's single onClick(View). unbind() reverses this once, clearing the fields and listeners
 * so that neither side keeps the other reachable.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.DelayButton;

public class ChangLoginPwdPhoneActivity_ViewBinding<T extends ChangLoginPwdPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * These references are kept only so that unbind() can detach the click listeners it set.
     */
    private View viewGetCheckNum;
    private View viewChangLoginPwdCommit;
    private View viewChangPwdOri;

    public ChangLoginPwdPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvCurPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone_num, "field 'tvCurPhoneNum'", EditText.class);
        // Clickable views are first fetched as a plain View, so one reference can be cast into the
        // typed field and also kept for unbind(). A missing id or a wrong type fails here with the
        // quoted description.
        View view = Utils.findRequiredView(source, R.id.get_check_num, "field 'getCheckNum' and method 'onClick'");
        target.getCheckNum = Utils.castView(view, R.id.get_check_num, "field 'getCheckNum'", DelayButton.class);
        viewGetCheckNum = view;
        // The debouncing listener ignores further taps on any bound view until its queued
        // re-enable runs after the first tap. All three views share the target's onClick, which
        // tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etInputCheckNum = Utils.findRequiredViewAsType(source, R.id.et_input_check_num, "field 'etInputCheckNum'", EditText.class);
        target.etInputSetPwdNew = Utils.findRequiredViewAsType(source, R.id.et_input_set_pwd_new, "field 'etInputSetPwdNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_chang_login_pwd_commit, "field 'tvChangLoginPwdCommit' and method 'onClick'");
        target.tvChangLoginPwdCommit = Utils.castView(view, R.id.tv_chang_login_pwd_commit, "field 'tvChangLoginPwdCommit'", TextView.class);
        viewChangLoginPwdCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chang_pwd_ori, "field 'changPwdOri' and method 'onClick'");
        target.changPwdOri = Utils.castView(view, R.id.chang_pwd_ori, "field 'changPwdOri'", TextView.class);
        viewChangPwdOri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() lands here and throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCurPhoneNum = null;
        target.getCheckNum = null;
        target.etInputCheckNum = null;
        target.etInputSetPwdNew = null;
        target.tvChangLoginPwdCommit = null;
        target.changPwdOri = null;

        // Removing each listener matters because the listener captures target, so the view would
        // otherwise keep the activity reachable.
        viewGetCheckNum.setOnClickListener(null);
        viewGetCheckNum = null;
        viewChangLoginPwdCommit.setOnClickListener(null);
        viewChangLoginPwdCommit = null;
        viewChangPwdOri.setOnClickListener(null);
        viewChangPwdOri = null;

        this.target = null;
    }
}
