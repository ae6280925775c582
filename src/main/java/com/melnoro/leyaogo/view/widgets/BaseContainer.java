/*
 * Lays out a list as a grid inside a vertical LinearLayout: each row is a horizontal LinearLayout
 * holding up to columnCount item views, inflated from the subclass's layout and filled by its
 * bindItem. setList stores the list, derives the item width from the container width, builds
 * shared layout params and rebuilds every view. setWidth has to run before setList for items to
 * get a fixed width; otherwise they wrap their content.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public abstract class BaseContainer<T> extends LinearLayout {

    /**
     * Zero until setWidth; while zero, items keep WRAP_CONTENT width.
     */
    private int containerWidth = 0;
    private int itemWidth = 0;
    private int itemHeight;
    private int itemMargin = 0;
    private int columnCount = 4;
    private List<T> items;
    private Context context;

    private LinearLayout.LayoutParams wrapParams;
    private LinearLayout.LayoutParams marginParams;
    private LinearLayout.LayoutParams firstColumnParams;
    private LinearLayout.LayoutParams fullWidthParams;

    public BaseContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public abstract int getLayoutResId();

    public abstract void bindItem(View itemView, int index, T itemData);

    public void setList(List<T> list) throws IllegalArgumentException {
        if (list == null) {
            throw new IllegalArgumentException("list is null...");
        }
        this.items = list;
        if (containerWidth > 0) {
            // Margins sit only between columns: width 1000, margin 10 and 4 columns give (1000 -
            // 30) / 4 = 242 per item.
            itemWidth = (containerWidth - itemMargin * (columnCount - 1)) / columnCount;
            itemHeight = containerWidth * 2 / columnCount;
        }
        createLayoutParams();
        rebuildViews();
    }

    private void createLayoutParams() {
        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams
                .WRAP_CONTENT);
        final int columnWidth = itemWidth > 0 ? itemWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
        firstColumnParams = new LinearLayout.LayoutParams(columnWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        marginParams = new LinearLayout.LayoutParams(columnWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only columns after the first get a left margin, so the first item in each row sits at
        // the row's edge.
        marginParams.setMargins(itemMargin, 0, 0, 0);
        fullWidthParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    private void rebuildViews() {
        removeAllViews();
        if (items == null || items.size() == 0) {
            return;
        }
        final int dataCount = items.size();
        // A lone item goes straight into the container without a row, using wrapParams, so it gets
        // neither the computed width nor a margin.
        if (dataCount == 1) {
            View view = createItemView(0, false);
            addView(view);
        } else {
            // Row count rounds up: 10 items in 4 columns give 2 + 1 = 3 rows, and the last row
            // holds 10 % 4 = 2 items; a full last row, as with 8 items, holds columnCount.
            final int rowCount = dataCount / columnCount + (dataCount % columnCount > 0 ? 1 : 0);
            for (int i = 0; i < rowCount; i++) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(fullWidthParams);
                if (i != 0) {
                    // Rows after the first get itemMargin as top padding, matching the gap between
                    // columns.
                    row.setPadding(0, itemMargin, 0, 0);
                }
                final int currentRowItemCount = dataCount % columnCount == 0 ? columnCount :
                        dataCount % columnCount;
                int iterateCount;
                if (i != rowCount - 1) {
                    iterateCount = columnCount;
                } else {
                    iterateCount = currentRowItemCount;
                }
                addView(row);
                final int dataIndexOffset = i * columnCount;
                for (int j = 0; j < iterateCount; j++) {
                    View view = createItemView(j + dataIndexOffset, true);
                    row.addView(view);
                }
            }
        }
    }

    private View createItemView(int index, boolean hasMargin) {
        T itemData = items.get(index);
        View view = View.inflate(context, getLayoutResId(), null);
        if (getLayoutResId() == 0) {
            throw new NullPointerException("the getLayoutResId() must not be null");
        }
        if (hasMargin) {
            // Indexes count through the whole list, but each row starts at a multiple of
            // columnCount, so index % columnCount == 0 marks the first column.
            LinearLayout.LayoutParams params = index % columnCount == 0 ? firstColumnParams :
                    marginParams;
            view.setLayoutParams(params);
        } else {
            view.setLayoutParams(wrapParams);
        }
        bindItem(view, index, itemData);
        return view;
    }

    public void setWidth(int width) {
        // A non-zero width is stored through Utils first and so shared with its other readers; 0
        // reuses the width stored earlier. The result applies only from the next setList.
        if (width != 0) {
            Utils.setHomeColumnWidth(width);
        }
        this.containerWidth = Utils.getHomeColumnWidth();
    }

}
