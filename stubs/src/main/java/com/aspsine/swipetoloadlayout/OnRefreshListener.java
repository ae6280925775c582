// Stands in for com.github.Aspsine:SwipeToLoadLayout (OnRefreshListener), which Maven Central does
// not serve.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
