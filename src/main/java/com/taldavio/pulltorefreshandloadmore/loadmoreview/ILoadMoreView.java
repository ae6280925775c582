/*
 * Footer view contract; the list switches it between ready, loading and no-more states.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.view.View;

/**
 * UI results interface state
 */
public interface ILoadMoreView {
    View getFooterView();

    void showNoMoreState();

    void showLoadingState();

    void showReadyState();

    void resetState();
}
