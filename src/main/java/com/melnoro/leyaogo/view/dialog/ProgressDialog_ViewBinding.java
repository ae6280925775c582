/*
 * ButterKnife view binding for ProgressDialog. The constructor fills the progress bar and text
 * fields by id from whichever layout was inflated, and unbind sets them back to null. Both layouts
 * must contain both ids.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.materialprogressbar.MaterialProgressBar;
import com.melnoro.leyaogo.R;

public class ProgressDialog_ViewBinding<T extends ProgressDialog> implements Unbinder {
  protected T target;

  public ProgressDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class.
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'", MaterialProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingProgressBar = null;
    target.mLoadingText = null;

    this.target = null;
  }
}
