/*
 * Binds the eight views of SettingFragment from the inflated layout, sends clicks on all of them
 * to its onClick, and undoes both in unbind. Each view is found by id, cast to the field's type,
 * stored in the target field, and also kept here so its listener can be removed later. Clicks pass
 * through DebouncingOnClickListener before they reach onClick. unbind works only once; a second
 * call throws because target is already null.
 */
package com.melnoro.leyaogo.ui.fragment.me.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.commonrow.CommonListRow;
import com.melnoro.leyaogo.R;

/**
 * T lets a subclass of SettingFragment use the same binding. target holds the fragment until
 * unbind runs.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * These fields keep one view per bound id, only so that unbind can remove their click listeners.
   */
  private View viewIdeaBack;

  private View viewAboutUs;

  private View viewAccountSafe;

  private View viewNewMes;

  private View viewWifiAutoPlay;

  private View viewClearCache;

  private View viewNewVersion;

  private View viewOutLogin;

  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id, and castView
    // throws the same way if the view is not a CommonListRow.
    view = Utils.findRequiredView(source, R.id.idea_back, "field 'mIdeaBack' and method 'onClick'");
    target.mIdeaBack = Utils.castView(view, R.id.idea_back, "field 'mIdeaBack'", CommonListRow.class);
    viewIdeaBack = view;
    // The listener passes the view to target.onClick, where the view's id picks the action. The
    // same pattern repeats for every view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onClick'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", CommonListRow.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe, "field 'mAccountSafe' and method 'onClick'");
    target.mAccountSafe = Utils.castView(view, R.id.account_safe, "field 'mAccountSafe'", CommonListRow.class);
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two switches are bound as SwitchCompat and get the same click forwarding as the rows.
    view = Utils.findRequiredView(source, R.id.row_setting_new_mes, "field 'mRowSettingNewMes' and method 'onClick'");
    target.mRowSettingNewMes = Utils.castView(view, R.id.row_setting_new_mes, "field 'mRowSettingNewMes'", SwitchCompat.class);
    viewNewMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_setting_wifi_auto_play, "field 'mRowSettingWifiAutoPlay' and method 'onClick'");
    target.mRowSettingWifiAutoPlay = Utils.castView(view, R.id.row_setting_wifi_auto_play, "field 'mRowSettingWifiAutoPlay'", SwitchCompat.class);
    viewWifiAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_setting_clear_cache, "field 'mRowSettingClearCache' and method 'onClick'");
    target.mRowSettingClearCache = Utils.castView(view, R.id.row_setting_clear_cache, "field 'mRowSettingClearCache'", CommonListRow.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_setting_new_version, "field 'mRowSettingNewVersion' and method 'onClick'");
    target.mRowSettingNewVersion = Utils.castView(view, R.id.row_setting_new_version, "field 'mRowSettingNewVersion'", CommonListRow.class);
    viewNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout entry is a plain TextView, and showSettings sets whether it is visible.
    view = Utils.findRequiredView(source, R.id.out_login, "field 'mOutLogin' and method 'onClick'");
    target.mOutLogin = Utils.castView(view, R.id.out_login, "field 'mOutLogin'", TextView.class);
    viewOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise work on a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the fragment's references to the old view tree.
    target.mIdeaBack = null;
    target.mAboutUs = null;
    target.mAccountSafe = null;
    target.mRowSettingNewMes = null;
    target.mRowSettingWifiAutoPlay = null;
    target.mRowSettingClearCache = null;
    target.mRowSettingNewVersion = null;
    target.mOutLogin = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the fragment.
    viewIdeaBack.setOnClickListener(null);
    viewIdeaBack = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewNewMes.setOnClickListener(null);
    viewNewMes = null;
    viewWifiAutoPlay.setOnClickListener(null);
    viewWifiAutoPlay = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewNewVersion.setOnClickListener(null);
    viewNewVersion = null;
    viewOutLogin.setOnClickListener(null);
    viewOutLogin = null;

    // target is cleared last, so any later unbind call throws.
    this.target = null;
  }
}
