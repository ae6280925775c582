/*
 * Wires ReceiveAddressFragment to its layout. The constructor finds the add-address TextView and
 * the bottom LinearLayout in the source view, stores them in the fragment's fields and routes
 * clicks on the TextView to onClick through a debouncing listener. unbind sets both fields to null
 * and detaches the listener, so fragment code that runs after unbind sees null views.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class ReceiveAddressFragment_ViewBinding<T extends ReceiveAddressFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View addAddressView;

  public ReceiveAddressFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mAddAddressTv' and method 'onClick'");
    target.mAddAddressTv = Utils.castView(view, R.id.tv_add_address, "field 'mAddAddressTv'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.mAddAddressTv = null;
    target.mBottomView = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
