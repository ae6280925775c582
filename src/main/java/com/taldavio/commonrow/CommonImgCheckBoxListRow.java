/*
 * Builds a list row with an optional icon, a title and an AnimationCheckBox by inflating a fixed
 * layout into itself and keeping references to its parts. The constructor must run before any
 * setter, because each setter writes straight to those references. Background, enabled and height
 * calls are passed on to the inner content layout or to every child, so the whole row changes
 * together.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.melnoro.leyaogo.R;

public class CommonImgCheckBoxListRow extends LinearLayout {

    protected TextView titleView;
    protected ImageView imageIcon;
    protected AnimationCheckBox checkBox;
    protected LinearLayout contentLayout;

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public AnimationCheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * contentLayout stays null until the constructor has inflated the layout, so a background set
     * before then reaches only the row itself. After that, the row and its inner layout get the
     * same background.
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
     * Children follow isEnabled() rather than the argument, so they match the state the row
     * actually ended up in. super changes the row itself and the helper changes the children.
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        CommonUIUtils.setChildrenEnabled(this,isEnabled());
    }

    /**
     * The height is in pixels and goes on the inner layout, not on the row. The cast needs
     * contentLayout to carry LinearLayout layout params.
     */
    public void setHeight(int height){
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    public void setImageIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        setImageIcon(drawable);
    }

    /***
     * 设置图标，自动控制图标显示与隐藏
     *
     * @param drawable
     *            图标图像
     */
    public void setImageIcon(Drawable drawable) {
        // A null drawable hides the icon with GONE, so it takes no space in the row.
        if (drawable != null) {
            imageIcon.setVisibility(View.VISIBLE);
            imageIcon.setImageDrawable(drawable);
        } else {
            imageIcon.setVisibility(View.GONE);
            imageIcon.setImageDrawable(null);
        }
    }


    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    protected CommonImgCheckBoxListRow(){
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonImgCheckBoxListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_check_box_list_row, this);
        imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        checkBox = (AnimationCheckBox) findViewById(R.id.common_check_box);
        contentLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }
}
