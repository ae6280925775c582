/*
 * Base for chainable dialogs. Subclasses supply their view in onCreateView(), which onCreate
 * installs once in a title-less window with a transparent background and a width taken from
 * widthScale. They fill that view in applyContent(), which onStart calls on every show. The
 * setters return the subclass type T so calls can chain, but widthScale only takes effect if set
 * before the first show, because the width is computed in onCreate alone. With autoDismiss set,
 * onStart posts a delayed close on the main-looper handler, and dismiss() clears that handler so a
 * manual close also cancels the timer.
 */
package com.taldavio.variousdialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose content comes from onCreateView() and is filled in applyContent() each time it is
 * shown. widthScale sets the width as a share of the screen (0 wraps the content). With
 * autoDismiss it closes itself after autoDismissDelay ms and then calls the IDelayDismissEnd.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    private float widthScale = 1f;
    private boolean autoDismiss;
    private long autoDismissDelay = 1500;
    private IDelayDismissEnd delayDismissEnd;
    /**
     * Bound to the main looper so the delayed close runs on the UI thread; dismiss() empties it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface IDelayDismissEnd {
        void onDelayDismissEnd();
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract View onCreateView();

    public abstract void applyContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(onCreateView());
        Window window = getWindow();
        // Transparent so that only the content view's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: widthPixels 1080 and widthScale 0.8 give 864 px; widthScale 0 wraps the content
        // instead.
        int width = widthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * widthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so data changed between shows appears the next time the dialog
        // opens.
        applyContent();
        if (autoDismiss) {
            // The delay counts from each show; the callback closes the dialog first and then
            // notifies the listener, if one is set.
            handler.postDelayed(() -> {
                dismiss();
                if (delayDismissEnd != null) {
                    delayDismissEnd.onDelayDismissEnd();
                }
            }, autoDismissDelay);
        }
    }

    @Override
    public void dismiss() {
        // Passing null removes every pending callback and message, so closing early also drops the
        // timed close and its IDelayDismissEnd call.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        // The unchecked cast holds as long as each subclass names itself as T.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T autoDismissDelay(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDelayDismissEnd(IDelayDismissEnd delayDismissEnd) {
        this.delayDismissEnd = delayDismissEnd;
        return (T) this;
    }

    protected int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
