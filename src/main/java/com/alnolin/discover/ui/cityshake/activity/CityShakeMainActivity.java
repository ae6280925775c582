/*
 * Hosts the city shake screen: it sets up the title bar, lets the right menu button open
 * CityShakeEndDialog, and places a new CityShakeMainPageFragment into the rootView container.
 */
package com.alnolin.discover.ui.cityshake.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnolin.discover.ui.base.BaseStatusDiscoverActivity;
import com.alnolin.discover.ui.cityshake.fragment.CityShakeMainPageFragment;
import com.alnolin.discover.ui.dialog.CityShakeEndDialog;
import com.bratelio.lxlibrary.R;

public class CityShakeMainActivity extends BaseStatusDiscoverActivity {
    @Override
    public int getContentViewId() {
        return R.layout.zlb_sdk_activity_cityshake_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarTitle("全城摇");
        setTitleBarBackListener();
        setTitleBarRightButton(R.mipmap.zlb_icon_activity_menu_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CityShakeEndDialog(getContext()).show();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container holds before adding, so after recreation
        // only the new page remains.
        transaction.replace(R.id.rootView, CityShakeMainPageFragment.getInstance());
        transaction.commit();
        // No loading step runs here, so the content view is shown right away.
        showContentView();
    }
}
