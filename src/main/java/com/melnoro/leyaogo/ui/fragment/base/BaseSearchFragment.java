/*
 * Builds a search screen on the refresh-and-load list: the search toolbar and a text watcher show
 * or hide a clear button. When the query becomes empty, requests tagged with the activity are
 * cancelled and the list is wiped. Refresh reloads page 1 and load more asks for mPageIndex. The
 * watcher is detached before the view is torn down.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.okhttputils.OkHttpUtils;

import rx.Subscription;

/**
 * 带搜索框的满屏刷新和加载更多的 Fragment 的基类
 */
public abstract class BaseSearchFragment<T> extends RefreshAndLoadFragment<T> {

    protected LoadingViewCallback loadingCallback;
    private Subscription searchSubscription;
    private TextWatcher searchWatcher = new TextWatcher() {

        // Holds the text from just before the current edit, so afterTextChanged can skip edits
        // that leave it unchanged.
        private String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: the user deletes the last character, so resetSearch runs. Its setText("")
            // calls the watcher again with previousText "" and new text "", so this check stops
            // the loop.
            if (!s.toString().equals(previousText)) {
                // This reads the same field as s. An empty query hides the clear button and resets
                // the results. Any other change shows the button.
                if (searchEditText.getText().length() == 0) {

                    searchClearView.setVisibility(View.GONE);
                    resetSearch();
                } else {
                    searchClearView.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_load_search;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1. Load more continues from the current mPageIndex.
        loadPage(1, true);
    }

    @Override
    protected void initViews() {
        setSearchToolbar("");
        searchBar.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The field becomes focusable and gets the watcher here, so text changes are tracked only
        // after loadData has run.
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setFocusable(true);
        searchEditText.addTextChangedListener(searchWatcher);
        KeyboardUtils.showKeyboardDelayed(mActivity, searchEditText);
    }

    @Override
    public boolean useLazyLoad() {
        return false;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        resetSearch();
        KeyboardUtils.toggleKeyboard((Context) mActivity);
        searchEditText.requestFocus();
    }

    /**
     * Pending requests tagged with the activity are cancelled first. The list, the text and the
     * loading view are only touched once an adapter exists, so before that only the cancel
     * happens.
     */
    private void resetSearch() {
        OkHttpUtils.getInstance().cancelTag(mActivity);
        if (getAdapter() != null) {
            mDataList.clear();
            searchEditText.setText("");
            getAdapter().notifyDataSetChanged();
            if (loadingCallback != null) {
                loadingCallback.dismissLoading();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Passes mPageIndex as it stands, while onRefresh always passes 1.
        loadPage(mPageIndex, true);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView runs. Setting the field to null makes
        // a repeated call skip this block.
        if (searchWatcher != null && searchEditText != null) {
            searchEditText.removeTextChangedListener(searchWatcher);
            searchWatcher = null;
        }
        super.onDestroyView();
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }
}
