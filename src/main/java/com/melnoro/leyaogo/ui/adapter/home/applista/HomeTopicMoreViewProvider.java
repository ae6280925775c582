/*
 * Renders a clickable "more" row for a home topic. A tap goes to a goods category screen or a
 * special screen, chosen by the item's type. onCreateViewHolder inflates the row and caches its
 * views in ViewHolder. onBindViewHolder attaches a click listener that captures the bound item,
 * and handleClick reads that item's type, id and title to pick the screen.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

import me.drakeet.multitype.ItemViewProvider;

public class HomeTopicMoreViewProvider extends ItemViewProvider<HomeTopicMore, HomeTopicMoreViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTopicMore more) {
        bind(holder, more);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent gives the row layout params from it, while attachToRoot false leaves
        // attaching the row to the RecyclerView.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_home_topic_more, parent, false);
        return new ViewHolder(view);
    }

    protected void bind(@NonNull final ViewHolder holder, final HomeTopicMore more) {
        // Each bind replaces the previous listener, so a recycled holder navigates for the item it
        // currently shows.
        holder.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(more, holder, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView topicMoreText;
        private LinearLayout moreContainer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            topicMoreText = (TextView) itemView.findViewById(R.id.tv_topic_more);
            moreContainer = (LinearLayout) itemView.findViewById(R.id.ll_more);
        }
    }

    /**
     * Type 1 opens the category screen with id and title, while types 2 and 3 share the special
     * screen with id only. Any other type ignores the tap. The container's context must be an
     * Activity, or the cast throws ClassCastException.
     */
    static void handleClick(HomeTopicMore more, ViewHolder holder, View v) {
        switch (more.getType()) {
            case 1://分类
                Utils.openGoodsClassify((Activity) holder.moreContainer.getContext()
                        , more.getId()
                        , more.getTitle());
                break;
            case 2://专题
            case 3:
                Utils.openSpecialActivity((Activity) holder.moreContainer.getContext(),more.getId(),false);
                break;
        }
    }
}
