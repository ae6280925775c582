/*
 * Wires EditInfoFragment's edit field and save button to its fields and sends save taps to
 * onClick. The constructor looks up the views, and unbind clears them again.
 */
package com.melnoro.leyaogo.ui.fragment.me.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;

public class EditInfoFragment_ViewBinding<T extends EditInfoFragment> implements Unbinder {
  protected T target;

  private View inputSaveView;

  public EditInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw, naming the field in the description string, when the
    // layout lacks the id.
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", AwesomeEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_save, "field 'mTvInputSave' and method 'onClick'");
    target.mTvInputSave = Utils.castView(view, R.id.tv_input_save, "field 'mTvInputSave'", TextView.class);
    // The view is kept so unbind can detach the listener from it.
    inputSaveView = view;
    // The debouncing listener drops extra taps that come in quick succession, so one burst of taps
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInfo = null;
    target.mTvInputSave = null;

    inputSaveView.setOnClickListener(null);
    inputSaveView = null;

    this.target = null;
  }
}
