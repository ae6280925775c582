/*
 * Sets up a round badge view for an item count. A count of zero or less hides the badge. Counts
 * 1–9 get a 15 dp square, counts 10–99 get a 20 dp wide pill, and anything larger shows "99+" at
 * wrap-content width. The height and padding are set on the view's existing layout params, which
 * are then reapplied.
 */
package com.melnoro.leyaogo.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldavio.roundview.RoundTextView;

/**
 * description：徽章的工具类
 * <p>
 */

public class ShopNumUtils {

    public static void setBadgeNumber(RoundTextView rtv, int shopNum) {
        if (rtv != null) {
            // Throws ClassCastException if the view's layout params are not
            // RelativeLayout.LayoutParams; tvLp is only used in the positive branch.
            RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
            DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
            if (shopNum <= 0) {
                // Clearing the animation first keeps a running animation from continuing on a view
                // that is now GONE.
                rtv.clearAnimation();
                rtv.setVisibility(View.GONE);
            } else {
                rtv.setVisibility(View.VISIBLE);
                // Multiplying dp by density gives pixels, e.g. 15 dp at density 3.0 becomes 45 px;
                // the cast truncates fractions.
                tvLp.height = (int) (15 * dm.density);
                if (shopNum > 0 && shopNum < 10) {
                    tvLp.width = (int) (15 * dm.density);
                    rtv.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
                    rtv.setText(shopNum + "");
                } else if (shopNum > 9 && shopNum < 100) {
                    tvLp.width = (int) (20 * dm.density);
                    rtv.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
                    rtv.setText(shopNum + "");
                } else {
                    tvLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rtv.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
                    rtv.setText("99+");
                }
                // setLayoutParams requests a new layout, so the changed width and height take
                // effect.
                rtv.setLayoutParams(tvLp);
            }
        }
    }
}
