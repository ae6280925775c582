/*
 * Adds a centered row of dots along the bottom of the banner, one per item of mDatas.
 * BaseBanner.startScroll calls onCreateIndicator to rebuild the dots and setCurrentIndicator to
 * highlight the first, and each page selection calls setCurrentIndicator again. Sizes are kept in
 * dp and converted when dots are built or redrawn, so the chaining setters must run before
 * startScroll to change dot size and spacing.
 */
package com.taldavio.variousbanner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.taldavio.variousbanner.anim.BaseAnimator;
import com.taldavio.variousbanner.widget.banner.base.BaseBanner;

/**
 * Banner with a row of dots at the bottom, the current page's dot highlighted.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    protected LinearLayout mLlIndicatorContainer;
    private float indicatorWidth = 6;
    private float indicatorHeight = 6;
    private float indicatorGap = 8;
    /**
     * A radius of half the dot size, 3 of 6 dp, draws round dots.
     */
    private float indicatorCornerRadius = 3;
    private Class<? extends BaseAnimator> selectAnimClass;

    public BaseIndicatorBanner(Context context) {
        this(context, null);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLlIndicatorContainer = new LinearLayout(context);
        mLlIndicatorContainer.setGravity(Gravity.CENTER);
        // RelativeLayout parameters pin the row to the bottom center, 10 dp above the edge; added
        // after the pager, the row draws on top of it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp2px(10);
        addView(mLlIndicatorContainer, lp);
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorGap(float indicatorGap) {
        this.indicatorGap = indicatorGap;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return (T) this;
    }

    /**
     * Margins around the dot row, in dp.
     */
    @SuppressWarnings("unchecked")
    public T setIndicatorMargin(float left, float top, float right, float bottom) {
        // The cast holds because the constructor gave the container RelativeLayout parameters;
        // these margins replace the default 10 dp bottom margin.
        LayoutParams lp = (LayoutParams) mLlIndicatorContainer.getLayoutParams();
        lp.setMargins(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        mLlIndicatorContainer.setLayoutParams(lp);
        return (T) this;
    }

    @Override
    protected void onCreateIndicator() {
        // Clearing first keeps a second startScroll from appending a second row of dots.
        mLlIndicatorContainer.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(indicatorWidth), dp2px(indicatorHeight));
            // The first dot gets no leading gap, so three default dots span 3 × 6 + 2 × 8 = 34 dp.
            lp.leftMargin = i == 0 ? 0 : dp2px(indicatorGap);
            mLlIndicatorContainer.addView(dot, lp);
        }
    }

    @Override
    protected void setCurrentIndicator(int position) {
        for (int i = 0; i < mLlIndicatorContainer.getChildCount(); i++) {
            View dot = mLlIndicatorContainer.getChildAt(i);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp2px(indicatorCornerRadius));
            // Each redraw gives every dot a new background, white for the selected one and partly
            // transparent white for the rest; a position outside the range highlights none.
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#88ffffff"));
            dot.setBackground(drawable);
            if (i == position && selectAnimClass != null) {
                try {
                    // newInstance needs a public no-argument constructor; any failure is printed
                    // and the dot keeps its new color without the animation.
                    selectAnimClass.newInstance().playOn(dot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Resetting scale undoes any zoom a select animation left on a previously selected
                // dot.
                dot.setScaleX(1f);
                dot.setScaleY(1f);
            }
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
