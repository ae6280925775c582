/*
 * ViewGroup that places its children in rows from left to right. It starts a new row when the next
 * child plus spacing would pass the width, or when the row already holds maxItemsPerRow children.
 * onMeasure and onLayout apply the same wrapping rule, the first to size the layout and the second
 * to place each child, so the two must stay in step. Spacing is applied before the first child,
 * between children and after the last, both across and down. The text size, colours and
 * backgrounds read in the constructor are not used here; GoodsSignLayout and GoodsSpecLayout style
 * their TextViews with them.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melnoro.leyaogo.R;

public class FlowLayout extends ViewGroup {
    protected float textSize;
    protected int maxItemsPerRow;
    protected int horizontalSpacing;
    protected int verticalSpacing;
    protected int itemPadding;
    protected ColorStateList textColor;
    protected ColorStateList selectedTextColor;
    /**
     * Background resource ids are 0 when the attribute is absent, and setBackgroundResource(0)
     * removes the background.
     */
    protected int normalBackground;
    protected int selectedBackground;
    protected int extraBackground;
    protected ColorStateList tagColor;
    protected Context context;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads the GoodsSpecLayout attribute set, so both subclasses share one set of XML
        // attributes; dimensions arrive as pixel sizes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsSpecLayout, defStyleAttr, 0);

        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.GoodsSpecLayout_specHorizontalSpacing, 30);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.GoodsSpecLayout_specVerticalSpacing, 20);
        // The default of 100 leaves rows limited in practice only by width.
        maxItemsPerRow = typedArray.getInt(R.styleable.GoodsSpecLayout_specMaxItemsPerRow, 100);
        // A set pixel value goes through spToPx; the default is 12 sp.
        textSize = typedArray.hasValue(R.styleable.GoodsSpecLayout_specTextSize) ? spToPx(context, typedArray.getDimensionPixelSize(R.styleable.GoodsSpecLayout_specTextSize, 0)) : 12;
        // The set value or the 12 px default goes through spToPx, which divides by scaledDensity:
        // 36 px at a scaledDensity of 3.0 gives 12.
        itemPadding = spToPx(context, typedArray.getDimensionPixelSize(R.styleable.GoodsSpecLayout_specItemPadding, 12));
        normalBackground = typedArray.getResourceId(R.styleable.GoodsSpecLayout_specNormalBackground, 0);
        selectedBackground = typedArray.getResourceId(R.styleable.GoodsSpecLayout_specSelectedBackground, 0);
        extraBackground = typedArray.getResourceId(R.styleable.GoodsSpecLayout_specExtraBackground, 0);
        // getColorStateList returns null for an absent attribute, so these three fields can be
        // null.
        textColor = typedArray.getColorStateList(R.styleable.GoodsSpecLayout_specTextColor);
        selectedTextColor = typedArray.getColorStateList(R.styleable.GoodsSpecLayout_specSelectedTextColor);
        tagColor = typedArray.getColorStateList(R.styleable.GoodsSpecLayout_specTagColor);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // offsetX marks the point just past the current row, trailing spacing included; it starts
        // at one spacing for the left margin.
        int offsetX = horizontalSpacing;
        int maxHeight = verticalSpacing;
        int itemsPerRow = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams childLayoutParams = child.getLayoutParams();

            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, child.getPaddingLeft() + child
                    .getPaddingRight(), childLayoutParams.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, child.getPaddingTop() + child
                    .getPaddingBottom(), childLayoutParams.height);

            // Each child is measured against this layout's own specs, with the child's padding
            // taken off the available size.
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            if (i == 0) {
                // The first row counts spacing above and below plus the first child's height; each
                // later row adds the height of the child that wrapped and one spacing.
                maxHeight = verticalSpacing * 2 + measuredHeight;
            }

            // A child fits when its width plus one spacing still ends within widthSize. With
            // spacing 30, a width of 300 and children 100 wide, the first child ends at 160 and
            // the second at 290. The third would need 420, so it opens a new row that ends at 160.
            if (offsetX + measuredWidth + horizontalSpacing <= widthSize && itemsPerRow != maxItemsPerRow) {
                offsetX = offsetX + measuredWidth + horizontalSpacing;

                itemsPerRow += 1;
                maxWidth = Math.max(maxWidth, offsetX);
            } else {
                maxHeight = maxHeight + measuredHeight + verticalSpacing;

                itemsPerRow = 1;

                offsetX = horizontalSpacing + measuredWidth + horizontalSpacing;
                maxWidth = Math.max(maxWidth, offsetX);
            }
        }

        // Exact specs win; otherwise the widest row, including trailing spacing, and the summed
        // row heights are used.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : maxWidth,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();

        int offsetX = horizontalSpacing;
        int offsetY = verticalSpacing;
        int itemsPerRow = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            // Same fit test as onMeasure, but checked against the laid-out width.
            if (offsetX + measuredWidth + horizontalSpacing <= width && itemsPerRow != maxItemsPerRow) {
                itemsPerRow += 1;

                offsetX = offsetX + measuredWidth + horizontalSpacing;
            } else {
                // A new row moves down by the height of the child that wrapped, matching how
                // onMeasure adds height.
                offsetY = offsetY + measuredHeight + verticalSpacing;

                itemsPerRow = 1;

                offsetX = horizontalSpacing + measuredWidth + horizontalSpacing;
            }

            // offsetX has already moved past this child, so its left edge is offsetX minus its
            // width and one spacing: offsetX 160 for a 100-wide child with spacing 30 gives left
            // 30 and right 130.
            child.layout(offsetX - measuredWidth - horizontalSpacing, offsetY, measuredWidth + (offsetX - measuredWidth
                    - horizontalSpacing), measuredHeight + offsetY);
        }
    }

    /**
     * Multiplies by density and rounds half up: 4 at a density of 2.0 gives 8.
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue*scale+0.5f);
    }

    /**
     * Divides by scaledDensity and rounds half up, so the result shrinks as the font scale grows:
     * 36 at 3.0 gives 12.
     */
    public static int spToPx(Context context , float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue/fontScale+0.5f);
    }

}
