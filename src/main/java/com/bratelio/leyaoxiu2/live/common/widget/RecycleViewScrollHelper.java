/*
 * Declares only the listener contract for scroll position changes, with top, bottom and an
 * in-between callback that receives both edge flags.
 */
package com.bratelio.leyaoxiu2.live.common.widget;

/**
 * RecyclerView 滚动位置回调
 */
public class RecycleViewScrollHelper {

    public interface OnScrollPositionChangedListener {
        void onScrollToTop();

        void onScrollToBottom();

        void onScrollToUnknown(boolean isAtTop, boolean isAtBottom);
    }
}
