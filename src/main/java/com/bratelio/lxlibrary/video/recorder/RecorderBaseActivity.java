/*
 * Gives recorder screens one reusable, blocking spinner dialog that is dismissed when the activity
 * stops.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

/**
 * 录制页基类：转码时的等待框。
 */
public class RecorderBaseActivity extends Activity {

    protected ProgressDialog mProgressDialog;

    public ProgressDialog showProgress(String title, String message) {
        // Created once and reused; back and outside taps cannot cancel it, so only hideProgress or
        // onStop close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        // An empty title keeps the previous one, while the message is replaced every time.
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        return mProgressDialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideProgress();
    }
}
