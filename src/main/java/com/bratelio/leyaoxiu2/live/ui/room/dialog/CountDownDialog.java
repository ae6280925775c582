/*
 * Shows a full-screen dialog that cannot be cancelled and plays a countdown, one image per step,
 * using a single inflated animator. onCreate shows the first image and starts the animator. Each
 * time an animation ends, count drops by one and a message is posted; the handler then swaps in
 * the next image and restarts the animator. When count falls below zero, the dialog dismisses
 * itself.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class CountDownDialog extends BaseDialog implements Animator.AnimatorListener {

    /**
     * Held weakly; once the context is collected, the handler skips every remaining step.
     */
    WeakReference<Context> contexts;
    private ImageView iv_content;
    private Animator animator;
    private int count = 3;
    /**
     * Posting through this handler runs the next step after onAnimationEnd returns, instead of
     * restarting the animator inside its own end callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(null == contexts.get()){
                return false;
            }
            if (count == 2) {
                iv_content.setImageResource(R.mipmap.zlb_sdk_count_down_02);
                animator.setTarget(iv_content);
                animator.start();
            } else if (count == 1) {
                iv_content.setImageResource(R.mipmap.zlb_sdk_count_down_01);
                animator.setTarget(iv_content);
                animator.start();
            } else if (count == 0) {
                iv_content.setImageResource(R.mipmap.zlb_sdk_count_down_00);
                animator.setTarget(iv_content);
                animator.start();
            } else {
                // Trace: count goes 3, 2, 1, 0, -1, so four animations play and the end of the
                // fourth reaches this branch and closes the dialog.
                dismiss();
            }
            return false;
        }
    });

    public CountDownDialog(Context context) {
        super(context, R.style.zlb_sdk_dialog);
        this.contexts = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_count_down);
        setDialogFullScreen();
        iv_content = (ImageView) findViewById(R.id.iv_content);
        // Back and outside touches are disabled, so only the final countdown step closes the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iv_content.setImageResource(R.mipmap.zlb_sdk_count_down_03);
        animator = AnimatorInflater.loadAnimator(getContext(), R.animator.zlb_sdk_count_down_animator);
        animator.setTarget(iv_content);
        // The listener is added once and stays attached through every restart, so each run ends in
        // onAnimationEnd.
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        count--;
        // The callback reads only count and ignores the message's what value.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
