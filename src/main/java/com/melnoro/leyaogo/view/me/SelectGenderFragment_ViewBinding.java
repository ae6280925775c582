/*
 * Looks up the two choice rows in the inflated view, stores them in the fragment's fields and
 * routes their taps to the fragment's onClick. It uses debouncing listeners, which drop rapid
 * repeat taps. unbind reverses all of this. The constructor must run first, and unbind can run
 * only once.
 */
package com.melnoro.leyaogo.view.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class SelectGenderFragment_ViewBinding<T extends SelectGenderFragment> implements Unbinder {
  protected T target;

  /**
   * The row views are kept here so that unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View viewLlMan;

  private View viewLlWoman;

  public SelectGenderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if ll_man is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'mLlMan' and method 'onClick'");
    target.mLlMan = Utils.castView(view, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    viewLlMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'mLlWoman' and method 'onClick'");
    target.mLlWoman = Utils.castView(view, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    viewLlWoman = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlMan = null;
    target.mLlWoman = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewLlMan.setOnClickListener(null);
    viewLlMan = null;
    viewLlWoman.setOnClickListener(null);
    viewLlWoman = null;

    // A null target marks this binding as cleared.
    this.target = null;
  }
}
