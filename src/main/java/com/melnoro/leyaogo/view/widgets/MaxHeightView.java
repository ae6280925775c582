/*
 * Frame layout whose measured height is capped. The constructor reads two optional attributes and
 * turns them into one pixel limit tied to the screen height. onMeasure then shrinks any incoming
 * height spec above that limit before normal frame measuring.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melnoro.leyaogo.R;

public class MaxHeightView extends FrameLayout {

    //最大屏幕比例（0.0~1.0）
    private float heightRatio = 0.5f;
    //最大高度，单位像素
    private float maxHeight = 0;
    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before applyMaxHeight combines them. The limit is computed once
        // here, so later display changes do not alter it.
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = a.getIndex(i);
            // Only attributes actually set in XML appear in the index list, so unset ones keep the
            // field defaults of 0.5 and 0.
            if (index == R.styleable.MaxHeightView_mhvHeightRatio) {
                heightRatio = a.getFloat(index, 0.5f);
            } else if (index == R.styleable.MaxHeightView_mhvMaxHeight) {
                maxHeight = a.getDimension(index, 0);
            }
        }
        a.recycle();
    }

    private void applyMaxHeight() {
        // With no explicit height, the cap is the ratio times the screen height; otherwise the
        // smaller of the two wins. Example: a 1920 px screen, ratio 0.5 and mhvMaxHeight 1200 px
        // give min(1200, 960) = 960.
        if (maxHeight <= 0) {
            maxHeight = heightRatio * getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY && specSize > maxHeight) {
            specSize = (int) maxHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED && specSize > maxHeight) {
            specSize = (int) maxHeight;
        }
        if (heightMode == MeasureSpec.AT_MOST && specSize > maxHeight) {
            specSize = (int) maxHeight;
        }
        // The mode is kept and only the size is reduced. For example, with the limit above,
        // EXACTLY 1500 becomes EXACTLY 960.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, heightMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
