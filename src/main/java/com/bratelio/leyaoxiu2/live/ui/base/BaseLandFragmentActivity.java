/*
 * Reads the requested orientation from the launching intent. Through windowDeploy it docks the
 * window to the right at full height for landscape, and to the bottom at full width otherwise.
 */
package com.bratelio.leyaoxiu2.live.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseLandFragmentActivity extends FragmentActivity {
    public static final String ORIENTATION = "orientation";
    public int type = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing ORIENTATION extra falls back to portrait.
        type = getIntent().getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 窗口的配置
     */
    public void windowDeploy() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        // Only an exact SCREEN_ORIENTATION_LANDSCAPE takes the right-docked branch; every other
        // value, such as sensor landscape, is laid out like portrait.
        if (type == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.RIGHT;
            params.height = display.getHeight(); // 高度占满全屏
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = display.getWidth(); // 宽度占满全屏
        }


        window.setAttributes(params);
    }
}
