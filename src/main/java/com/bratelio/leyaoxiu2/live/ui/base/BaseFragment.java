/*
 * Base fragment for the app's screens. onAttach sets TAG, onCreate copies the arguments Bundle
 * into args and builds a non-cancelable loading dialog, and onCreateView inflates getLayoutId()
 * without attaching it, keeps it in rootView and hands it to initView. getViewById only works
 * after onCreateView has stored rootView. EventBus registration is opt-in through registerEventBus
 * and is undone in onDestroy.
 */
package com.bratelio.leyaoxiu2.live.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements OnClickListener {

    protected String TAG;

    protected Bundle args; // fragment页面之间的数据传递

    /**
     * 获取当前Fragment的布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化View控件
     */
    public abstract void initView(View view);

    /**
     * 设置监听器
     */
    public void setListener() {

    }


    /**
     * 处理逻辑
     */
    public void processLogic() {

    }

    /**
     * 控件的点击事件处理
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Flagment的根布局
     */
    protected View rootView;

    /**
     * Creates fragClass through its public no-argument constructor by reflection and attaches
     * bundle as its arguments; T comes from the assignment target, e.g. MyFragment f =
     * newInstance(MyFragment.class, b).
     */
    public static <T extends Fragment> T newInstance(Class fragClass, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args is read here, so arguments must be set, as newInstance does, before the fragment is
        // created.
        args = getArguments();
        initDefaultLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * 根据id获取rootView中的控件
     *
     * @param resId 控件的id
     * @param <VT>  控件的类型
     * @return 控件
     */
    protected <VT extends View> VT getViewById(int resId) {
        // Fails fast with a RuntimeException when called before onCreateView has set rootView.
        if (rootView == null) {
            throw new RuntimeException("rootview is null");
        }
        return (VT) rootView.findViewById(resId);
    }

    /**
     * 短时间显示Toast
     *
     * @param info
     */
    public void showToastShort(String info) {
        // Uses the host activity as the context, so the fragment must be attached.
        ToastUtil.showShort(getActivity(), info);
    }

    /**
     * 长时间显示Toast
     *
     * @param info
     */
    public void showToastLong(String info) {
        ToastUtil.showLong(getActivity(), info);
    }

    /**
     * 是否请求成功
     *
     * @param resp
     * @return
     */
    public Boolean isReqOk(BaseHttpResp resp) {
        // Success means a non-null response whose result code is exactly "0000"; a null response,
        // a null code or a code such as "0001" all give false.
        if (resp != null && resp.getResultCode() != null && resp.getResultCode().equals("0000")) {
            return true;
        }
        return false;
    }


    public ProgressDialog dialog;

    private void initDefaultLoadingDialog() {
        // getContext() is available here because onCreate runs after onAttach.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
