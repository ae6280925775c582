/*
 * Single-choice tags. The constructor paints every tag unselected, selectTag repaints all tags so
 * only one is selected, and clickTag ignores a click on the tag already selected.
 */
package com.melnoro.leyaogo.view.tagview;

import android.view.View;

import java.util.List;

/**
 * 单选标签: 同一时间只有一个标签选中.
 */
public class OneTagLabel extends TagFactory {
    /**
     * -1 means nothing is selected yet, so the first click on any tag changes the state.
     */
    private int selectedPosition = -1;

    public OneTagLabel(List<String> tags, List<View> tagViews, TagContainerLayout.ViewColor normalColor,
                       TagContainerLayout.ViewColor selectedColor) {
        super(tagViews, normalColor, selectedColor);
        for (int i = 0; i < tagViews.size(); i++) {
            paintTag(i, false);
        }
    }

    /**
     * 选中指定标签, 其余取消
     */
    public void selectTag(int position) {
        for (int i = 0; i < tagViews.size(); i++) {
            // Every tag is repainted on each call. A position outside the list leaves all tags
            // unselected but is still stored.
            paintTag(i, i == position);
        }
        selectedPosition = position;
    }

    @Override
    public ClickStatus clickTag(int position) {
        // A repeat click returns UNCHANGED without repainting anything.
        if (position == selectedPosition) {
            return ClickStatus.UNCHANGED;
        }
        selectTag(position);
        return ClickStatus.CLICK;
    }
}
