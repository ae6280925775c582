/*
 * Binds a BaseCouponDialog, or a subclass such as CardDialog, to its layout. The recycler view and
 * the centre title are assigned straight into the target's fields, so those fields must be visible
 * to this package. The cancel and confirm views get debounced listeners that call the target's
 * onClick. unbind clears those fields and listeners and may run only once.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;

public class BaseCouponDialog_ViewBinding<T extends BaseCouponDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  public BaseCouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the id exists and that the view has the given class,
    // and throws otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // After this call the dialog's recycler and title fields are null, so code that runs later
    // must not touch them.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCenterTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
