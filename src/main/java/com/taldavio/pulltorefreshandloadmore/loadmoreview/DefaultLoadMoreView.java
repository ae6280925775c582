/*
 * Footer view for loading more: a centred row with a spinner and a line of text. Each of the
 * ready, loading and no-more states sets the spinner's visibility and the text together. It starts
 * in the ready state, and resetState returns it there.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer with a spinner and a line of text for the ready, loading and no-more states.
 */
public class DefaultLoadMoreView extends FrameLayout implements ILoadMoreView {
    private final ProgressBar progressBar;
    private final TextView textView;

    public DefaultLoadMoreView(Context context) {
        super(context);
        // 12 dp in pixels, used above and below the row and halved before the text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // The spinner is drawn 20 dp square.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(padding / 2, 0, 0, 0);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showReadyState();
    }

    @Override
    public View getFooterView() {
        // The view itself serves as the footer.
        return this;
    }

    @Override
    public void showNoMoreState() {
        progressBar.setVisibility(GONE);
        textView.setText("没有更多了");
    }

    @Override
    public void showLoadingState() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }

    @Override
    public void showReadyState() {
        progressBar.setVisibility(GONE);
        textView.setText("加载更多");
    }

    @Override
    public void resetState() {
        showReadyState();
    }

    /**
     * Hides the spinner so its animation stops with the page.
     */
    public void release() {
        progressBar.setVisibility(GONE);
    }
}
