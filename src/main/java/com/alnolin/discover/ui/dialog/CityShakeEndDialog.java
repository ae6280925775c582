/*
 * Shows a centered dialog that animates its content in when shown and closes from its close icon,
 * since outside taps do not cancel it. The window starts with no dimming and dims to 0.4 once the
 * entry animation finishes, so the background darkens after the content has settled.
 */
package com.alnolin.discover.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alnolin.discover.ui.base.BaseDiscoverDialog;
import com.bratelio.lxlibrary.R;

public class CityShakeEndDialog extends BaseDiscoverDialog {
    public CityShakeEndDialog(Context context) {
        super(context, R.style.zlb_sdk_dialog);
    }

    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowDeploy(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.zlb_sdk_dialog_cityshake_end);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Dim stays at 0 here so the background is not darkened while the entry animation runs.
        getWindow().setDimAmount(0f);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so rootView exists when testAnim looks it
        // up.
        super.show();
        testAnim();
    }

    View rootView;

    private void testAnim() {
        rootView = findViewById(R.id.rootView);
        // Over the 1000 ms set below, the view moves from 200 px below its place up to 100 px
        // above and back to 0, while both scales grow from 0.2 to full size.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(rootView, "translationY", 200, -100, 0);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(rootView, "scaleX", 0.2f, 1f);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(rootView, "scaleY", 0.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorY, animatorX, animatorY1);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getWindow().setDimAmount(0.4f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
