/*
 * Connects ForgetPwdActivity to its layout. The constructor looks up five views in the source view
 * by id, stores them in the activity's fields with their expected types, and routes clicks on the
 * code button and the submit button to the activity's onClick. unbind reverses this by clearing
 * the fields and click listeners, and it may run only once.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View viewBtnDelay;

  private View viewTvSubmit;

  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type, so the layout must contain all five views.
    target.mEdtLoginUserName = Utils.findRequiredViewAsType(source, R.id.edt_login_userName, "field 'mEdtLoginUserName'", AwesomeEditTextView.class);
    target.mEdtLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_login_verify_code, "field 'mEdtLoginVerifyCode'", AwesomeEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delay, "field 'mBtnDelay' and method 'onClick'");
    target.mBtnDelay = Utils.castView(view, R.id.btn_delay, "field 'mBtnDelay'", DelayButton.class);
    // The clickable view is kept so unbind can remove its listener later.
    viewBtnDelay = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtSettingPassword = Utils.findRequiredViewAsType(source, R.id.edt_setting_password, "field 'mEdtSettingPassword'", AwesomeEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call fail here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtLoginUserName = null;
    target.mEdtLoginVerifyCode = null;
    target.mBtnDelay = null;
    target.mEdtSettingPassword = null;
    target.mTvSubmit = null;

    viewBtnDelay.setOnClickListener(null);
    viewBtnDelay = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
