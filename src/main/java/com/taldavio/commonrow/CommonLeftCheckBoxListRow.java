/*
 * Builds a list row with a title and an AnimationCheckBox from a fixed layout, keeping references
 * to both and to the inner content layout for the setters to use. Background and enabled calls are
 * copied onto the inner layout and onto all children, so the row acts as one piece. Every setter
 * needs the constructor to have run first.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.melnoro.leyaogo.R;

public class CommonLeftCheckBoxListRow extends LinearLayout {

    protected TextView titleView;
    protected AnimationCheckBox checkBox;
    protected LinearLayout contentLayout;

    public AnimationCheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * contentLayout is null until the layout is inflated, so a background set earlier only reaches
     * the row itself.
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

    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        CommonUIUtils.setChildrenEnabled(this,isEnabled());
    }

    /**
     * The height is in pixels and applies to the inner layout, whose params must be LinearLayout
     * ones.
     */
    public void setHeight(int height){
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * 可以重写该方法自定义显示
     */
    public void setRootLeftPadding(int left) {
        // Only the left padding changes: the current top, right and bottom paddings are read back
        // so that setPadding keeps them. Example: with paddings 10, 8, 10, 8 and left 24, the
        // result is 24, 8, 10, 8.
        int top = contentLayout.getPaddingTop();
        int right = contentLayout.getPaddingRight();
        int bottom = contentLayout.getPaddingBottom();
        contentLayout.setPadding(left, top, right, bottom);
    }

    protected CommonLeftCheckBoxListRow(){
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonLeftCheckBoxListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_left_check_box_list_row, this);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        checkBox = (AnimationCheckBox) findViewById(R.id.common_check_box);
        contentLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }
}
