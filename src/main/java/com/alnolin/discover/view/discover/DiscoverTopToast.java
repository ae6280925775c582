/*
 * Shows short toasts pinned to the top centre of the screen with a custom layout, through one
 * shared instance returned by createToast.
 */
package com.alnolin.discover.view.discover;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;

/**
 * 顶部Toast
 */

public class DiscoverTopToast {

    private Toast toast;

    /**
     * Created lazily on the first createToast call and then reused for every later call.
     */
    public static DiscoverTopToast discoverTopToast;

    public static DiscoverTopToast createToast() {
        if (discoverTopToast == null) {
            discoverTopToast = new DiscoverTopToast();

        }
        return discoverTopToast;
    }

    public void showToast(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_view_top_toast, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(text);

        // Each call builds a new Toast and replaces this field, so clear cancels only the most
        // recent one.
        toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toast.show();
    }

    public void clear() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
