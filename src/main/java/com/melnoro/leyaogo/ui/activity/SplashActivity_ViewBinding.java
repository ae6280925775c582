/*
 * Connects SplashActivity's layout views to its fields and routes taps on the countdown view to
 * its onClick method. The constructor looks up both views by id and fails if either is missing.
 * unbind reverses this by clearing the fields and the click listener.
 */
package com.melnoro.leyaogo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.CountDownProgress;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View viewCountdown;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'mIvAdvertisement'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.countdown_view, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.countdown_view, "field 'mCountdownView'", CountDownProgress.class);
    // Kept so unbind can detach the click listener later.
    viewCountdown = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAdvertisement = null;
    target.mCountdownView = null;

    viewCountdown.setOnClickListener(null);
    viewCountdown = null;

    this.target = null;
  }
}
