/*
 * Drives an AnimationStateTypeLayout found in a screen's layout to show an empty state with an
 * image, a title and an optional retry label. The constructor loads strings and drawables from the
 * application context, builds the click listeners and locates the layout, and it fails at once if
 * no such layout exists. Subclasses shape the state by overriding getEmptyDrawable,
 * isRetryEnabled, getReloadLabel and onRetry; the retry listener calls onRetry on click.
 */
package com.melnoro.leyaogo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;

/**
 * @描述: load State controller
 * #onRetry
 * 点击重试按钮时回调，子类可重写以重新进行网络请求。
 * #getEmptyDrawable
 * 空状态时展示的图片
 */
public class LoadStateUtils {
    private final View rootView;
    private final Context context;
    private final String netErrorMessage;
    private final String reloadMessage;
    private final String errorButtonMessage;
    private final String reloadLabel;

    private Drawable noNetworkDrawable;
    private Drawable failedDrawable;

    private View.OnClickListener retryListener;
    private View.OnClickListener settingsListener;

    private void onRetryClick(final View view) {
        onRetry(view);
    }

    /**
     * 调出手机系统的网络设置
     */
    private void openWirelessSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {//3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            // Older releases get an explicit component pointing at the settings app's wireless
            // screen.
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        // The intent is started from the application context rather than an Activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LeYaoGoApplication.getAppContext().startActivity(intent);
    }


    public LoadStateUtils(Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        netErrorMessage = LeYaoGoApplication.getAppContext()
                .getString(R.string.net_error);
        reloadMessage = LeYaoGoApplication.getAppContext().getString(R.string.re_load);
        errorButtonMessage = LeYaoGoApplication.getAppContext()
                .getString(R.string.errorButtonRightPlaceHolder);
        // Read once here through the overridable getReloadLabel, so a subclass override decides
        // the label that every later showState uses.
        reloadLabel = getReloadLabel();

        this.noNetworkDrawable = LeYaoGoApplication.getAppContext()
                .getResources()
                .getDrawable(R.drawable.no_network);
        this.failedDrawable = LeYaoGoApplication.getAppContext()
                .getResources()
                .getDrawable(R.drawable.failed_to_load);

        this.retryListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                onRetryClick(v);
            }
        };
        this.settingsListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                openWirelessSettings();
            }
        };

        // Runs last, after all fields are set. It throws if the layout cannot be found, so a
        // constructed object always holds a non-null stateLayout.
        ensureStateLayout();
    }

    private AnimationStateTypeLayout stateLayout;

    /**
     * Called with the clicked view when the retry listener fires. It is empty here, so subclasses
     * override it to reload.
     */
    public void onRetry(final View rootView) {
        //Do nothing here.
    }

    private void ensureStateLayout() {
        if (stateLayout == null) {
            // A given rootView is searched first. Otherwise context must be an Activity, or the
            // cast fails.
            if (rootView != null) {
                stateLayout = (AnimationStateTypeLayout) rootView.findViewById(R.id.stateLayout);
            } else if (context != null) {
                stateLayout = (AnimationStateTypeLayout) ((Activity) context).findViewById(
                        R.id.stateLayout);
            }
            if (stateLayout == null) {
                throw new NullPointerException(
                        "Do you have defined a AnimationStateTypeLayout layout in your xml?");
            }
        }
    }

    public void showState(String title) {
        if (stateLayout != null) {
            // The label is passed only when isRetryEnabled returns true, so with the default false
            // the label argument is null.
            stateLayout.showEmpty(getEmptyDrawable(), null, title, isRetryEnabled() ? reloadLabel : null,
                    retryListener);
        }
    }

    public boolean isRetryEnabled() {
        return false;
    }

    public Drawable getEmptyDrawable() {
        return LeYaoGoApplication.getAppContext()
                .getResources()
                .getDrawable(R.drawable.common_content_empty);
    }

    public String getReloadLabel() {
        return LeYaoGoApplication.getAppContext().getString(R.string.re_load);
    }
}
