// Stands in for com.github.Aspsine:SwipeToLoadLayout (OnLoadMoreListener), which Maven Central does
// not serve.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
