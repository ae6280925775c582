/*
 * Wraps each new row in a SwipeMenuLayout when the creator gives that view type at least one menu
 * item. On bind it records how far the list's positions are shifted from its own. Subclasses
 * supply the content view and build the holder from whatever view results.
 */
package com.taldavio.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows get the swipe menus of the creator set on the list. Subclasses inflate the
 * row content and make the holder from the (possibly wrapped) row view.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    SwipeMenuCreator swipeMenuCreator;
    OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    /**
     * Final so every row goes through the wrapping. Menus are built for each created holder from
     * its view type; no creator, or two empty menus, leaves the row unwrapped.
     */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (swipeMenuCreator != null) {
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            if (!leftMenu.items.isEmpty() || !rightMenu.items.isEmpty()) {
                contentView = new SwipeMenuLayout(parent.getContext(), this, contentView, leftMenu, rightMenu);
            }
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The offset is the layout position minus the bound position: a row at layout position 3
        // bound as position 1 gets 2, which menu clicks subtract.
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).bind(holder.getLayoutPosition() - position);
        }
        super.onBindViewHolder(holder, position, payloads);
    }
}
