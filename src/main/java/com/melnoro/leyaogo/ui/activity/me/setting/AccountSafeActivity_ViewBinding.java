/*
 * Connects AccountSafeActivity to its layout. The constructor finds the three rows, stores them in
 * the activity's fields and gives each a debouncing click listener that forwards to the activity's
 * onClick. The binding keeps its own references to the same views so unbind can detach those
 * listeners and clear every field.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; they are set in the
   * constructor and nulled in unbind.
   */
  private View phoneNumIntoView;

  private View phonePwdIntoView;

  private View changLoginPwdView;

  public AccountSafeActivity_ViewBinding(final T target, View source) {

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a RelativeLayout. The description string names both the field and the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.phone_num_into, "field 'mPhoneNumInto' and method 'onClick'");
    target.mPhoneNumInto = Utils.castView(view, R.id.phone_num_into, "field 'mPhoneNumInto'", RelativeLayout.class);
    phoneNumIntoView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not open
    // the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the clicked view, and the activity
        // switches on its id.
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.phone_pwd_into, "field 'mPhonePwdInto' and method 'onClick'");
    target.mPhonePwdInto = Utils.castView(view, R.id.phone_pwd_into, "field 'mPhonePwdInto'", RelativeLayout.class);
    phonePwdIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.chang_login_pwd, "field 'mChangLoginPwd' and method 'onClick'");
    target.mChangLoginPwd = Utils.castView(view, R.id.chang_login_pwd, "field 'mChangLoginPwd'", RelativeLayout.class);
    changLoginPwdView = view;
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
    // Guards against a second unbind: after the first one target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumInto = null;
    target.mPhonePwdInto = null;
    target.mChangLoginPwd = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    phoneNumIntoView.setOnClickListener(null);
    phoneNumIntoView = null;

    phonePwdIntoView.setOnClickListener(null);
    phonePwdIntoView = null;

    changLoginPwdView.setOnClickListener(null);
    changLoginPwdView = null;

    this.target = null;
  }
}
