/*
 * Attaches SetPwdActivity to its layout. The constructor looks up eleven views in source and
 * writes them into the activity's fields. Four of them (the phone section, next step, commit and
 * the code button) also forward debounced taps to the activity's onClick(View). unbind() may run
 * only once; it clears all eleven fields, removes the four listeners and drops the target.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.PasswordView;
import com.melnoro.leyaogo.view.widgets.DelayButton;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * One saved reference per clickable view, used only to remove its listener in unbind().
     */
    private View viewPhoneCheck;
    private View viewNextStep;
    private View viewCommit;
    private View viewGetCheckNum;

    public SetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each clickable id is handled the same way: the view is found once as a plain View, cast
        // into the typed field, remembered, and then given a listener. A missing view or a wrong
        // type fails with the quoted description.
        View view = Utils.findRequiredView(source, R.id.phone_check, "field 'mPhoneCheck' and method 'onClick'");
        target.mPhoneCheck = Utils.castView(view, R.id.phone_check, "field 'mPhoneCheck'", LinearLayout.class);
        viewPhoneCheck = view;
        // Every listener forwards to the same onClick, which switches on the view id. The
        // debouncing base class ignores further taps on any bound view until the re-enable it
        // queues after the first tap has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'onClick'");
        target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", TextView.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are fetched and cast in one step, and no extra reference
        // is kept for them.
        target.mSetNewPwd = Utils.findRequiredViewAsType(source, R.id.set_new_pwd, "field 'mSetNewPwd'", LinearLayout.class);
        target.mAgainNewPwd = Utils.findRequiredViewAsType(source, R.id.again_new_pwd, "field 'mAgainNewPwd'", LinearLayout.class);
        target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", PasswordView.class);
        target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'mAgainPwd'", PasswordView.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSetInfo = Utils.findRequiredViewAsType(source, R.id.tv_set_info, "field 'mSetInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_check_num, "field 'mGetCheckNum' and method 'onClick'");
        target.mGetCheckNum = Utils.castView(view, R.id.get_check_num, "field 'mGetCheckNum'", DelayButton.class);
        viewGetCheckNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", EditText.class);
        target.mEtPwdCheckNum = Utils.findRequiredViewAsType(source, R.id.et_pwd_check_num, "field 'mEtPwdCheckNum'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first call nulled target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneCheck = null;
        target.mNextStep = null;
        target.mSetNewPwd = null;
        target.mAgainNewPwd = null;
        target.mInputPwd = null;
        target.mAgainPwd = null;
        target.mCommit = null;
        target.mSetInfo = null;
        target.mGetCheckNum = null;
        target.mTvPhoneNum = null;
        target.mEtPwdCheckNum = null;

        // Removing the listeners matters because each one captures target; if they stayed
        // attached, the views would keep the activity reachable.
        viewPhoneCheck.setOnClickListener(null);
        viewPhoneCheck = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewGetCheckNum.setOnClickListener(null);
        viewGetCheckNum = null;

        this.target = null;
    }
}
