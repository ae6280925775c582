/*
 * WebView that reports each scroll change to an optional listener, passing the new horizontal and
 * vertical scroll offsets after the WebView itself has handled the change.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is null until one is set; the old offsets are not forwarded.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t);
        }
    }

    private OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScroll(int l, int t);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
