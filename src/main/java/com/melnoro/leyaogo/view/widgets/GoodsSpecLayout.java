/*
 * Selectable list of SKU specification chips laid out by FlowLayout. setItemData rebuilds one
 * TextView per item, labelled with the optional comment in brackets before the item name, and
 * styles it as selected or normal from the item's selected flag. setOnSpecItemClickListener then
 * attaches click handlers that move the selection: they restyle the old and new chips, flip the
 * items' selected flags and notify the listener. Both methods share selectedPosition and
 * selectedStates, which setItemData rebuilds.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.model.response.category.SkuMapEntity;

import java.util.List;

public class GoodsSpecLayout extends FlowLayout {
    protected OnSpecItemClickListener itemClickListener;
    protected List<SkuMapEntity.GoodsSkuMapItemEntity> items;
    /**
     * Index of the selected child, or -1 for none; the click handler uses it to find the chip to
     * clear.
     */
    protected int selectedPosition = -1;
    /**
     * Selected flag for each child index; any index never put reads as false.
     */
    protected SparseBooleanArray selectedStates;

    public GoodsSpecLayout(Context context) {
        super(context);
    }

    public GoodsSpecLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds all children from items. Every item marked selected is styled as selected, but
     * selectedPosition ends at the last such item and is -1 when none is marked.
     */
    public void setItemData(List<SkuMapEntity.GoodsSkuMapItemEntity> items) {
        this.items = items;
        removeAllViews();
        selectedPosition = -1;

        selectedStates = new SparseBooleanArray(items.size());

        for (int i = 0; i < items.size(); i++) {
            SkuMapEntity.GoodsSkuMapItemEntity item = items.get(i);

            if (item.isSelected()) {
                selectedPosition = i;
                selectedStates.put(selectedPosition, true);
            }

            TextView childView = new TextView(context);
            // With comments "Large" and the name "Red", the label is "[ Large ] Red"; empty or
            // null comments show the name alone.
            String specText = "";
            if (!TextUtils.isEmpty(item.getComments())) {
                specText = "[ " + item.getComments() + " ] ";
            }
            childView.setText(specText + item.getItemName());
            // Padding is in raw pixels, not scaled for density.
            childView.setPadding(40,10,40,10);

            childView.setTextColor(selectedStates.get(i)?selectedTextColor:textColor);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            childView.setBackgroundResource(selectedStates.get(i)?selectedBackground:normalBackground);

            addView(childView, layoutParams);
        }
    }

    public interface OnSpecItemClickListener {
        /**
         * 规格点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    /**
     * Attaches handlers only to the children that exist now, so call it after setItemData; a later
     * setItemData replaces those children with new ones that have no handlers.
     */
    public void setOnSpecItemClickListener(final OnSpecItemClickListener onSpecItemClickListener) {
        this.itemClickListener = onSpecItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            final TextView childView = (TextView) getChildAt(i);
            // Copied into a final local so that each handler keeps its own index.
            final int position = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching chips first clears the old chip's state and styling; clicking the
                    // chip that is already selected skips this and leaves its state true.
                    if (selectedPosition != position) {
                        if (selectedPosition != -1) {
                            selectedStates.put(selectedPosition, false);
                            TextView previous = (TextView) getChildAt(selectedPosition);
                            previous.setBackgroundResource(normalBackground);
                            previous.setTextColor(textColor);
                        }
                        selectedStates.put(position, true);
                    }
                    TextView current = (TextView) getChildAt(position);
                    current.setBackgroundResource(selectedStates.get(position)?selectedBackground:normalBackground);
                    current.setTextColor(selectedStates.get(position)?selectedTextColor:textColor);
                    // Flips the clicked item, then the previous one. With nothing selected,
                    // clicking 0 sets item 0; clicking 1 next sets item 1 and clears item 0;
                    // clicking 1 again flips item 1 twice, so it stays selected.
                    items.get(position).setSelected(!items.get(position).isSelected());

                    if (selectedPosition != -1) {
                        items.get(selectedPosition).setSelected(!items.get(selectedPosition).isSelected());
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                    // Updated after the callback, so a listener that reads selectedPosition still
                    // sees the previous index.
                    selectedPosition = position;
                }
            });
        }
    }

}
