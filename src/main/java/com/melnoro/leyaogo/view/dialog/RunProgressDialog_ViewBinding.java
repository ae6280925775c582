/*
 * ButterKnife binding for RunProgressDialog. The constructor fills the loading image and marquee
 * text fields by id, and unbind sets them back to null. applyContent uses mIvLoading, so it
 * depends on this binding having run.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.marqueeview.MarqueeView;

public class RunProgressDialog_ViewBinding<T extends RunProgressDialog> implements Unbinder {
  protected T target;

  public RunProgressDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_textView, "field 'mLoadingTextView'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLoading = null;
    target.mLoadingTextView = null;

    this.target = null;
  }
}
