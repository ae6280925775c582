/*
 * Draws the trailing "more" tile of a horizontal home goods list. On tap it opens a category
 * screen or a special screen, chosen by the item's type. Each bind sizes the tile to a square
 * matching the goods tiles and attaches a listener that captures the bound item.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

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
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicMore;
import com.melnoro.leyaogo.utils.Utils;

import me.drakeet.multitype.ItemViewProvider;

public class AppListBCMoreViewProvider extends ItemViewProvider<HomeTopicMore, AppListBCMoreViewProvider.ViewHolder> {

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
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_app_list_more, parent, false);
        return new ViewHolder(view);
    }

    protected void bind(@NonNull final ViewHolder holder, final HomeTopicMore more) {
        // The cast holds only because ll_content is the inflated row root. Inflating with the
        // RecyclerView as parent gives the root RecyclerView.LayoutParams, while a nested view
        // would throw ClassCastException here.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        // This is the same 25/96 share of the screen width as the goods tile, used for both sides,
        // so a 1080 px screen gives a 281 by 281 tile.
        p.width = p.height = Utils.getScreenWidth() * 25 / 96;
        holder.contentLayout.setLayoutParams(p);

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(more, holder, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        private LinearLayout contentLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.tv_more);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * Type 1 opens the category screen with id and title, types 2 and 3 open the special screen
     * with id only, and other types ignore the tap. The text view's context must be an Activity.
     */
    static void handleClick(HomeTopicMore more, ViewHolder holder, View v) {
        switch (more.getType()) {
            case 1://分类
                Utils.openGoodsClassify((Activity) holder.moreText.getContext()
                        , more.getId()
                        , more.getTitle());
                break;
            case 2://专题
            case 3:
                Utils.openSpecialActivity((Activity) holder.moreText.getContext(),more.getId(),false);
                break;
        }
    }
}
