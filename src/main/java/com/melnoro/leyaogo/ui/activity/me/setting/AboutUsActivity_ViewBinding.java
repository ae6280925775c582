/*
 * Binds the version text view of AboutUsActivity to its layout view on construction and clears
 * that reference on unbind. The binding holds the target only between those two calls.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivity_ViewBinding(final T target, View source) {

    this.target = target;

    // Throws if the layout has no tv_version_code view or if that view is not a TextView; the
    // message names the field.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionCode = null;

    this.target = null;
  }
}
