/*
 * ImageView that darkens its image with a grey multiply filter while pressed and removes the
 * filter when the touch ends or is cancelled, acting as its own touch listener.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 按下时加灰色滤镜,抬起或取消时恢复原色
 */
public class ColorFilterImageView extends ImageView implements View.OnTouchListener {


    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }


    private void setupTouchListener() {
        // A later setOnTouchListener call from outside replaces this listener, and the press
        // effect stops.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_MOVE is ignored, so the filter stays on for the whole press until UP or CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下添加颜色,和SrcATop不同这是将绘制的颜色和View的图片作混合,
                // 具体可以查看PorterDuff Mode
                this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 释放清除颜色
                this.setColorFilter(0);
                break;
        }

        // 不截断view的点击处理事件
        return false;
    }
}
