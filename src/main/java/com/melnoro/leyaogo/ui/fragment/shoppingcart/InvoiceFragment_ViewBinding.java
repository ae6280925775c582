/*
 * Copies four views of an invoice screen into the fragment's fields when built from a root view,
 * and sets those fields back to null in unbind. Each lookup throws if the id is absent from the
 * view tree. Typed lookups also throw if the view has the wrong class. The unbind method works
 * once: it nulls target, and a second call throws.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.ModifyView;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> implements Unbinder {
  protected T target;

  public InvoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCompanyEt = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mCompanyEt'", AwesomeEditTextView.class);
    target.mModifyView = Utils.findRequiredViewAsType(source, R.id.mv_invoice_title, "field 'mModifyView'", ModifyView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mDeliver = Utils.findRequiredView(source, R.id.deliver, "field 'mDeliver'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here, so each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCompanyEt = null;
    target.mModifyView = null;
    target.mSwitchCompat = null;
    target.mDeliver = null;

    this.target = null;
  }
}
