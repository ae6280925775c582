/*
 * Binds AvatarSelectDialog's take-photo, album and close views, found under a source view, so that
 * each click reaches the target's onClick through a debounced listener. It keeps the three views
 * so that unbind can detach those listeners again. The constructor needs a view that contains all
 * three ids, and unbind may be called once.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class AvatarSelectDialog_ViewBinding<T extends AvatarSelectDialog> implements Unbinder {
  protected T target;

  private View takePhotoView;

  private View photoAlbumView;

  private View dismissView;

  public AvatarSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the bound method in the message.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_album, "method 'onClick'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_dis, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;

    this.target = null;
  }
}
