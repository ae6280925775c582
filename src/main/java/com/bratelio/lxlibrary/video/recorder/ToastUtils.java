/*
 * Shows a short toast whose only content is an image view of the given drawable resource, centered
 * on screen.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

public class ToastUtils {

    /** 屏幕中间显示一张图 */
    public static void showToastImage(Context context, int resId) {
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        Toast toast = new Toast(context);
        toast.setView(image);
        // Center gravity with zero x and y offsets replaces the toast's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
