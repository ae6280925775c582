/*
 * Shows a full-width panel at the bottom of the screen with two image buttons, one to take a photo
 * and one to pick from the album, plus a close button. Building the dialog inflates the layout,
 * wires the three buttons to onClick and starts a grow-and-fade-in animation on the two photo
 * buttons. The photo buttons forward to the registered OnAvatarItemClickListener and leave the
 * panel open. The close button plays a fly-apart animation and dismisses the dialog once it ends.
 */
package com.melnoro.leyaogo.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.OnClick;

import com.melnoro.leyaogo.R;

/**
 * 头像选择
 */
public class AvatarSelectDialog extends DialogFragment implements View.OnClickListener {
    int avatarSelect;
    private ImageView takePhotoView;
    private ImageView photoAlbumView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Arguments are optional; without them avatarSelect stays 0.
        if (getArguments() != null) {

            avatarSelect = getArguments().getInt("avatar_select");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_avatar_select, null);
        dialog.setContentView(v);

        // Back presses and outside touches are both ignored, so the close button is the only way
        // to leave the panel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        initViews(v);

        return dialog;
    }

    private void initViews(View v) {
        takePhotoView = (ImageView) v.findViewById(R.id.iv_take_photo);
        photoAlbumView = (ImageView) v.findViewById(R.id.iv_photo_album);
        ImageView disView = (ImageView) v.findViewById(R.id.iv_dialog_dis);

        // startAnimation defers the real start to the first frame drawn, so starting it before the
        // dialog is shown still plays it on screen.
        playEnterAnimation();

        takePhotoView.setOnClickListener(this);
        photoAlbumView.setOnClickListener(this);
        disView.setOnClickListener(this);
    }

    // Enter animation
    private void playEnterAnimation() {

        // Each button slides in from 100 px to its right to its own position, give or take the 0.1
        // px offsets, while fading from 0.1 to full opacity and growing from zero size.
        TranslateAnimation translateAnimation = new TranslateAnimation(100f, 0.1f, 0.1f, 0.1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // With no pivot given, the scale pivots on the view's top-left corner, so the buttons grow
        // outward from that corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

        // true makes the three parts share one interpolator; the same set instance, with its 600
        // ms duration applied to every child, runs on both buttons.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(600);

        takePhotoView.startAnimation(animationSet);
        photoAlbumView.startAnimation(animationSet);
    }

    @Override
    @OnClick({R.id.iv_take_photo, R.id.iv_photo_album, R.id.iv_dialog_dis})
    public void onClick(View v) {
        // setOnAvatarItemClickListener must have been called before either photo button is tapped,
        // since the listener is used here without a null check.
        switch (v.getId()) {
            case R.id.iv_take_photo:
                itemClickListener.onTakePhoto();
                break;
            case R.id.iv_photo_album:
                itemClickListener.onPhotoAlbum();
                break;
            case R.id.iv_dialog_dis:
                playExitAnimation();
                break;
        }
    }

    //ExitAnimation
    private void playExitAnimation() {

        new ObjectAnimator();
        // The photo button drifts 200 px right and the album button 200 px left while both fade to
        // transparent and shrink to zero, all six animators running together for 500 ms.
        ObjectAnimator takePhotoViewAni = ObjectAnimator.ofFloat(takePhotoView, "translationX",
                0, 200);

        ObjectAnimator takePhotoViewAlpha = ObjectAnimator.ofFloat(takePhotoView, "alpha",
                1, 0);

        ObjectAnimator takePhotoViewScale = ObjectAnimator.ofPropertyValuesHolder(takePhotoView,
                PropertyValuesHolder.ofFloat("scaleX", 1, 0),
                PropertyValuesHolder.ofFloat("scaleY", 1, 0));


        ObjectAnimator photoAlbumViewAni = ObjectAnimator.ofFloat(photoAlbumView, "translationX",
                0, -200);
        ObjectAnimator photoAlbumViewAlpha = ObjectAnimator.ofFloat(photoAlbumView, "alpha",
                1, 0);

        ObjectAnimator photoAlbumeViewScale = ObjectAnimator.ofPropertyValuesHolder(photoAlbumView,
                PropertyValuesHolder.ofFloat("scaleX", 1, 0),
                PropertyValuesHolder.ofFloat("scaleY", 1, 0));


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(takePhotoViewAni, takePhotoViewAlpha, takePhotoViewScale
                , photoAlbumViewAni, photoAlbumViewAlpha, photoAlbumeViewScale);
        animatorSet.start();

        // The dialog is dismissed only from onAnimationEnd, so it stays visible until both buttons
        // have finished flying apart.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AvatarSelectDialog.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Callbacks for the two photo choices; closing the panel is handled inside the dialog and has
     * no callback.
     */
    public interface OnAvatarItemClickListener {
        void onTakePhoto();

        void onPhotoAlbum();
    }

    private OnAvatarItemClickListener itemClickListener;

    public void setOnAvatarItemClickListener(OnAvatarItemClickListener listener) {

        this.itemClickListener = listener;
    }

}
