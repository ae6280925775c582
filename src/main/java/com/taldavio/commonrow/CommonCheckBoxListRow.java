/*
 * Builds a list row of an icon, a title and an animated check box by inflating a fixed layout into
 * itself and keeping references to those views. Background calls are copied onto the inner root
 * layout, and the enabled state is passed on through CommonUIUtils. The icon setter hides the icon
 * when it is given no drawable. Views are looked up only in the public constructor, and every
 * setter relies on them.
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

public class CommonCheckBoxListRow extends LinearLayout {

    protected AnimationCheckBox checkBox;
    protected ImageView imageIcon;
    protected LinearLayout rootLayout;
    protected TextView titleView;

    protected CommonCheckBoxListRow() {
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonCheckBoxListRow(Context context, AttributeSet attrs) {
        // Inflates before the lookups so findViewById can see the new children, then applies the
        // android:text attribute as the title.
        super(context, attrs);
        inflate(context, R.layout.common_check_box_list_row, this);
        imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        checkBox = (AnimationCheckBox) findViewById(R.id.common_check_box);
        rootLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }

    public AnimationCheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Also paints rootLayout; the null check handles calls from the superclass constructor, which
     * runs before rootLayout is assigned.
     */
    @Override
    public void setBackgroundColor(int colorId) {
        super.setBackgroundColor(colorId);
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(colorId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable bgDrawable) {
        super.setBackgroundDrawable(bgDrawable);
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundDrawable(bgDrawable);
        }
    }

    @Override
    public void setBackgroundResource(int commonBg) {
        super.setBackgroundResource(commonBg);
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundResource(commonBg);
        }
    }

    @Override
    public void setEnabled(boolean commonEnabled) {
        // The state read back from isEnabled after super is the one handed to
        // CommonUIUtils.setChildrenEnabled along with the row.
        super.setEnabled(commonEnabled);
        CommonUIUtils.setChildrenEnabled(this, isEnabled());
    }

    /**
     * Changes only the inner root layout's height; the cast needs its params to be
     * LinearLayout.LayoutParams.
     */
    public void setHeight(int commonHeight) {
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) this.rootLayout.getLayoutParams();
        lP.height = commonHeight;
        this.rootLayout.setLayoutParams(lP);
    }

    public void setImageIcon(int resid) {
        setImageIcon(getResources().getDrawable(resid));
    }

    /**
     * Null hides the icon with GONE so it takes no space; any other drawable is shown.
     */
    public void setImageIcon(Drawable drawable) {
        if (drawable != null) {
            this.imageIcon.setVisibility(View.VISIBLE);
            this.imageIcon.setImageDrawable(drawable);
            return;
        }
        this.imageIcon.setVisibility(View.GONE);
        this.imageIcon.setImageDrawable(null);
    }

    public void setTitleText(int resid) {
        this.titleView.setText(resid);
    }

    public void setTitleText(CharSequence text) {
        this.titleView.setText(text);
    }
}
