/*
 * Row view that inflates a fixed layout into itself, keeps references to its four children, and
 * fills the title and icon from the XML attributes while it is built. The icon keeps the
 * visibility the layout gives it unless a src drawable is found. The status view becomes visible
 * only when given non-empty text, and nothing in this class hides it again.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

/**
 * Settings row: optional icon (android:src), title (android:text), a status text that shows once
 * it is set, and a right arrow.
 */
public class CommonListRow extends LinearLayout {

    protected ImageView imageIcon;
    protected TextView titleView;
    protected TextView statusView;
    protected ImageView imageRight;

    public CommonListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, the layout's children attach directly under this LinearLayout, which
        // is why the findViewById calls below can find them.
        inflate(context, R.layout.common_circle_right_list_row, this);
        imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        statusView = (TextView) findViewById(R.id.common_tv_status);
        imageRight = (ImageView) findViewById(R.id.common_img_right);
        // The only constructor takes attrs, so the title and icon come from the XML attributes
        // through CommonUIUtils.
        titleView.setText(CommonUIUtils.getAttributeText(context, attrs));
        Drawable icon = CommonUIUtils.getAttributeDrawable(context, attrs, "src");
        if (icon != null) {
            imageIcon.setImageDrawable(icon);
            imageIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text leaves the status as it was.
     */
    public void setStatusText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(text);
        }
    }

    public void setStatusTextColor(int color) {
        statusView.setTextColor(color);
    }

    /**
     * In sp.
     */
    public void setStatusTextSize(float size) {
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setArrowVisible(boolean visible) {
        imageRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
