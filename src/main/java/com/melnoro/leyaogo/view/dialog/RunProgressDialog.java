/*
 * Non-cancelable loading dialog at a 0.55 width scale that plays a frame animation. onCreate
 * blocks outside taps and cancel. applyContent sets the animation as the image background, mutates
 * it and starts it, and detaching from the window stops it. The back key is swallowed entirely.
 */
package com.melnoro.leyaogo.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.R;
import com.melnoro.marqueeview.MarqueeView;

/**
 * dialog加载提示页面
 */

public class RunProgressDialog extends BaseDialog<RunProgressDialog> {
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.loading_textView)
    MarqueeView mLoadingTextView;

    private AnimationDrawable animation;

    protected RunProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.55f);

        View mView = View.inflate(context, R.layout.dialog_run_progress, null);
        ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void applyContent() {
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0.0f);
        mIvLoading.setBackgroundResource(R.drawable.loading);
        // The cast requires R.drawable.loading to be a frame animation drawable; otherwise a
        // ClassCastException is thrown.
        this.animation = (AnimationDrawable) mIvLoading.getBackground();
        // mutate gives this drawable its own state, so starting and stopping it does not affect
        // other users of the same resource.
        animation.mutate();

        this.animation.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // animation is null if applyContent never ran.
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onBackPressed() {

    }
}
