/*
 * Draws a circular check box whose look depends on one float, progress, running from 0 to 1.
 * setChecked updates checked at once and either animates progress over 200 ms or jumps straight to
 * the target. onDraw reads progress to size the filled disc and to fade the tick. A click toggles
 * the state only when no OnClickListener is attached, and OnCheckedChangeListener hears only real
 * changes made with notify true.
 */
package com.taldavio.animationcheckbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.taldavio.pulltorefreshandloadmore.R;

/**
 * 圆形复选框，勾选时填充并画出对勾（可带动画）。
 * 未设置点击监听时点击即切换状态；设置了点击监听则由监听方调用 setChecked。
 */
public class AnimationCheckBox extends View {
    private static final long DURATION = 200;
    /**
     * Shared by every draw step; onDraw sets style and colour before each shape, so the order of
     * those calls matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final int checkedColor;
    private final int uncheckedColor;
    private boolean checked;
    /** 0 未勾选 ~ 1 勾选 */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AnimationCheckBox view, boolean isChecked);
    }

    public AnimationCheckBox(Context context) {
        this(context, null);
    }

    public AnimationCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour defaults apply when the attributes are absent from XML; both colours are
        // fixed once built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimationCheckBox);
        checkedColor = a.getColor(R.styleable.AnimationCheckBox_acb_checkedColor, 0xFFF91C4C);
        uncheckedColor = a.getColor(R.styleable.AnimationCheckBox_acb_uncheckedColor, 0xFFBBBBBB);
        a.recycle();
        // Makes the view clickable so that taps reach performClick.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked, animate, true);
    }

    /**
     * @param notify 为 true 且状态改变时回调 OnCheckedChangeListener
     */
    public void setChecked(boolean checked, boolean animate, boolean notify) {
        // Compared before assigning, so setting the current value neither animates nor notifies,
        // though it still cancels any running animation and snaps progress.
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (animator != null) {
            // Only one animator may write progress at a time; the new one starts from the current
            // mid-way value, e.g. unchecking at 0.6 animates from 0.6 to 0.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate && changed) {
            animator = ValueAnimator.ofFloat(progress, target).setDuration(DURATION);
            animator.addUpdateListener(va -> {
                progress = (float) va.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            // Non-animated or unchanged calls jump straight to the target and redraw once.
            progress = target;
            invalidate();
        }
        if (notify && changed && listener != null) {
            // The callback runs immediately, before any animation has finished.
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (!hasOnClickListeners()) {
            // When a click listener exists, it is left to that listener to call setChecked.
            setChecked(!checked, true);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is the smaller padded side, while the centre is taken from the whole view; e.g.
        // 100x80 with 10 padding on every side gives size 60, r 30 and stroke about 4.29.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f;
        float stroke = Math.max(1f, size / 14f);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(uncheckedColor);
        // Inset by half the stroke so the outline stays within radius r.
        canvas.drawCircle(cx, cy, r - stroke / 2f, paint);
        if (progress > 0f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            // The disc radius grows with progress, e.g. at 0.5 it reaches half of r.
            canvas.drawCircle(cx, cy, r * progress, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            tick.reset();
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            // Set after setColor, because that call resets alpha; tick opacity follows progress,
            // e.g. 0.5 gives 127.
            paint.setAlpha((int) (255 * progress));
            canvas.drawPath(tick, paint);
        }
    }
}
