/*
 * Builds a list row with a title and two text views on the right, inflated from a fixed layout
 * whose parts the constructor keeps for the setters. The right texts only ever become visible:
 * setting empty text leaves the old text and visibility in place. Background, enabled and height
 * calls are carried over to the inner content layout or to all children.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class CommonRightListRow extends LinearLayout {

    protected TextView titleView;
    protected TextView rightView;
    protected TextView subRightView;
    protected LinearLayout contentLayout;

    public TextView getRightView() {
        return rightView;
    }

    public TextView getSubRightView() {
        return subRightView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * contentLayout is null until the constructor has inflated the layout, so a background set
     * before then reaches only the row itself.
     */
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if(contentLayout!=null) {
            contentLayout.setBackgroundColor(color);
        }
    }

    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if(contentLayout!=null) {
            contentLayout.setBackgroundDrawable(background);
        }
    }

    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if(contentLayout!=null) {
            contentLayout.setBackgroundResource(resid);
        }
    }

    /**
     * Children follow isEnabled() after super has run, so they match whatever state the row ended
     * up in.
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        CommonUIUtils.setChildrenEnabled(this,isEnabled());
    }

    /**
     * The height is in pixels and is set on the inner layout, not on the row.
     */
    public void setHeight(int height){
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    public void setRightText(int statusResId) {
        String text = getResources().getString(statusResId);
        setRightText(text);
    }

    public void setSubRightText(int statusResId) {
        String text = getResources().getString(statusResId);
        setSubRightText(text);
    }

    public void setRightText(CharSequence text) {
        // Null or empty text is ignored, so a right view once shown keeps its last text. The
        // visibility is written only when it differs.
        if (!TextUtils.isEmpty(text)) {
            if (rightView.getVisibility() != View.VISIBLE) {
                rightView.setVisibility(View.VISIBLE);
            }
            rightView.setText(text);
        }
    }

    public void setSubRightText(CharSequence text) {
        // The same rule as in setRightText, applied to the second right view.
        if (!TextUtils.isEmpty(text)) {
            if (subRightView.getVisibility() != View.VISIBLE) {
                subRightView.setVisibility(View.VISIBLE);
            }
            subRightView.setText(text);
        }
    }

    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    protected CommonRightListRow(){
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonRightListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_right_list_row, this);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        rightView = (TextView) findViewById(R.id.common_tv_right);
        subRightView = (TextView) findViewById(R.id.common_tv_sub_right);
        contentLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }
}
