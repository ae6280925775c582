/*
 * Base activity for SelectTopicActivity and SelectTypeActivity that requests portrait orientation
 * every time the screen resumes, unless portrait is already requested.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

@SuppressLint("Registered")
public class UtilsActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so the orientation request is in place as the screen returns.
        if (getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

}
