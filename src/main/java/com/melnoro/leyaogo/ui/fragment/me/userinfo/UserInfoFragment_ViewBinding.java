/*
 * Looks up seven required views in the source view, casts each one to its row type and assigns it
 * to the matching target field. Each view is kept so unbind can detach its listener. All seven
 * share one debouncing listener that forwards to target.onClick, so the fragment must tell rows
 * apart by the clicked view. unbind clears the fields and listeners and works only once; a second
 * call throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.me.userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.taldavio.commonrow.CommonCircleRightListRow;
import com.taldavio.commonrow.CommonListRow;

/**
 * Binds the profile rows; every row's click goes to onClick.
 */
public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Sized for the seven bound rows, and unbind walks every slot. A new row therefore needs both a
   * larger array and its slot filled.
   */
  private View[] views = new View[7];

  public UserInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One listener instance serves every row. ButterKnife's debouncing listener ignores rapid
    // repeat clicks before forwarding to doClick.
    DebouncingOnClickListener clicks = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    View view;
    // findRequiredView throws when the id is missing from the source, and its message names this
    // field and method.
    view = Utils.findRequiredView(source, R.id.row_avatar, "field 'mRowAvatar' and method 'onClick'");
    // castView throws when the found view is not of the expected row class.
    target.mRowAvatar = Utils.castView(view, R.id.row_avatar, "field 'mRowAvatar'", CommonCircleRightListRow.class);
    views[0] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_receiveName, "field 'mRowReceiveName' and method 'onClick'");
    target.mRowReceiveName = Utils.castView(view, R.id.row_receiveName, "field 'mRowReceiveName'", CommonListRow.class);
    views[1] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_sign, "field 'mRowSign' and method 'onClick'");
    target.mRowSign = Utils.castView(view, R.id.row_sign, "field 'mRowSign'", CommonListRow.class);
    views[2] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_sex, "field 'mRowSex' and method 'onClick'");
    target.mRowSex = Utils.castView(view, R.id.row_sex, "field 'mRowSex'", CommonListRow.class);
    views[3] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_birth, "field 'mRowBirth' and method 'onClick'");
    target.mRowBirth = Utils.castView(view, R.id.row_birth, "field 'mRowBirth'", CommonListRow.class);
    views[4] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_my_address, "field 'mRowMyAddress' and method 'onClick'");
    target.mRowMyAddress = Utils.castView(view, R.id.row_my_address, "field 'mRowMyAddress'", CommonListRow.class);
    views[5] = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.row_real_name_authentication, "field 'mRealNameAuthentication' and method 'onClick'");
    target.mRealNameAuthentication = Utils.castView(view, R.id.row_real_name_authentication, "field 'mRealNameAuthentication'", CommonListRow.class);
    views[6] = view;
    view.setOnClickListener(clicks);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRowAvatar = null;
    target.mRowReceiveName = null;
    target.mRowSign = null;
    target.mRowSex = null;
    target.mRowBirth = null;
    target.mRowMyAddress = null;
    target.mRealNameAuthentication = null;

    // Clearing each listener drops the shared listener's reference back to the target.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;

    this.target = null;
  }
}
