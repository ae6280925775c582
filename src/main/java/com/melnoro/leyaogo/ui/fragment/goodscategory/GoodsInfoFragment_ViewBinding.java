/*
 * Binds GoodsInfoFragment's slide-details field from the inflated view and nulls it on unbind.
 * Because unbind also drops the target, a second unbind throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.slidedetails.SlideDetailsLayout;
import com.melnoro.leyaogo.R;

public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  protected T target;

  public GoodsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSlideDetails = Utils.findRequiredViewAsType(source, R.id.slide_details, "field 'mSlideDetails'", SlideDetailsLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlideDetails = null;

    this.target = null;
  }
}
