/*
 * Looks up the floating button and the content layout for the home fragment as required views,
 * beyond what the base multi-type binding sets, and nulls both after the base unbind has run.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;

import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseMultiTypeFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseMultiTypeFragment_ViewBinding<T> {
  public HomeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // mRl is bound to the rl_content id, the same id the goods list binding uses for its content
    // layout.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRl'", MyRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mFab = null;
    target.mRl = null;
  }
}
