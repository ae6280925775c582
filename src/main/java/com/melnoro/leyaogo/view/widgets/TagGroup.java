/*
 * Lays out a wrapping group of tag views built from a list of strings, and tracks one selected
 * tag. setTags inflates one item view per string from a configurable layout, shortens long text
 * and adds each view as a child. onMeasure measures the children and then calls layoutChildren,
 * which both positions each child and returns the content height, so layout happens while
 * measuring and onLayout does nothing. Tapping a child runs selectTag, which recolors the old and
 * new selection through the shared selectedView field and then notifies the OnTagClickListener
 * with the position and the full, untruncated string.
 */
package com.melnoro.leyaogo.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    private static final String TAG = TagGroup.class.getSimpleName();

    /**
     * Used by selectTag to resolve the selected and unselected colors.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list passed to setTags, kept by reference; selectTag reads the full string from it by
     * position, so it must still hold that index when a tag is tapped.
     */
    private List<String> tags;
    /**
     * Width from the latest width spec, whatever its mode; set in onMeasure before layoutChildren
     * reads it as the wrap limit.
     */
    private int widthSize;
    private int heightSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Read from tgInterceptTouchEvents, default true; onInterceptTouchEvent inverts it into its
     * return value.
     */
    private boolean interceptTouchEvents;
    private int itemLayoutId;
    /**
     * The currently highlighted tag, or null until the first tap.
     */
    private RoundTextView selectedView;
    /**
     * Holds the children in the same order as tags, each cast to RoundTextView when it is added.
     */
    private List<RoundTextView>  textViews = new ArrayList<>();

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Reads the four tg attributes, falling back to 10dp horizontal spacing, 8dp vertical
        // spacing, interception on and item_tag_default as the item layout; recycle releases the
        // TypedArray once all are read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyleAttr, defStyleAttr);
        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.TagGroup_tgHorizontalSpacing, Utils.dp2px(10.0F));
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.TagGroup_tgVerticalSpacing, Utils.dp2px(8.0F));
        interceptTouchEvents = typedArray.getBoolean(R.styleable.TagGroup_tgInterceptTouchEvents, true);
        itemLayoutId = typedArray.getResourceId(R.styleable.TagGroup_tgItemLayout, R.layout.item_tag_default);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When interceptTouchEvents is false this returns true, so the group itself takes every
        // gesture; when true, the decision is left to ViewGroup.
        return !interceptTouchEvents || super.onInterceptTouchEvent(ev);
    }

    /**
     * Left empty because layoutChildren already calls layout on every child from within onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children must be measured first, because layoutChildren reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int totalHeight = layoutChildren(0, 0);

        // An EXACTLY height spec is used as given; under any other mode the height is the content
        // height from layoutChildren, and the width is always the spec size.
        setMeasuredDimension(widthSize, sizeModeHeight == MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }

    /**
     * 按照index布局子view
     */
    private int layoutChildren(int current, int totalHeight) {
        // Worked example with widthSize 300, spacing 10/8 and three children of 120x40: child 0
        // goes to (0,0,120,40) and current becomes 130; child 1 goes to (130,0,250,40) and current
        // becomes 260; for child 2, 380+10 exceeds 300, so it wraps to (0,48,120,88), and the
        // method returns 88.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int nextCurrent = current + childWidth;
            if (index == 0) {
                totalHeight = childHeight;
            }
            // A child wraps when its right edge plus one horizontalSpacing would pass widthSize;
            // the row bottom then grows by verticalSpacing plus this child's height.
            if (nextCurrent + horizontalSpacing > widthSize) {
                current = 0;
                totalHeight += verticalSpacing + childHeight;
                int childBottom = totalHeight;
                int childTop = childBottom - childHeight;
                child.layout(current, childTop, current + childWidth, childBottom);
                current += childWidth + horizontalSpacing;
            } else {
                int childRight = nextCurrent;
                // Each child in a row is bottom-aligned to totalHeight, the bottom set by the
                // row's first child, so a shorter child sits lower.
                int childTop = totalHeight - childHeight;
                int childBottom = totalHeight;
                child.layout(nextCurrent - childWidth, childTop, childRight, childBottom);
                current = nextCurrent + horizontalSpacing;
            }
        }
        // With no children this returns the starting value, which is 0 when called from onMeasure.
        return totalHeight;
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        textViews.clear();
        removeAllViews();
        // A null or empty list leaves the group with no children.
        if (this.tags != null && this.tags.size() > 0) {
            for (int index = 0; index < this.tags.size(); index++) {
                TextView child = (TextView) inflater.inflate(itemLayoutId, null);
                child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // Blank strings and strings of up to 10 chars are shown unchanged; longer ones
                // keep their first 10 chars plus an ellipsis, so "abcdefghijkl" shows as
                // "abcdefghij…".
                if (CheckUtils.isBlank(this.tags.get(index)) || this.tags.get(index).length()<=10){
                    child.setText(this.tags.get(index));
                }else {
                    child.setText(this.tags.get(index).substring(0, 10)+"…");
                }
                child.setTag(1);
                // Copied into an effectively final local so that the lambda captures this
                // iteration's index.
                int position = index;
                child.setOnClickListener(v -> selectTag(position,v));
                addView(child);
                // This cast throws ClassCastException unless the root of the item layout is a
                // RoundTextView.
                textViews.add((RoundTextView) child);
            }
        }
        postInvalidate();
    }

    //我标签被点击之后，取消已选中标签被选中状态
    private void selectTag(int position, View view){
        if (selectedView != null){
            selectedView.getDelegate().setBackgroundColor(ContextCompat.getColor(context,R.color.color_f2f2f2));
            selectedView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
        ((RoundTextView) view).getDelegate().setBackgroundColor(ContextCompat.getColor(context,R.color.color_f91c4c));
        ((RoundTextView) view).setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        selectedView = (RoundTextView)view;
        // The listener receives the string from tags, not the possibly shortened text on screen.
        if (onTagClickListener != null)onTagClickListener.onTagClick(position,tags.get(position));
    }

    public List<RoundTextView> getTextViewList() {
        // Returns the live internal list, which setTags clears and refills.
        return textViews;
    }

    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public List<String> getTags() {
        return tags;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String tag);
    }
}
