package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class FullGoodsListFragment_ViewBinding<T extends FullGoodsListFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  private View sureView;

  public FullGoodsListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup binds both mTvSure and the click handler. It is kept in sureView so unbind() can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's onClick() takes no parameters, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.mTvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'mTvActivityInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the fields can still be cleared after the base binding lets
    // go of target.
    FullGoodsListFragment target = this.target;
    super.unbind();

    target.mTvSure = null;
    target.mTvActivityInfo = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
