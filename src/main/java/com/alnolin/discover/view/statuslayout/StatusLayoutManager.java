/*
 * Switches one FrameLayout between a content view and optional loading, empty-data and error
 * views, keeping exactly one child visible at a time. The Builder collects layout ids and a retry
 * listener. The constructor creates the root and inflates the content into it. Each show method
 * inflates its state view on the first call, adds it as a child and keeps it for reuse, then calls
 * show to make it the only visible child. The caller must place getRootLayout into its own view
 * hierarchy.
 */
package com.alnolin.discover.view.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

/**
 * Shows one of a page's states (content, loading, empty data, error) in one root layout. The
 * content is inflated at once, the other states on first use.
 */
public class StatusLayoutManager {

    private final Context context;
    private final FrameLayout rootLayout;
    private final int emptyDataLayoutResId;
    private final int errorLayoutResId;
    private final int loadingLayoutResId;
    /**
     * Id looked up inside the error layout for the retry control; if no such view is found, no
     * click handler is attached.
     */
    private final int errorRetryViewId;
    private final OnRetryListener onRetryListener;
    private final View contentView;
    /**
     * The state views start null and are inflated by the matching show method on its first call.
     */
    private View emptyDataView;
    private View errorView;
    private View loadingView;

    private StatusLayoutManager(Builder builder) {
        context = builder.context;
        emptyDataLayoutResId = builder.emptyDataLayoutResId;
        errorLayoutResId = builder.errorLayoutResId;
        loadingLayoutResId = builder.loadingLayoutResId;
        errorRetryViewId = builder.errorRetryViewId;
        onRetryListener = builder.onRetryListener;
        // The root is built here with MATCH_PARENT on both axes, so callers do not supply a
        // container.
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with attachToRoot false so that it gets FrameLayout params, then added
        // explicitly; this is the only layout inflated without a check, so the builder's
        // contentView id is needed before build.
        contentView = LayoutInflater.from(context).inflate(builder.contentLayoutResId, rootLayout, false);
        rootLayout.addView(contentView);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Brings the content back and hides whichever state view was showing.
     */
    public void showContent() {
        show(contentView);
    }

    /**
     * The first call inflates and adds the loading layout; later calls only change visibility.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(loadingLayoutResId);
        }
        show(loadingView);
    }

    public void showEmptyData(String msg) {
        showEmptyData(msg, 0);
    }

    /**
     * An imgResId of 0 keeps whatever image the layout or an earlier call set; a null msg likewise
     * leaves the previous text (see setMessage).
     */
    public void showEmptyData(String msg, int imgResId) {
        if (emptyDataView == null) {
            emptyDataView = inflate(emptyDataLayoutResId);
        }
        setMessage(emptyDataView, msg);
        if (imgResId != 0) {
            ((ImageView) emptyDataView.findViewById(R.id.status_img)).setImageResource(imgResId);
        }
        show(emptyDataView);
    }

    /**
     * The retry click handler is attached only once, when the error view is first inflated, and
     * only if both the retry view and a listener exist.
     */
    public void showError(String msg) {
        if (errorView == null) {
            errorView = inflate(errorLayoutResId);
            View retry = errorView.findViewById(errorRetryViewId);
            if (retry != null && onRetryListener != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryListener.onRetry();
                    }
                });
            }
        }
        setMessage(errorView, msg);
        show(errorView);
    }

    /**
     * Inflates against the root so the params match, adds the view as the last child and returns
     * it; callers cache the result, so each layout is added only once.
     */
    private View inflate(int layoutResId) {
        View view = LayoutInflater.from(context).inflate(layoutResId, rootLayout, false);
        rootLayout.addView(view);
        return view;
    }

    /**
     * Expects a TextView with id status_msg in the state layout; a layout without it, or a null
     * msg, leaves the text as it was.
     */
    private void setMessage(View view, String msg) {
        TextView tv = (TextView) view.findViewById(R.id.status_msg);
        if (tv != null && msg != null) {
            tv.setText(msg);
        }
    }

    /**
     * Visits every child, making the given view VISIBLE and all others GONE, so the order in which
     * children were added does not matter. For example, after showLoading and then showError the
     * root holds three children and only the error view is visible.
     */
    private void show(View view) {
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View child = rootLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ids that are never set stay 0. Only the content id is used unconditionally; each other
     * layout is inflated only when its show method runs.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutResId;
        private int emptyDataLayoutResId;
        private int errorLayoutResId;
        private int loadingLayoutResId;
        private int errorRetryViewId;
        private OnRetryListener onRetryListener;

        /**
         * Package-private: callers obtain a Builder through newBuilder.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutResId) {
            contentLayoutResId = layoutResId;
            return this;
        }

        public Builder emptyDataView(int layoutResId) {
            emptyDataLayoutResId = layoutResId;
            return this;
        }

        public Builder errorView(int layoutResId) {
            errorLayoutResId = layoutResId;
            return this;
        }

        public Builder loadingView(int layoutResId) {
            loadingLayoutResId = layoutResId;
            return this;
        }

        /**
         * This must be a view id inside the error layout, not a layout resource id.
         */
        public Builder errorRetryViewId(int viewId) {
            errorRetryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
