/*
 * Callback run once each time the list asks for more data.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
