package com.melnoro.leyaogo.ui.fragment.base;

import com.melnoro.okhttputils.OkHttpUtils;

public abstract class BaseOkHttpFragment extends BaseFragment {

    /**
     * Any request tagged with the activity stops, not just this fragment's.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the http requests tagged with the host activity.
        OkHttpUtils.getInstance().cancelTag(mActivity);
    }
}
