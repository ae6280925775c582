/*
 * Fills HomeTopBanner's image field from a view tree and clears it again on unbind.
 */
package com.melnoro.leyaogo.view.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class HomeTopBanner_ViewBinding<T extends HomeTopBanner> implements Unbinder {
  protected T target;

  public HomeTopBanner_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if iv_home_banner is missing or is not an ImageView.
    target.mIvHomeBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_banner, "field 'mIvHomeBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHomeBanner = null;

    this.target = null;
  }
}
