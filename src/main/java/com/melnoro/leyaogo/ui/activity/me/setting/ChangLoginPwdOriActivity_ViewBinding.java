/*
 * Connects ChangLoginPwdOriActivity to its layout. The two password EditTexts are plain field
 * bindings, while the commit and phone-flow text views also get debouncing click listeners that
 * forward to the activity's onClick. unbind clears every field and detaches both listeners.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class ChangLoginPwdOriActivity_ViewBinding<T extends ChangLoginPwdOriActivity> implements Unbinder {
  protected T target;

  private View commitView;

  private View phonePhoView;

  public ChangLoginPwdOriActivity_ViewBinding(final T target, View source) {

    this.target = target;

    View view;
    // The EditTexts get no listener here; the activity attaches its own TextWatcher to them in
    // initViews.
    target.etInputPwdOld = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_old, "field 'etInputPwdOld'", EditText.class);
    target.etInputSetPwdNew = Utils.findRequiredViewAsType(source, R.id.et_input_set_pwd_new, "field 'etInputSetPwdNew'", EditText.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_chang_login_pwd_commit, "field 'tvChangLoginPwdCommit' and method 'onClick'");
    target.tvChangLoginPwdCommit = Utils.castView(view, R.id.tv_chang_login_pwd_commit, "field 'tvChangLoginPwdCommit'", TextView.class);
    // Kept so unbind can detach the listener from the same view it was set on.
    commitView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not send two
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_chang_pwd_pho, "field 'tvChangPwdPho' and method 'onClick'");
    target.tvChangPwdPho = Utils.castView(view, R.id.tv_chang_pwd_pho, "field 'tvChangPwdPho'", TextView.class);
    phonePhoView = view;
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
    // Throws on a second unbind, once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputPwdOld = null;
    target.etInputSetPwdNew = null;
    target.tvChangLoginPwdCommit = null;
    target.tvChangPwdPho = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    commitView.setOnClickListener(null);
    commitView = null;

    phonePhoView.setOnClickListener(null);
    phonePhoView = null;

    this.target = null;
  }
}
