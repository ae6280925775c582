/*
 * Switches a FrameLayout between its own children, which form the content, and a centered column
 * holding a progress bar, image, title, hint and button. showLoading and showEmpty build that
 * column on first use, choose which of its views show, hide every other child and fade the column
 * in over 200 ms. showContent shows the other children again and hides the column. The column is
 * added after the existing children, so it draws above them.
 */
package com.taldavio.statetypelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 内容/加载/空数据三种状态的容器：XML 中的子 View 为内容，加载与空数据视图由本类创建，切换时淡入
 */
public class AnimationStateTypeLayout extends FrameLayout {
    private static final long FADE_DURATION = 200;
    /**
     * Null until the first showLoading or showEmpty call; showContent checks for that before
     * hiding it.
     */
    private LinearLayout stateView;
    private ProgressBar loadingView;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyHint;
    private Button emptyButton;

    public AnimationStateTypeLayout(Context context) {
        super(context);
    }

    public AnimationStateTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        ensureStateView();
        loadingView.setVisibility(VISIBLE);
        emptyImage.setVisibility(GONE);
        emptyTitle.setVisibility(GONE);
        emptyHint.setVisibility(GONE);
        emptyButton.setVisibility(GONE);
        showStateView();
    }

    /**
     * 空数据/出错页；title、hint、buttonText 为空时不显示对应控件
     */
    public void showEmpty(Drawable image, CharSequence title, CharSequence hint, CharSequence buttonText, OnClickListener listener) {
        ensureStateView();
        loadingView.setVisibility(GONE);
        emptyImage.setImageDrawable(image);
        // A null image hides the ImageView instead of leaving an empty gap.
        emptyImage.setVisibility(image == null ? GONE : VISIBLE);
        setText(emptyTitle, title);
        setText(emptyHint, hint);
        setText(emptyButton, buttonText);
        // The listener is replaced on every call, so passing null clears a handler left from an
        // earlier call.
        emptyButton.setOnClickListener(listener);
        showStateView();
    }

    private void showStateView() {
        setContentVisible(false);
        stateView.setVisibility(VISIBLE);
        // Alpha restarts at 0 on every call, so a repeated showLoading replays the fade even when
        // the column is already visible.
        stateView.setAlpha(0f);
        stateView.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skipping the state column lets one loop toggle the content without touching it. Any
            // other child, including one added later, counts as content.
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or zero-length text hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        loadingView = new ProgressBar(context);
        emptyImage = new ImageView(context);
        emptyTitle = new TextView(context);
        emptyHint = new TextView(context);
        emptyButton = new Button(context);
        emptyTitle.setGravity(Gravity.CENTER);
        emptyHint.setGravity(Gravity.CENTER);
        stateView.addView(loadingView, wrap());
        stateView.addView(emptyImage, wrap());
        stateView.addView(emptyTitle, wrap());
        stateView.addView(emptyHint, wrap());
        stateView.addView(emptyButton, wrap());
        // MATCH_PARENT lets the centered column cover the whole layout.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
