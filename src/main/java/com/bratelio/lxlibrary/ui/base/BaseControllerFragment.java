/*
 * Abstract ControllerFragment base that sets TAG on attach, caches the arguments Bundle on create,
 * and builds its view in onCreateView by inflating the subclass layout into rootView before
 * calling initView and setListener. getViewById searches only below rootView, and onDestroy
 * cancels OkHttp calls tagged "allReq".
 */
package com.bratelio.lxlibrary.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavio.fragmentation.ControllerFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.ToastUtil;

public abstract class BaseControllerFragment extends ControllerFragment implements View.OnClickListener {
    protected String TAG;
    /**
     * 根布局文件，用于获取试图
     */
    protected View rootView;
    protected Bundle args;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // TAG is set on attach, so it is still null in code that runs before onAttach.
        TAG = getClass().getSimpleName();
    }

    /**
     * Builds the fragment through the public no-argument constructor of c and attaches args; T
     * comes from the caller, and the raw Class gives no compile-time check that c really produces
     * a T.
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
        // args is the Bundle from getArguments at creation time, or null when none was set.
        args = getArguments();
    }

    /**
     * The layout is inflated with attachToRoot false, so container only supplies layout params and
     * the returned view is added by the framework. rootView is assigned before initView and
     * setListener run, so getViewById works inside both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 根据子类的布局生成view
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 初始化控件
        initView();
        // 设置事件监听
        setListener();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 返回布局文件id
     *
     * @return 布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听事件
     */
    public abstract void setListener();

    protected <VT extends View> VT getViewById(int id) {
        // Fails fast with a RuntimeException when called before onCreateView has inflated
        // rootView.
        if (rootView==null){
            throw new RuntimeException("rootview is null");
        }
        return rootView.findViewById(id);
    }

    public void showToastShort(final String text) {
        // Uses the application context, so the toast does not need the fragment to be attached.
        ToastUtil.showShort(LeXiuApplication.getContext(), text);
    }

    public void showToastLong(final String text) {
        ToastUtil.showLong(LeXiuApplication.getContext(), text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (OkHttpUtils.getInstance() != null) {
            OkHttpUtils.getInstance().cancelTag("allReq");
        }
    }
}
