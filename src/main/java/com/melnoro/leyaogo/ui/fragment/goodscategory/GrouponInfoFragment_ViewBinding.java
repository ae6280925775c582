/*
 * Binds the SlideDetailsLayout from source into the fragment's field and clears it on unbind,
 * which throws if called a second time.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.slidedetails.SlideDetailsLayout;
import com.melnoro.leyaogo.R;

public class GrouponInfoFragment_ViewBinding<T extends GrouponInfoFragment> implements Unbinder {
  protected T target;

  public GrouponInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSlideDetails = Utils.findRequiredViewAsType(source, R.id.slide_details, "field 'mSlideDetails'", SlideDetailsLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlideDetails = null;

    this.target = null;
  }
}
