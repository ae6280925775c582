/*
 * Builds a list row whose look can be set from XML. The attribute constructor reads the height,
 * the title, the header and footer divider flags and a right icon into fields. It then calls init,
 * which inflates the layout, finds the views and applies those fields. Init picks a framed
 * background from the divider flags, gives the root a default height unless one was set, and puts
 * the root's padding back after setting the background. The other constructors run init with the
 * default flags, and the setters fill, hide or replace the icons, texts and slots.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class CommonCircleRightListRow extends LinearLayout {

    protected ImageView imageIcon;
    protected ImageView imageRight;
    protected ImageView imageRightIcon;
    protected LinearLayout rootLayout;
    protected TextView statusView;
    protected TextView summaryView;
    protected TextView titleView;
    /**
     * True when layout_height is anything other than wrap_content or match_parent; init then keeps
     * that height instead of the default.
     */
    private boolean heightSpecified;
    /**
     * Each divider flag is set only when its attribute is exactly "true"; together the two flags
     * pick the framed background in init.
     */
    private boolean hasFooterDividers;
    private boolean hasHeaderDividers;
    /**
     * Read from the src attribute; init shows it as the right icon when it is not null.
     */
    private Drawable rightIconDrawable;
    private String titleText;

    /**
     * Without attributes every flag stays false, so init sets the default height and no framed
     * background.
     */
    public CommonCircleRightListRow(Context context) {
        super(context);
        init(context);
    }

    /**
     * Init must run first so the views exist; empty summary text is ignored, and a null icon is
     * hidden.
     */
    public CommonCircleRightListRow(Context context, Drawable drawable, String titleText, String summoryText, Drawable drawableRight) {
        super(context);
        init(context);
        setImageIcon(drawable);
        setTitleText(titleText);
        setSummaryText(summoryText);
        setImageRight(drawableRight);
    }

    public CommonCircleRightListRow(Context context, AttributeSet attr) {
        super(context, attr);
        // layout_height is compared as text with "-2" and "-1", the string forms of WRAP_CONTENT
        // and MATCH_PARENT; an empty value also leaves the flag false.
        String height = CommonUIUtils.getAttributeValue(context, attr, "layout_height");
        if (!TextUtils.isEmpty(height) && !height.equals(String.valueOf(LayoutParams.WRAP_CONTENT)) && !height.equals(String.valueOf(LayoutParams.MATCH_PARENT))) {
            this.heightSpecified = true;
        }
        String title = CommonUIUtils.getAttributeText(context, attr);
        if (!TextUtils.isEmpty(title)) {
            this.titleText = title;
        }
        String hasHeader = CommonUIUtils.getAttributeValue(context, attr, "headerDividersEnabled");
        if (!TextUtils.isEmpty(hasHeader) && hasHeader.equals("true")) {
            this.hasHeaderDividers = true;
        }
        String hasFooter = CommonUIUtils.getAttributeValue(context, attr, "footerDividersEnabled");
        if (!TextUtils.isEmpty(hasFooter) && hasFooter.equals("true")) {
            this.hasFooterDividers = true;
        }
        this.rightIconDrawable = CommonUIUtils.getAttributeDrawable(context, attr, "src");
        // Init runs last because it reads every field set above.
        init(context);
    }

    private void init(Context context) {
        int bgRes = 0;
        inflate(context, R.layout.common_circle_right_list_row, this);
        this.imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        this.titleView = (TextView) findViewById(R.id.common_tv_title);
        this.summaryView = (TextView) findViewById(R.id.common_tv_summary);
        this.statusView = (TextView) findViewById(R.id.common_tv_status);
        this.imageRight = (ImageView) findViewById(R.id.common_img_right);
        this.rootLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        this.imageRightIcon = (ImageView) findViewById(R.id.common_img_right_icon);
        // Framed background chosen from the divider flags
        if (this.hasHeaderDividers && !this.hasFooterDividers) {
            bgRes = R.drawable.common_list_row1_frame_t;
        } else if (!(this.hasHeaderDividers || !this.hasFooterDividers)) {
            // The negated form means a footer without a header, which gives the bottom frame; with
            // neither flag set, bgRes stays 0 and no background is set here.
            bgRes = R.drawable.common_list_row1_frame_b;
        } else if (this.hasHeaderDividers && this.hasFooterDividers) {
            bgRes = R.drawable.common_list_row1_frame_tb;
        }
        // The default height is common_list_row_height_3, cut from float to int; a height given in
        // XML skips it.
        if (!this.heightSpecified) {
            setHeight((int) getResources().getDimension(R.dimen.common_list_row_height_3));
        }
        if (this.rightIconDrawable != null) {
            setImageRightIcon(this.rightIconDrawable);
        }
        if (bgRes != 0) {
            // The padding is saved first because setting a background resource can replace the
            // view's padding with the drawable's own, so all four values are put back afterwards.
            int p_left = this.rootLayout.getPaddingLeft();
            int p_top = this.rootLayout.getPaddingTop();
            int p_right = this.rootLayout.getPaddingRight();
            int p_bottom = this.rootLayout.getPaddingBottom();
            this.rootLayout.setBackgroundResource(bgRes);
            this.rootLayout.setPadding(p_left, p_top, p_right, p_bottom);
        }
        // The android:text title is applied here, after titleView exists; an empty one leaves the
        // layout's title text untouched.
        if (!TextUtils.isEmpty(this.titleText)) {
            setTitleText(this.titleText);
        }
    }

    /**
     * Sets only the child's right margin and keeps its other params; the child's params must be
     * LinearLayout.LayoutParams.
     */
    private void setChildRightMargin(int childId, int rightMargin) {
        View child = findViewById(childId);
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) child.getLayoutParams();
        lP.rightMargin = rightMargin;
        child.setLayoutParams(lP);
    }

    /**
     * Removes the slot's current children so it holds only the given view, which must not already
     * have a parent.
     */
    private void replaceChildView(int commonId, View commonView) {
        LinearLayout linearLayout = (LinearLayout) findViewById(commonId);
        linearLayout.removeAllViews();
        linearLayout.addView(commonView);
    }

    /**
     * Clears the slot, then inflates the layout into it with the slot as the attached parent.
     */
    private void inflateChildLayout(int commonId, int commonLayout) {
        LinearLayout linearLayout = (LinearLayout) findViewById(commonId);
        linearLayout.removeAllViews();
        inflate(getContext(), commonLayout, linearLayout);
    }

    public ImageView getImageIcon() {
        return this.imageIcon;
    }

    public ImageView getImageRight() {
        return this.imageRight;
    }

    public ImageView getImageRightIcon() {
        return this.imageRightIcon;
    }

    public TextView getStatusView() {
        return this.statusView;
    }

    public TextView getSummaryView() {
        return this.summaryView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Also paints rootLayout; the null check covers the superclass constructor applying an XML
     * background before init assigns rootLayout.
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

    /**
     * Hands the row and its resulting enabled state to CommonUIUtils.setChildrenEnabled.
     */
    @Override
    public void setEnabled(boolean commonEnabled) {
        super.setEnabled(commonEnabled);
        CommonUIUtils.setChildrenEnabled(this, isEnabled());
    }

    /**
     * Sets rootLayout's height, not this row's; init uses it for the default height.
     */
    public void setHeight(int commonHeight) {
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) this.rootLayout.getLayoutParams();
        lP.height = commonHeight;
        this.rootLayout.setLayoutParams(lP);
    }

    public void setImageIcon(int resid) {
        setImageIcon(getResources().getDrawable(resid));
    }

    public void setImageIcon(Drawable drawable) {
        if (drawable != null) {
            this.imageIcon.setVisibility(View.VISIBLE);
            this.imageIcon.setImageDrawable(drawable);
            return;
        }
        this.imageIcon.setVisibility(View.GONE);
        this.imageIcon.setImageDrawable(null);
    }

    public void setImageRightIcon(int resid) {
        setImageRightIcon(getResources().getDrawable(resid));
    }

    /**
     * Null hides the right icon with GONE and clears it; init calls this with the drawable from
     * the src attribute.
     */
    public void setImageRightIcon(Drawable drawable) {
        if (drawable != null) {
            this.imageRightIcon.setVisibility(View.VISIBLE);
            this.imageRightIcon.setImageDrawable(drawable);
            return;
        }
        this.imageRightIcon.setVisibility(View.GONE);
        this.imageRightIcon.setImageDrawable(null);
    }

    public void setImageRight(Drawable drawable) {
        if (drawable != null) {
            if (this.imageRight != null) {
                this.imageRight.setVisibility(View.VISIBLE);
                this.imageRight.setImageDrawable(drawable);
                return;
            }
            this.imageRight.setVisibility(View.GONE);
            this.imageRight.setImageDrawable(null);
            return;
        }
        this.imageRight.setVisibility(View.GONE);
        this.imageRight.setImageDrawable(null);
    }

    public void setLeftView(int leftLayout) {
        inflateChildLayout(R.id.common_ll_left, leftLayout);
    }

    public void setLeftView(View leftView) {
        replaceChildView(R.id.common_ll_left, leftView);
    }

    public void setMarginLeftMiddle(int margin) {
        setChildRightMargin(R.id.common_img_icon, margin);
    }

    public void setMarginMiddleRight(int margin) {
        setChildRightMargin(R.id.common_ll_middle, margin);
    }

    public void setMiddleView(int middleLayout) {
        inflateChildLayout(R.id.common_ll_middle, middleLayout);
    }

    public void setMiddleView(View middleView) {
        replaceChildView(R.id.common_ll_middle, middleView);
    }

    public void setRightView(int rightLayout) {
        inflateChildLayout(R.id.common_ll_right, rightLayout);
    }

    public void setRightView(View rightView) {
        replaceChildView(R.id.common_ll_right, rightView);
    }

    public void setStatusText(int resid) {
        setStatusText(getResources().getString(resid));
    }

    /**
     * Empty or null text is ignored, so the status cannot be cleared through here; other text
     * shows the view and updates it.
     */
    public void setStatusText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (this.statusView.getVisibility() != View.VISIBLE) {
                this.statusView.setVisibility(View.VISIBLE);
            }
            this.statusView.setText(text);
        }
    }

    public String getStatusText() {
        return this.statusView.getText().toString();
    }

    public void setSummaryText(int resid) {
        setSummaryText(getResources().getString(resid));
    }

    /**
     * Like setStatusText; unlike the button row's version, it leaves the row height alone when the
     * summary first appears.
     */
    public void setSummaryText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (this.summaryView.getVisibility() != View.VISIBLE) {
                this.summaryView.setVisibility(View.VISIBLE);
            }
            this.summaryView.setText(text);
        }
    }

    public void setTitleText(int resid) {
        this.titleView.setText(resid);
    }

    public void setTitleText(CharSequence text) {
        this.titleView.setText(text);
    }
}
