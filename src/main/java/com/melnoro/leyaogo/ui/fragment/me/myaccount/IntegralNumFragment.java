/*
 * Shows the points page. It uses the fragment_integral layout and a toolbar titled with the points
 * string, with the rule text on the right. Tapping that right text shows a short toast. No data is
 * loaded.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.widget.Toast;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;

/**
 * Description: 积分
 */

public class IntegralNumFragment extends BaseFragment {

    /**
     * 实例化
     */
    public static IntegralNumFragment newInstance() {
        return new IntegralNumFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initViews() {
        setToolbarWithRightText(getString(R.string.integral),getString(R.string.integral_rule));
    }

    /**
     * Left empty, so this page issues no request.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onRightClick() {
        // The toast text is fixed in code and uses the host activity as its context.
        Toast.makeText(mActivity,"点击了积分规则",Toast.LENGTH_SHORT).show();
    }
}
