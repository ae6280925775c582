/*
 * Builds a list row with an icon, a title, status text and a right image by inflating the same
 * layout as CommonCircleRightListRow into itself, without that class's divider frames or default
 * height. The public constructor finds the views and applies android:text as the title. The
 * setters copy backgrounds onto the inner root and pass the enabled state on. They also show or
 * hide images depending on whether a drawable is given, and swap the left, middle and right slots.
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

public class CommonCircleTitleListRow extends LinearLayout {

	protected ImageView imageIcon;
	protected ImageView imageRight;
	protected LinearLayout rootLayout;
	protected TextView statusView;
	protected TextView titleView;

	protected CommonCircleTitleListRow() {
		super(null);
	}

	/**
	 * Inflates the row; the title comes from android:text.
	 */
	public CommonCircleTitleListRow(Context context, AttributeSet attrs) {
		// Inflation comes before the lookups because findViewById only sees the children it adds.
		super(context, attrs);
		inflate(context, R.layout.common_circle_right_list_row, this);
		imageIcon = (ImageView) findViewById(R.id.common_img_icon);
		titleView = (TextView) findViewById(R.id.common_tv_title);
		statusView = (TextView) findViewById(R.id.common_tv_status);
		imageRight = (ImageView) findViewById(R.id.common_img_right);
		rootLayout = (LinearLayout) findViewById(R.id.common_ll_root);
		setTitleText(CommonUIUtils.getAttributeText(context, attrs));
	}

	/**
	 * Changes only the right margin and keeps the child's other params; those params must be
	 * LinearLayout.LayoutParams.
	 */
	private void setChildRightMargin(int childId, int rightMargin) {
		View child = findViewById(childId);
		LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) child.getLayoutParams();
		lP.rightMargin = rightMargin;
		child.setLayoutParams(lP);
	}

	/**
	 * The slot is emptied so it ends up holding exactly the given view, which must not have a
	 * parent yet.
	 */
	private void replaceChildView(int commonId, View commonView) {
		LinearLayout linearLayout = (LinearLayout) findViewById(commonId);
		linearLayout.removeAllViews();
		linearLayout.addView(commonView);
	}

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

	public TextView getStatusView() {
		return this.statusView;
	}

	public TextView getTitleView() {
		return this.titleView;
	}

	/**
	 * Also paints rootLayout; the null check covers calls made during the superclass constructor,
	 * before rootLayout is found.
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
	 * Passes the row and the state read back after super.setEnabled to
	 * CommonUIUtils.setChildrenEnabled.
	 */
	@Override
	public void setEnabled(boolean commonEnabled) {
		super.setEnabled(commonEnabled);
		CommonUIUtils.setChildrenEnabled(this, isEnabled());
	}

	/**
	 * Changes only rootLayout's height and leaves this row's own layout params as they are.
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
	 * The icon's right margin is the gap between the icon and the middle area.
	 */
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

	/**
	 * Resolves the string and reuses the CharSequence overload, so an empty resource string
	 * changes nothing.
	 */
	public void setStatusText(int resid) {
		setStatusText(getResources().getString(resid));
	}

	/**
	 * Null or empty text is ignored and never hides the status; other text shows the view and sets
	 * it.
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

	public void setTitleText(int resid) {
		this.titleView.setText(resid);
	}

	public void setTitleText(CharSequence text) {
		this.titleView.setText(text);
	}
}
