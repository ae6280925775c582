/*
 * Cancels, when the page is destroyed, the network requests tagged with this activity, so their
 * callbacks do not arrive after it is gone. All other behaviour comes from the toolbar base.
 */
package com.melnoro.leyaogo.ui.activity.base;

import com.melnoro.okhttputils.OkHttpUtils;

/**
 * BaseOkHttpActivity
 */

public abstract class BaseOkHttpActivity extends BaseToolbarActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消以本页面为tag的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
