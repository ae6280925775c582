/*
 * Connects PasswordView's edit text and its list of six password images to views found in a given
 * tree, and clears those fields on unbind.
 */
package com.melnoro.leyaogo.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class PasswordView_ViewBinding<T extends PasswordView> implements Unbinder {
  protected T target;

  public PasswordView_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_null, "field 'mEditText'", EditText.class);
    // The list order runs from iv_password1 to iv_password6, and setTextValue relies on it: index
    // i is shown once the text has more than i characters.
    target.mIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_password1, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password2, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password3, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password4, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password5, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password6, "field 'mIvList'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; target is cleared after the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mIvList = null;

    this.target = null;
  }
}
