/*
 * Shows the about-us page: it sets the toolbar title and fills a text view with the app's version
 * name read through ManifestUtils. Page tracking is switched on under the page name "PAboutUs".
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.utils.ManifestUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;

public class AboutUsActivity extends BaseOkHttpActivity {

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.about_us));
        updateVersionText();
    }

    private void updateVersionText() {
        // Prefixes the manifest version name with "V ", so a version name of x.y gives the text "V
        // x.y".
        tvVersionCode.setText("V " + ManifestUtils.getVersionName(this));
    }

    /**
     * Returning true opts this page into tracking, reported under the name from getPageName.
     */
    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PAboutUs";
    }
}
