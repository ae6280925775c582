/*
 * Builds a list row by inflating a shared layout into itself, then finding its icon, title,
 * summary, status, right image, input field and button so callers can fill or replace them.
 * Background and enabled calls are passed on to the inner root layout and the children. The text
 * setters show their views only when given non-empty text. The left, middle and right slots can be
 * swapped for other views or layouts. Views are found only in the public constructor, and every
 * setter relies on those fields.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.commonrow.widget.DelayButton;
import com.melnoro.leyaogo.R;

public class CommonButtonListRow extends LinearLayout {

    private DelayButton delayButton;
    private EditText editText;
    protected ImageView imageIcon;
    protected ImageView imageRight;
    protected LinearLayout rootLayout;
    protected TextView statusView;
    protected TextView summaryView;
    protected TextView titleView;

    protected CommonButtonListRow() {
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonButtonListRow(Context context, AttributeSet attrs) {
        // Inflation must come before the lookups below, because each findViewById searches the
        // children it has just added to this row.
        super(context, attrs);
        inflate(context, R.layout.common_input_list_row, this);
        imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        summaryView = (TextView) findViewById(R.id.common_tv_summary);
        statusView = (TextView) findViewById(R.id.common_tv_status);
        imageRight = (ImageView) findViewById(R.id.common_img_right);
        rootLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        editText = (EditText) findViewById(R.id.common_et_input);
        delayButton = (DelayButton) findViewById(R.id.common_btn_delay);
        // The button is shown whatever visibility the layout gives it.
        delayButton.setVisibility(VISIBLE);
        // Reads the android:text attribute through CommonUIUtils; this runs last because titleView
        // is assigned only just above.
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }

    /**
     * Sets only the right margin of the given child and keeps its other layout params; the cast
     * needs the child's params to be LinearLayout.LayoutParams.
     */
    private void setChildRightMargin(int childId, int rightMargin) {
        View child = findViewById(childId);
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) child.getLayoutParams();
        lP.rightMargin = rightMargin;
        child.setLayoutParams(lP);
    }

    /**
     * Empties the container first so the slot holds exactly one view; adding a view that already
     * has a parent makes addView throw.
     */
    private void replaceChildView(int commonId, View commonView) {
        LinearLayout linearLayout = (LinearLayout) findViewById(commonId);
        linearLayout.removeAllViews();
        linearLayout.addView(commonView);
    }

    /**
     * Clears the container, then inflates the layout into it as attached children, so the slot
     * holds only the new layout's views.
     */
    private void inflateChildLayout(int commonId, int commonLayout) {
        LinearLayout linearLayout = (LinearLayout) findViewById(commonId);
        linearLayout.removeAllViews();
        inflate(getContext(), commonLayout, linearLayout);
    }

    public DelayButton getDelayButton() {
        return this.delayButton;
    }

    public void setEdittextHint(int resText) {
        editText.setHint(resText);
    }

    /**
     * Leading and trailing whitespace is dropped, so an input of "  42 " gives "42" and blank
     * input gives an empty string.
     */
    public String getEdittext() {
        return editText.getText().toString().trim();
    }

    public ImageView getImageIcon() {
        return this.imageIcon;
    }

    public ImageView getImageRight() {
        return this.imageRight;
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
     * Also paints rootLayout; the null check covers calls made while the superclass constructor
     * applies an XML background, before rootLayout is looked up.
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
     * Hands the row and the state read back after super.setEnabled to
     * CommonUIUtils.setChildrenEnabled, so the inner views follow the row.
     */
    @Override
    public void setEnabled(boolean commonEnabled) {
        super.setEnabled(commonEnabled);
        CommonUIUtils.setChildrenEnabled(this, isEnabled());
    }

    /**
     * Resizes rootLayout, not this row, so an outer height set in XML is left as it is.
     */
    public void setHeight(int commonHeight) {
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) this.rootLayout.getLayoutParams();
        lP.height = commonHeight;
        this.rootLayout.setLayoutParams(lP);
    }

    /**
     * Looks the drawable up and reuses the Drawable overload, so the resource id must exist.
     */
    public void setImageIcon(int resid) {
        setImageIcon(getResources().getDrawable(resid));
    }

    /**
     * A null drawable hides the icon with GONE and clears it, so it takes no space; any other
     * drawable shows it.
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

    /**
     * The gap between the icon and the middle area is the icon's own right margin.
     */
    public void setMarginLeftMiddle(int margin) {
        setChildRightMargin(R.id.common_img_icon, margin);
    }

    /**
     * Sets the right margin of the middle container, which spaces it from the right area.
     */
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

    /**
     * An empty resource string leaves the status as it was, because the CharSequence overload
     * ignores empty text.
     */
    public void setStatusText(int resid) {
        setStatusText(getResources().getString(resid));
    }

    /**
     * Null or empty text is ignored rather than clearing or hiding the view; other text shows the
     * view and sets it.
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
     * Only the first non-empty text given while the summary is still hidden grows the row: it
     * shows the view and sets the root height to common_list_row_height_1, with the float
     * dimension cut to an int. Later calls only replace the text, and empty text is ignored.
     */
    public void setSummaryText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (this.summaryView.getVisibility() != View.VISIBLE) {
                this.summaryView.setVisibility(View.VISIBLE);
                setHeight((int) getResources().getDimension(R.dimen.common_list_row_height_1));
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
