/*
 * Base support fragment that inflates getLayoutId() into rootView and passes it to initView. It
 * also offers view lookup, toasts, a non-cancelable loading dialog and opt-in EventBus
 * registration that onDestroy undoes. Toasts are suppressed while the fragment is hidden, which
 * onHiddenChanged tracks. isActivityPause follows onPause and onResume, and pausing also calls
 * VideoShareUtil.dismissShareDialog.
 */
package com.alnolin.discover.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolin.discover.app.util.VideoShareUtil;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDiscoverFragment extends Fragment {
    protected View rootView;

    protected String TAG;

    protected Bundle args;

    //加载框
    public ProgressDialog dialog;

    //标记当前页面是否处于暂停状态
    public boolean isActivityPause = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so it already holds the subclass's simple name when onCreate runs.
        TAG = this.getClass().getSimpleName();
    }

    /**
     * instantiation
     *
     * @param fragment
     * @param args
     * @return
     */
    public static <T extends Fragment> T newInstance(Class fragment, Bundle args) {
        Fragment f = null;
        try {
            // Creates the fragment through its public no-argument constructor; the return type T
            // is chosen by the caller's assignment and is not checked.
            f = (Fragment) fragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        f.setArguments(args);
        return (T) f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without arguments.
        args = getArguments();
        // Runs after onAttach, so getContext() returns the host.
        initDefaultLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);

        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    /**
     * find view by id
     *
     * @param viewId
     * @param <VT>
     * @return
     */
    protected <VT extends View> VT getViewById(int viewId) {
        // Throws instead of returning null when called before onCreateView, so early lookups fail
        // at once.
        if (rootView == null) {
            throw new RuntimeException("rootview is null");
        }
        return (VT) rootView.findViewById(viewId);
    }

    /**
     * showToast
     *
     * @param content
     */
    public void showToastShort(String content) {
        // Toasts show only while mVisible is true, and only onHiddenChanged changes it, starting
        // from true.
        if (mVisible)
            ToastUtil.showShort(getActivity(), content);
    }


    /**
     * 长时间toast
     *
     * @param content
     */
    public void showToastLong(String content) {
        // Same hidden-state gate as showToastShort.
        if (mVisible)
            ToastUtil.showLong(getActivity(), content);
    }

    /**
     * 初始化加载框
     */
    private void initDefaultLoadingDialog() {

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

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the share dialog whenever the fragment pauses, before the pause flag is set.
        VideoShareUtil.dismissShareDialog();
        isActivityPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPause = false;
    }

    private boolean mVisible = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires on hide and show transactions, not on pause, so a paused fragment that is not
        // hidden can still show toasts.
        if (!hidden) {
            mVisible = true;
        } else {
            mVisible = false;
        }
    }
}
