/*
 * ButterKnife view binding for DownLoadProgressDialog. The constructor looks up the three views by
 * id in the inflated layout and stores them in the dialog's fields, and unbind sets those fields
 * back to null. Each binding can be unbound once.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class DownLoadProgressDialog_ViewBinding<T extends DownLoadProgressDialog> implements Unbinder {
  protected T target;

  public DownLoadProgressDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
    target.tvDownloadMaxProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_max_progress, "field 'tvDownloadMaxProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbLoading = null;
    target.tvDownloadProgress = null;
    target.tvDownloadMaxProgress = null;

    this.target = null;
  }
}
