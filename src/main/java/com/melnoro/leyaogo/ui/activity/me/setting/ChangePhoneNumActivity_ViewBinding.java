/*
 * Connects ChangePhoneNumActivity to its inflated layout. The constructor finds four views in
 * source, assigns them to the activity's fields, and sends taps on the code button and the commit
 * text to the activity's onClick(View). unbind() undoes this exactly once.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.view.widgets.DelayButton;
import com.melnoro.leyaogo.R;

public class ChangePhoneNumActivity_ViewBinding<T extends ChangePhoneNumActivity> implements Unbinder {
  protected T target;

  private View viewGetCheckNum;
  private View viewChangPhoneCommit;

  public ChangePhoneNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtInputPhone'", EditText.class);
    // The view is looked up as a plain View so that one reference serves both the cast field and
    // the listener removal in unbind(). A missing or mistyped view fails with the quoted
    // description.
    View view = Utils.findRequiredView(source, R.id.get_check_num, "field 'mGetCheckNum' and method 'onClick'");
    target.mGetCheckNum = Utils.castView(view, R.id.get_check_num, "field 'mGetCheckNum'", DelayButton.class);
    viewGetCheckNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputCheckNum = Utils.findRequiredViewAsType(source, R.id.et_input_check_num, "field 'mEtInputCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chang_phone_commit, "field 'mTvChangPhoneCommit' and method 'onClick'");
    target.mTvChangPhoneCommit = Utils.castView(view, R.id.tv_chang_phone_commit, "field 'mTvChangPhoneCommit'", TextView.class);
    viewChangPhoneCommit = view;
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
    // Calling unbind() again after a successful call throws here, because target is cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInputPhone = null;
    target.mGetCheckNum = null;
    target.mEtInputCheckNum = null;
    target.mTvChangPhoneCommit = null;

    // Detaching the listeners breaks the link from each view to the activity, which the anonymous
    // listeners hold through the captured target.
    viewGetCheckNum.setOnClickListener(null);
    viewGetCheckNum = null;
    viewChangPhoneCommit.setOnClickListener(null);
    viewChangPhoneCommit = null;

    this.target = null;
  }
}
