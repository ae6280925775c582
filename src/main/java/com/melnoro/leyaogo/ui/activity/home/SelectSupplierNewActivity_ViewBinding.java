/*
 * On construction, finds the drawer layout view and stores it in the activity's field; unbind
 * nulls that field again. The target is cleared first, so a second unbind throws instead of
 * running twice.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class SelectSupplierNewActivity_ViewBinding<T extends SelectSupplierNewActivity> implements Unbinder {
  protected T target;

  public SelectSupplierNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
  }
}
