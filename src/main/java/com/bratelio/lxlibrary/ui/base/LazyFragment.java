package com.bratelio.lxlibrary.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;

/**
 * 继承该类可以实现等viewpager切换到用户可见状态时调用lazyLoad()
 */
public abstract class LazyFragment extends Fragment implements View.OnClickListener {
    /**
     * Set before onVisible() runs, so lazyLoad() overrides can rely on it being true.
     */
    protected boolean isVisible;// fragment是否可见的标志
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            boolean wasVisible = isVisible;
            isVisible = false;
            onInvisible();
            // Hiding a fragment that was shown cancels every request tagged "allReq", including ones
            // started by other screens with that tag; a page that was never shown cancels nothing.
            if (wasVisible && OkHttpUtils.getInstance()!=null){
                OkHttpUtils.getInstance().cancelTag("allReq");
            }
        }
    }
    protected void onVisible() {
        lazyLoad();
    }
    // 具体加载数据
    protected abstract void lazyLoad();
    protected void onInvisible() {
    }
    public void showToastShort(String text) {
        ToastUtil.showShort(getActivity(), text);
    }

    public void showToastLong(String text) {
        ToastUtil.showLong(getActivity(), text);
    }

}
