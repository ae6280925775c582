/*
 * Row of star images built in the constructor from XML attributes. setStar shows full stars up to
 * the integer part and a half star if a fraction remains. When the bar is clickable, lifting the
 * finger maps its x position to a half or whole star, redraws, and notifies the listener if the
 * rating changed.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnoro.leyaogo.R;

/**
 * 星级评分: 一排星星, 可显示半星; 可点击时按触点位置以半星为单位打分.
 */
public class RatingBar extends LinearLayout {
    private Drawable starEmpty;
    private Drawable starFill;
    private Drawable starHalf;
    private boolean clickable;
    /**
     * Last rating shown. onTouchEvent compares against it so that repeating the same tap notifies
     * only once.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        int starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        // wrap_content when no size is given; the same value is used for width and height.
        int starSize = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, LayoutParams.WRAP_CONTENT);
        int starPadding = a.getDimensionPixelSize(R.styleable.RatingBar_starPadding, 0);
        starEmpty = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFill = a.getDrawable(R.styleable.RatingBar_starFill);
        starHalf = a.getDrawable(R.styleable.RatingBar_starHalf);
        clickable = a.getBoolean(R.styleable.RatingBar_starClickable, false);
        a.recycle();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams params = new LayoutParams(starSize, starSize);
            // Padding goes only between stars, so the row is count × size + (count - 1) × padding
            // wide.
            params.rightMargin = i < starCount - 1 ? starPadding : 0;
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(starEmpty);
            addView(imageView);
        }
    }

    /**
     * 设置星级, 小数部分不为 0 时显示半星
     */
    public void setStar(float star) {
        this.star = star;
        // Truncates: 3.7 gives 3 full stars, a half star at index 3, and empty stars after. 3.0
        // shows no half star, while any fraction, even 3.1, shows one.
        int full = (int) star;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < full) {
                imageView.setImageDrawable(starFill);
            } else if (i == full && star > full) {
                imageView.setImageDrawable(starHalf);
            } else {
                imageView.setImageDrawable(starEmpty);
            }
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable, or has no stars, falls back to normal LinearLayout touch
        // handling.
        if (!clickable || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP sets a rating; the other actions are still consumed, so the rest of the
        // gesture keeps arriving here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Treats the whole bar width, including padding and slack, as equal slots, one per
            // star.
            float starWidth = (float) getWidth() / getChildCount();
            // Clamped so a lift past the left edge rates 0.5 and a lift past the right edge rates
            // the full star count.
            float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            int index = (int) (x / starWidth);
            // 点在星星左半边为半星
            float rating = x - index * starWidth < starWidth / 2 ? index + 0.5f : index + 1;
            if (rating != star) {
                setStar(rating);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChanged(rating);
                }
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float score);
    }
}
