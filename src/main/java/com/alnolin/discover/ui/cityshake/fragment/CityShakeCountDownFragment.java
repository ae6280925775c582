/*
 * Shows an ActivityCountDownView whose target time is set once, when the view is created, to a
 * fixed offset from the current clock.
 */
package com.alnolin.discover.ui.cityshake.fragment;

import android.view.View;

import com.alnolin.discover.ui.base.BaseDiscoverFragment;
import com.alnolin.discover.view.cityshake.ActivityCountDownView;
import com.bratelio.lxlibrary.R;

public class CityShakeCountDownFragment extends BaseDiscoverFragment{
    private ActivityCountDownView countDownView;

    public static CityShakeCountDownFragment getInstance() {
        return new CityShakeCountDownFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_cityshake_countdown;
    }

    @Override
    public void initView(View view) {
        countDownView = (ActivityCountDownView) view.findViewById(R.id.countdownView);

        // The target is now plus 10000000 milliseconds, computed at each initView, so a recreated
        // view restarts the full countdown.
        countDownView.setTime(System.currentTimeMillis()+10000000);
    }

}
