/*
 * Circular countdown badge built on a TextView: it fills an inner circle, strokes an outline ring,
 * draws its own text centred, and sweeps a progress arc whose length is progress percent of a full
 * turn. startCountdown queues tickRunnable on the view's message queue. Each tick steps progress
 * by one toward its end value, notifies the listeners, invalidates so onDraw repaints, and reposts
 * itself after timeMillis / 100 ms until progress leaves 0..100. progressType (1 counts up from 0,
 * 2 counts down from 100), direction and startPos come from XML attributes or setters, and
 * together they decide where the arc starts and which way it grows.
 */
package com.melnoro.leyaogo.view.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class CountDownProgress extends TextView {
    //外lineColor
    private int outLineColor = 0;
    //外line宽度
    private int outLineWidth = 2;
    //内颜色
    private ColorStateList inCircleColor = ColorStateList.valueOf(0);
    //进度颜色
    private int progressColor = Color.RED;
    //进度的lineWidth
    private int progressLineWidth = 8;
    /**
     * Colour of inCircleColor for the current drawable state, kept so refreshStateColor repaints
     * only when that colour changes.
     */
    private int cachedStateColor;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();
    //进度
    private int progress = 100;
    //倒计时
    private long timeMillis = 5000;
    // 进度类型
    private int progressType;
    //倒计时开始位置
    private int startPos;
    //进度增长方向
    private int direction;

    /**
     * Reused by every onDraw to receive the drawing area, so no Rect is allocated per frame.
     */
    final Rect drawingRect = new Rect();

    /**
     * Passed as the position argument to OnCountdownProgressListener.onProgress.
     */
    private int itemIndex = 0;

    /**
     * 倒计时监听
     */
    private OnCountdownProgressListener countdownListener;
    /**
     * 倒计时结束
     */
    private OnFinishListener finishListener;

    /**
     * One tick of the countdown. With the default timeMillis of 5000 and type 1, progress goes 0,
     * 1, ..., 100 in 50 ms steps and fires onFinish on reaching 100. The tick after that makes it
     * 101, which is clamped back to 100 and not reposted, so the chain ends.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any queued copy of this runnable, so at most one tick stays pending.
            removeCallbacks(this); // removing already queued runnable

            switch (progressType) {
                case 1:
                    progress++;
                    break;
                case 2:
                    progress--;
                    break;
                default:
                    break;
            }

            if (progress >= 0 && progress <= 100) { // 大于等于0小于等于100：进度还在取值范围内

                if (countdownListener != null) {
                    countdownListener.onProgress(itemIndex, progress);
                }

                invalidate();

                // The delay is read again on every tick, so setTimeMillis changes the pace of a
                // running countdown. The repost comes before onFinish, so one more tick still runs
                // and ends the chain.
                postDelayed(this, timeMillis / 100);

                if ((progressType == 1 && progress == 100) || (progressType == 2 && progress == 0)) {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            } else {
                // Out of range: progress is pulled back to 0 or 100, and because nothing is
                // reposted the countdown stops here without another onFinish.
                progress = clampProgress(progress); // 超出取值范围，修正到取值之内
            }
        }
    };

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The four-argument View constructor exists only from API 21 on.
     */
    @TargetApi(21)
    public CountDownProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);

        // Each read below falls back to the field's current value when the attribute is absent;
        // widths are read as pixel sizes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        if (a.hasValue(R.styleable.CountDownProgress_cdpInCircleColor)) {
            inCircleColor = a.getColorStateList(R.styleable.CountDownProgress_cdpInCircleColor);
        } else {
            inCircleColor = ColorStateList.valueOf(0);
        }
        // Seeds the cache with the colour for the view's drawable state at construction.
        cachedStateColor = inCircleColor.getColorForState(getDrawableState(), 0);

        outLineColor = a.getColor(R.styleable.CountDownProgress_cdpOutLineColor, this.outLineColor);
        outLineWidth = a.getDimensionPixelSize(R.styleable.CountDownProgress_cdpOutLineWidth, this.outLineWidth);

        progressColor = a.getColor(R.styleable.CountDownProgress_cdpProgressColor, this.progressColor);
        progressLineWidth =
                a.getDimensionPixelSize(R.styleable.CountDownProgress_cdpProgressLineWidth, this.progressLineWidth);

        startPos = a.getInt(R.styleable.CountDownProgress_cdpStartPos,1);

        progressType = a.getInt(R.styleable.CountDownProgress_cdpProgressType, 1);

        direction = a.getInt(R.styleable.CountDownProgress_cdpDirection, 1);

        // Called to reset progress to the start value for the type (0 for type 1, 100 for type 2),
        // which replaces the field's initial 100.
        setProgressType(progressType);
        a.recycle();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * Wraps the colour in a one-colour state list, so it applies to every drawable state.
     */
    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    /**
     * Runs on drawable-state changes and redraws only when the state colour differs from the
     * cached one.
     */
    private void refreshStateColor() {
        int newState = inCircleColor.getColorForState(getDrawableState(), 0);
        if (cachedStateColor != newState) {
            cachedStateColor = newState;
            invalidate();
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Values outside 0..100 are clamped, so 130 becomes 100 and -5 becomes 0; a running countdown
     * continues from the new value.
     */
    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    private int clampProgress(int progress) {
        if (progress > 100) { // 最大值为100
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Total time for 100 steps. Each tick waits timeMillis / 100 ms in integer division, so 5000
     * gives 50 ms and any value under 100 gives 0.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    /**
     * Also resets progress to the start value of the new type; any other type value leaves
     * progress as it is.
     */
    public void setProgressType(int progressType) {
        this.progressType = progressType;

        resetProgress();
        invalidate();
    }

    /**
     * Values 1 to 4 start the arc at the top, left, right or bottom; any other value draws no arc.
     */
    public void setStartPos(int pos) {
        this.startPos = pos;

        invalidate();
    }

    /**
     * 根据progress递增还是递减，对其重置为初始值
     */
    private void resetProgress() {
        switch (progressType) {
            case 1:
                progress = 0;
                break;
            case 2:
                progress = 100;
                break;
            default:
                break;
        }
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Ticking restarts from the current progress without resetting it. If a type-1 countdown has
     * already ended at 100, the first tick reaches 101 and stops without calling onFinish.
     */
    public void startCountdown() {
        stopCountdown();
        post(tickRunnable);
    }

    /**
     * Only removes the pending tick; progress keeps its value, so startCountdown resumes from
     * there.
     */
    public void stopCountdown() {
        removeCallbacks(tickRunnable);
    }

    /**
     * super.onDraw is not called, so TextView's own text rendering is replaced by the centred
     * drawText below.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The radius below is half the shorter side, taken in integer division: a 100x80 area
        // gives 40.
        getDrawingRect(drawingRect);

        // 算出半径
        float radius = (drawingRect.height() > drawingRect.width() ?
                drawingRect.width() : drawingRect.height()) / 2;

        // 填充内圆
        int color = inCircleColor.getColorForState(getDrawableState(), 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Shrinking the radius by the outline width keeps the fill inside the ring drawn next.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, paint);

        // 外线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so a radius of radius - outLineWidth / 2 puts the
        // ring's outer edge on the circle's edge. With radius 40 and width 2, the ring is drawn at
        // 39 and covers 38 to 40.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(),
                radius - outLineWidth / 2, paint);

        // 画文本
        final TextPaint textPiant = getPaint();
        textPiant.setColor(getCurrentTextColor());
        textPiant.setAntiAlias(true);
        textPiant.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent is positive, so subtracting their half-sum from centerY
        // centres the glyphs vertically.
        float textY = drawingRect.centerY() - (textPiant.descent() + textPiant.ascent()) / 2;
        canvas.drawText(getText().toString(),
                drawingRect.centerX(),
                textY,
                textPiant);

        // 画圆弧
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Insetting by half the combined widths keeps the arc's stroke inside the view; the
        // default widths of 8 and 2 give an inset of 5 px on each side.
        int padding = progressLineWidth + outLineWidth;
        arcBounds.set(drawingRect.left + padding / 2, drawingRect.top + padding / 2,
                drawingRect.right - padding / 2, drawingRect.bottom - padding / 2);

        // A negative sweep draws counter-clockwise. With direction 1, an arc that counts up grows
        // clockwise and an arc that counts down runs counter-clockwise; any other direction flips
        // both.
        int addDirection;

        if (progressType == 1) {
            addDirection = direction == 1 ? 1 : -1;
        } else {
            addDirection = direction == 1 ? -1 : 1;
        }

        // Angles run clockwise from 3 o'clock, so -90 is the top, -180 the left, 0 the right and
        // 90 the bottom. The sweep uses integer maths: progress 25 with addDirection 1 gives
        // 360*25/100 = 90 degrees.
        if (startPos == 1) {
            // 绘制时是顺时针，以y正轴为起点
            canvas.drawArc(arcBounds, -90, 360 * progress * addDirection / 100, false, paint);
        } else if (startPos == 2) {
            //以x轴负方向为起点
            canvas.drawArc(arcBounds, -180, 360 * progress * addDirection / 100, false, paint);
        } else if (startPos == 3) {
            //以x轴正方向为起点
            canvas.drawArc(arcBounds, 0, 360 * progress * addDirection / 100, false, paint);
        } else if (startPos == 4) {
            //以y轴负方向为起点
            canvas.drawArc(arcBounds, 90, 360 * progress * addDirection / 100, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredWidth and getMeasuredHeight hold TextView's size for
        // its text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds four times the combined widths to the larger measured side and forces a square. The
        // defaults add 40 px, so text measured at 60x30 becomes 100x100.
        final int padding = (outLineWidth + progressLineWidth) * 4; // 计算内边距值
        final int originWidth = getMeasuredWidth();
        final int originHeight = getMeasuredHeight();
        final int size = padding + (originWidth > originHeight ? originWidth : originHeight);

        setMeasuredDimension(size, size);//强制测量为正方形
    }

    @Override
    protected void drawableStateChanged() {
        // super runs first so that getDrawableState returns the new state.
        super.drawableStateChanged();
        refreshStateColor();
    }

    /**
     * Receives each tick's itemIndex and its new progress.
     */
    public interface OnCountdownProgressListener {
        /**
         * 回调进度
         *
         * @param position 条目位置
         * @param progress 已完成百分比，最大值100
         */
        void onProgress(int position, int progress);
    }

    /**
     * Fires when a type-1 count reaches 100 or a type-2 count reaches 0.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
