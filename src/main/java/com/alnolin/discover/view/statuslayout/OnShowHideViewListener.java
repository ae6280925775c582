package com.alnolin.discover.view.statuslayout;

import android.view.View;

/**
 * Notified whenever a status view is shown or hidden, with its page state id.
 */
public interface OnShowHideViewListener {
    /**
     * View触发显示
     *
     * @param view 目标of View
     * @param id   页面状态
     */
    void onShowView(View view, int id);

    /**
     * View触发隐藏
     *
     * @param view 目标of View
     * @param id   页面状态
     */
    void onHideView(View view, int id);
}
