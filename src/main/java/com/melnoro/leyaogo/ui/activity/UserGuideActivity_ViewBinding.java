/*
 * Connects UserGuideActivity's banner field to the userGuide_banner view and fails in the
 * constructor if the layout lacks it. unbind clears the field and throws if called a second time.
 */
package com.melnoro.leyaogo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.UserGuideBanner;

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> implements Unbinder {
  protected T target;

  public UserGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserGuideBanner = Utils.findRequiredViewAsType(source, R.id.userGuide_banner, "field 'mUserGuideBanner'", UserGuideBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserGuideBanner = null;

    this.target = null;
  }
}
