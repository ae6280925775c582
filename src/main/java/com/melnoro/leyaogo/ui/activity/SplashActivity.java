/*
 * Shows a start screen with a one-shot animated GIF and a five-second countdown, then sends the
 * user on. initViews starts loading address data on a background serial pool, plays the GIF once
 * and starts the countdown. Either the countdown finishing or a tap on the countdown view calls
 * gotoNextPage. That method stops the countdown and the GIF, picks the next screen from the
 * first-entry flag and the saved location, and finishes this activity.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.activity.home.SelectSupplierNewActivity;
import com.melnoro.leyaogo.utils.AddressUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.CountDownProgress;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动屏
 */
public class SplashActivity extends BaseOkHttpActivity {

    @BindView(R.id.iv_advertisement)
    GifImageView mIvAdvertisement;

    @BindView(R.id.countdown_view)
    CountDownProgress mCountdownView;

    /**
     * 广告 Gif 动画
     */
    private GifDrawable adGifDrawable;

    @Override
    protected boolean isStatusBarColorEnabled()
    {
        return false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {

        // 启动屏 Gif 动画
        adGifDrawable = (GifDrawable) mIvAdvertisement.getBackground();
        // A loop count of 1 makes the GIF play through once instead of repeating.
        adGifDrawable.setLoopCount(1);

        // 初始化地址数据
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                // Runs off the main thread so the start screen stays responsive while address data
                // loads; no result is handed back to the UI.
                AddressUtils.loadAddressData();
                return null;
            }
        }, new Void[0]);

        // 倒计时
        mCountdownView.setTimeMillis(5000);
        mCountdownView.startCountdown();
        mCountdownView.setOnFinishListener(new CountDownProgress.OnFinishListener()
        {
            @Override
            public void onFinish()
            {
                onCountdownFinish();
            }
        });
    }

    /**
     * 倒计时结束
     */
    final void onCountdownFinish()
    {
        gotoNextPage();
    }

    @OnClick(R.id.countdown_view)
    public void onClick()
    {
        // Disabling clicks keeps a second tap from opening the next screen twice.
        mCountdownView.setClickable(false);
        gotoNextPage();
    }

    private void gotoNextPage()
    {
        mCountdownView.stopCountdown();

        if ((adGifDrawable != null) && (adGifDrawable.isPlaying())) {
            adGifDrawable.stop();
        }

        Utils.startMiPush();

        // A returning user with a saved location goes straight to MainActivity with this
        // activity's launch extras. A returning user without a location picks a supplier first,
        // and anyone on first entry sees the guide.
        if (!Utils.isFirstEnter() && !CheckUtils.isBlank(Utils.getLocation())) {
            Utils.openActivityWithBundle(SplashActivity.this, MainActivity.class, getIntent().getExtras());
        }
        else if (!Utils.isFirstEnter() && CheckUtils.isBlank(Utils.getLocation())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("first_select_supplier", true);
            Utils.openActivityWithBundle(SplashActivity.this, SelectSupplierNewActivity.class, bundle);
        }
        else {
            Utils.openActivity(SplashActivity.this, UserGuideActivity.class);
        }

        // Finishing removes the start screen so Back does not return to it.
        finish();
    }


    @Override
    public boolean isPageTrackingEnabled()
    {
        return true;
    }

    @Override
    public String getPageName()
    {
        return "PStartAd";
    }
}
