/*
 * Shows a list of strings one at a time in a ViewFlipper, each as its own TextView that the
 * flipper cycles through. Appearance and timing are read once from XML attributes in initAttrs.
 * The text list is then supplied through setNotices or startWithNotices, and refreshViews rebuilds
 * all children from it, starting to flip when there is more than one. Clicks report the item's
 * index to an optional listener, and getPosition reads the index stored in the current view's tag.
 */
package com.melnoro.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private Context context;
    private List<String> notices;// 循环文本
    /**
     * Set from whether mv_animDuration appears in XML; without it the loaded animations keep their
     * own durations.
     */
    private boolean hasAnimDuration = false;// 是否设置了动画时长

    // ------------------------------------------可参数控制的属性------------------------------------------
    private int flipInterval = 3000;// 间隔时间
    private int animDuration = 500;// 动画时长
    private int textSize = 14; // sp
    private int textColor = 0xFFFFFFFF;
    private boolean singleLine = true;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;// 0左 1中 2右
    private int inAnimResId;// 进入动画
    private int outAnimResId;// 退出动画
    private boolean showAnim = true;// 是否需要动画效果

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor exists, so the view must be created from XML or with
        // an AttributeSet, and defStyle is always 0.
        initAttrs(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Keeps getNotices non-null until setNotices replaces the list.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyle, 0);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeView_mv_interval, flipInterval);
        showAnim = typedArray.getBoolean(R.styleable.MarqueeView_mv_showAnim, showAnim);
        inAnimResId = typedArray.getResourceId(R.styleable.MarqueeView_mv_inAnim, R.anim.anim_marquee_in);
        outAnimResId = typedArray.getResourceId(R.styleable.MarqueeView_mv_outAnim, R.anim.anim_marquee_out);
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeView_mv_animDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeView_mv_singleLine, singleLine);
        animDuration = typedArray.getInteger(R.styleable.MarqueeView_mv_animDuration, animDuration);
        if (typedArray.hasValue(R.styleable.MarqueeView_mv_textSize)) {
            // getDimension returns pixels while TextView.setTextSize(float) expects sp, hence the
            // conversion; without mv_textSize the 14 sp default is used unchanged.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_mv_textSize, textSize);
            textSize = DeviceUtils.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeView_mv_textColor, textColor);
        // Values other than 0, 1 or 2 match no case and keep the left, vertically centred default.
        int gravityValue = typedArray.getInt(R.styleable.MarqueeView_mv_gravity, 0);
        switch (gravityValue) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        typedArray.recycle();

        setFlipInterval(flipInterval);
        if (showAnim) {
            Animation in = AnimationUtils.loadAnimation(this.context, inAnimResId);
            if (hasAnimDuration) {
                in.setDuration(animDuration);
            }
            setInAnimation(in);

            Animation out = AnimationUtils.loadAnimation(this.context, outAnimResId);
            if (hasAnimDuration) {
                out.setDuration(animDuration);
            }
            setOutAnimation(out);
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
        // The first child is shown without playing the in animation; later flips animate.
        setAnimateFirstView(false);
    }

    public void startWithNotices(List<String> notices) {
        setNotices(notices);
        refreshViews();
    }

    /**
     * @return 是否启动成功
     */
    public boolean refreshViews() {
        if (!CheckUtils.isEmptyList(notices)) {
            // Clearing first stops repeated refreshes from appending duplicate children; when the
            // list is empty the old children stay and false is returned.
            removeAllViews();
            for (int i = 0; i < notices.size(); i++) {
                final TextView textView = createTextView(notices.get(i), i);// 每个view上面添加了当前的tag标记的值
                // The loop index is copied to a final local so each click listener reports its own
                // item position.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(index, textView);
                        }
                    }
                });
                addView(textView);// 添加view
            }
            // A single notice is shown statically.
            if (notices.size() > 1) {
                startFlipping();
            }
            return true;
        }
        return false;
    }

    public void stopMarquee() {
        if (isFlipping()) {
            stopFlipping();
        }
    }

    private TextView createTextView(String text, int position) {
        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(singleLine);
        if (singleLine) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setTag(position);// 自定义的tag
        return textView;
    }

    public int getPosition() {
        // Relies on the Integer tag set in createTextView, so it holds only for children built by
        // refreshViews.
        return (Integer) getCurrentView().getTag();
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        // Stores the given list itself; later edits to it appear only after refreshViews rebuilds
        // the children.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
