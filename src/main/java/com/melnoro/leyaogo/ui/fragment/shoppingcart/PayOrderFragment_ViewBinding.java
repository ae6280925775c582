/*
 * Copies the payment order screen's amount, account price and pay text views and its load-more
 * list into the fragment, and nulls them again in unbind. A lookup throws if its id is missing or
 * the view has the wrong class. No click listeners are attached here.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class PayOrderFragment_ViewBinding<T extends PayOrderFragment> implements Unbinder {
  protected T target;

  public PayOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRealPayTv = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'mRealPayTv'", MoneyTextView.class);
    target.mTvAccountPrice = Utils.findRequiredViewAsType(source, R.id.tv_account_price, "field 'mTvAccountPrice'", TextView.class);
    target.mGoPayTv = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mGoPayTv'", TextView.class);
    target.mLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_load_more, "field 'mLoadMoreRecyclerView'", LoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRealPayTv = null;
    target.mTvAccountPrice = null;
    target.mGoPayTv = null;
    target.mLoadMoreRecyclerView = null;

    this.target = null;
  }
}
