/*
 * An image view that derives its height from the width it is offered, using the ratio given to
 * setRatio or, while that is 0, the drawable's own width-to-height ratio.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.taldavio.convenientlog.CLog;

public class RatioImageView extends AppCompatImageView{
    /**
     * Width divided by height. A value of 0.0 means the drawable's intrinsic ratio is used.
     */
    private float ratio = 0.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // Only stored here. It takes effect at the next measure pass.
        this.ratio = ratio;
        CLog.log("setRatio");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CLog.log("onMeasure");
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float currentRatio;
            if (ratio == 0.0f) {
                // 未设置时使用图片自身的宽高比
                currentRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            } else {
                currentRatio = ratio;
            }
            CLog.log("ratio" + currentRatio);
            // 按宽高比由宽度计算高度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 300 and ratio 1.5 give height 200, forced as EXACTLY. Without a
            // drawable, both specs pass through unchanged.
            int height = (int) (width / currentRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
