/*
 * Base for tag selection rules. It holds the tag views and the normal and selected colour sets,
 * and paintTag applies one state to one view. Subclasses decide in clickTag which tags to repaint
 * and report whether anything changed.
 */
package com.melnoro.leyaogo.view.tagview;

import android.view.View;

import java.util.List;

/**
 * 一组标签的选中状态和颜色. 子类决定点击后的选中规则.
 */
public abstract class TagFactory {
    /**
     * Indexed by tag position and shared with subclasses, which loop over it to repaint.
     */
    protected final List<View> tagViews;
    private final TagContainerLayout.ViewColor normalColor;
    private final TagContainerLayout.ViewColor selectedColor;

    protected TagFactory(List<View> tagViews, TagContainerLayout.ViewColor normalColor,
                         TagContainerLayout.ViewColor selectedColor) {
        this.tagViews = tagViews;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    protected void paintTag(int position, boolean selected) {
        View view = tagViews.get(position);
        // Views that are not TagViews get only their selected flag, not the colours.
        if (view instanceof TagView) {
            ((TagView) view).setViewColor(selected ? selectedColor : normalColor);
        }
        view.setSelected(selected);
    }

    public abstract ClickStatus clickTag(int position);

    /**
     * Result of clickTag: whether the selection changed.
     */
    public enum ClickStatus {
        // 选中状态变了
        CLICK,
        // 点的是已选中的标签, 没有变化
        UNCHANGED
    }
}
