/*
 * Shows a count between a minus and a plus button and turns taps on either into a request rather
 * than a change: the view passes the tag object, the current count, the proposed next count (count
 * plus or minus step) and a respond flag to the listener. A result is applied only through
 * setShowerCount, which updates both the text and the stored count that the next proposal starts
 * from.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class AddOrMinusView extends FrameLayout implements View.OnClickListener {
    /**
     * Receives every add and minus request; while null, taps do nothing.
     */
    private OnPrepareCountAddOrMinusListener prepareListener;
    private TextView titleView;
    private TextView countView;
    private FrameLayout minusButton;
    private FrameLayout addButton;
    private ImageView minusIcon;
    private ImageView addIcon;
    /**
     * Declared as 1, but initView sets it to 0 and shows it through setDefaultCount.
     */
    private int count = 1;
    private Object tagData;
    /**
     * Amount each tap proposes to add or subtract, with no bounds: with count 3 and step 2, plus
     * proposes 5 and minus proposes 1, and repeated minus taps keep proposing negative counts.
     */
    private int step = 1;
    /**
     * Passed unchanged as isRespond to onPrepareAdd; subRespond does the same for onPrepareMinus.
     */
    private boolean addRespond = true;
    private boolean subRespond = true;


    public AddOrMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AddOrMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddOrMinusView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_view_add_or_minus, this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        countView = (TextView) view.findViewById(R.id.tv_count);
        minusButton = (FrameLayout) view.findViewById(R.id.fl_minus);
        addButton = (FrameLayout) view.findViewById(R.id.fl_add);
        minusIcon = (ImageView) view.findViewById(R.id.iv_minus);
        // Each button's frame and its icon are both wired to onClick, so a tap on either reaches
        // the same handler.
        minusButton.setOnClickListener(this);
        addIcon = (ImageView) view.findViewById(R.id.iv_add);
        addButton.setOnClickListener(this);
        minusIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        // Starts both the display and the stored count at 0.
        setDefaultCount(0);
    }

    public void setDefaultCount(int displayCount) {
        setShowerCount(displayCount);
    }

    public void setTagData(Object data) {
        tagData = data;
    }

    public Object getTagData() {
        return tagData;
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current title text and visibility as they were.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setCountShowerTvColor(int color) {
        countView.setTextColor(color);
    }

    public void setShowerCount(int count) {
        countView.setText(String.valueOf(count));
        this.count = count;
    }

    public void setMinIvResource(int resource) {
        minusIcon.setImageResource(resource);
    }

    public void setAddIvResource(int resource) {
        addIcon.setImageResource(resource);
    }

    public void setStepCount(int step) {
        this.step = step;
    }

    public void setOnPrepareCountAddOrMinusListener(OnPrepareCountAddOrMinusListener listener) {
        this.prepareListener = listener;
    }

    public void setAddRespond(boolean respond) {
        this.addRespond = respond;
    }

    public void setSubRespond(boolean respond) {
        this.subRespond = respond;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
            case R.id.fl_add:
                performAdd();
                break;

            case R.id.iv_minus:
            case R.id.fl_minus:
                performMinus();
                break;
        }
    }

    /**
     * 点击“＋”操作
     */
    private void performAdd() {
        if (prepareListener != null) {
            // The listener's boolean result is ignored, and count is not changed here.
            prepareListener.onPrepareAdd(tagData, count, count + step, addRespond);
        }
    }


    /**
     * 点击“－”操作
     */
    private void performMinus() {
        if (prepareListener != null) {
            prepareListener.onPrepareMinus(tagData, count, count - step, subRespond);
        }
    }

    public interface OnPrepareCountAddOrMinusListener {
        boolean onPrepareAdd(Object tag, int currentCount, int nextCount, boolean isRespond);

        boolean onPrepareMinus(Object tag, int currentCount, int nextCount, boolean isRespond);
    }

}
