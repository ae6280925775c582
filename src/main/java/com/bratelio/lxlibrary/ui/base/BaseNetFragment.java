/*
 * Abstract Fragment base whose view is a LoadingPager that forwards its data loading and success
 * view to the subclass's initData and initSuccessView. onCreateView creates the pager on first
 * use, or detaches the existing one from its old parent. It passes the success view to
 * initView(View), calls setListener and returns the pager. checkResResult turns a raw result into
 * SUCCESS or ERROR for use from initData.
 */
package com.bratelio.lxlibrary.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.common.utils.UIUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseNetFragment extends Fragment implements View.OnClickListener {
    protected String TAG;
    /**
     * 根布局文件，用于获取试图
     */
    protected View rootView;
    protected Bundle args;

    /**
     * Kept across view recreation, so the same pager instance is returned by every onCreateView
     * call on this fragment.
     */
    public LoadingPager mLoadingPager;

    /**
     * mLoadingPager.initSuccessView() forwards to this fragment's initSuccessView, so the subclass
     * builds its success view here and receives it in initView before setListener runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLoadingPager == null) {
            mLoadingPager = new LoadingPager(UIUtils.getContext()) {
                @Override
                public LoadedResult initData() {
                    return BaseNetFragment.this.initData();
                }

                @Override
                public View initSuccessView() {
                    return BaseNetFragment.this.initSuccessView();
                }
            };
        } else {
            // When the view is recreated, the kept pager may still sit in its old container; it is
            // detached first because a View with a parent cannot be returned and added again.
            ViewParent parent = mLoadingPager.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mLoadingPager);
            }
        }
        // 初始化控件
        initView(mLoadingPager.initSuccessView());
        // 设置事件监听
        setListener();
        return mLoadingPager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // TAG is null before the fragment is attached.
        TAG = getClass().getSimpleName();
    }

    /**
     * The no-argument constructor of c is invoked reflectively and args is attached before return.
     */
    public static <T extends Fragment> T newInstance(Class c, Bundle args) {
        T mFragment = null;
        try {
            mFragment = (T) c.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args is whatever getArguments returned at creation, possibly null.
        args = getArguments();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 设置监听事件
     */
    public abstract void setListener();

    protected <VT extends View> VT getViewById(int id) {
        // Throws instead of returning null whenever rootView has not been assigned.
        if (rootView == null) {
            throw new RuntimeException("rootview is null");
        }
        return rootView.findViewById(id);
    }

    public abstract void initView(View view);

    public void showToastShort(final String text) {
        // getActivity() is null when the fragment is detached, so toasts are meant to be shown
        // while it is attached.
        ToastUtil.showShort(getActivity(), text);
    }

    public void showToastLong(final String text) {
        ToastUtil.showLong(getActivity(), text);
    }

    /**
     * 获取请求的结果
     *
     * @return 服务器返回的结果
     */
    public abstract LoadingPager.LoadedResult initData();

    /**
     * Classifies a raw result: null, an empty List or an empty Map gives ERROR, and anything else
     * gives SUCCESS. For example, an empty ArrayList gives ERROR, a list with one item gives
     * SUCCESS, and an Integer 0 gives SUCCESS because only List and Map sizes are checked.
     */
    public LoadingPager.LoadedResult checkResResult(Object result) {
        if (null == result) {
            return LoadingPager.LoadedResult.ERROR;
        }
        if (result instanceof List) {
            if (((List) result).size() == 0) {
                return LoadingPager.LoadedResult.ERROR;
            }
        }
        if (result instanceof Map) {
            if (((Map) result).size() == 0) {
                return LoadingPager.LoadedResult.ERROR;
            }
        }
        return LoadingPager.LoadedResult.SUCCESS;
    }

    /**
     * 创建加载成功后的视图
     */
    public abstract View initSuccessView();
}
