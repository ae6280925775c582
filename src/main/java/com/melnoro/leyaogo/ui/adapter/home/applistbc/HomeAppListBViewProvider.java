/*
 * Binds a home block with an optional title above a horizontally scrolling row of goods tiles and
 * an optional trailing more tile. Each ViewHolder owns its own nested RecyclerView,
 * MultiTypeAdapter and Items list. Goods entries go to AppListBCContentViewProvider and the more
 * entry goes to AppListBCMoreViewProvider. Binding rebuilds that list from the HomeAppListB and
 * refreshes the inner adapter. It can also reset the scroll position through a static flag shared
 * with HomeFragment.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContent;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicMore;
import com.melnoro.leyaogo.ui.fragment.home.HomeFragment;
import com.melnoro.leyaogo.utils.Utils;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeAppListBViewProvider extends ItemViewProvider<HomeAppListB, HomeAppListBViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAppListB b) {
        bind(holder, b);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_home_applist_b, parent, false);
        return new ViewHolder(view);
    }


    protected void bind(@NonNull final ViewHolder holder, final HomeAppListB b) {
        //添加数据
        holder.items.clear();
        for (HomeTopicContent content : b.getList()) {
            holder.items.add(content);
        }
        //添加更多
        if (b.isShowMore()) {
            // The more tile carries the block's own type, id and title, so tapping it opens the
            // matching category or special screen.
            holder.items.add(new HomeTopicMore(b.getType(), b.getId(), b.getTitle()));
        }
        // A full refresh is needed because the whole list was rebuilt without per-item
        // notifications.
        holder.adapter.notifyDataSetChanged();

        // The flag is static and cleared by the first bind that sees it. After it is set, only one
        // nested row, of either the B or the C kind, scrolls back to the start.
        if (HomeFragment.needScrollToStart) {
            holder.recyclerView.smoothScrollToPosition(0);
            HomeFragment.needScrollToStart = false;
        }


        // Only "left" and "center" show a title. Any other value hides both titles.
        if (CheckUtils.isEqual(b.getTitleAlign(), "left")) {
            holder.leftTitle.setVisibility(View.VISIBLE);
            holder.leftTitle.setText(b.getTitle());
            holder.centerTitle.setVisibility(View.GONE);
        } else if (CheckUtils.isEqual(b.getTitleAlign(), "center")) {
            holder.leftTitle.setVisibility(View.GONE);
            holder.centerTitle.setText(b.getTitle());
            holder.centerTitle.setVisibility(View.VISIBLE);
        } else {
            holder.leftTitle.setVisibility(View.GONE);
            holder.centerTitle.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private MultiTypeAdapter adapter;
        public Items items = new Items();
        private TextView leftTitle;
        private TextView centerTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rcv_horizontal);
            // Left, top and bottom get 10 dp of padding and the right gets none. With
            // clipToPadding false, tiles scroll through the padded edges instead of being cut off
            // at them.
            recyclerView.setPadding(Utils.dp2px(10), Utils.dp2px(10), 0
                    , Utils.dp2px(10));
            recyclerView.setClipToPadding(false);
            leftTitle = (TextView) itemView.findViewById(R.id.tv_b_title_left);
            centerTitle = (TextView) itemView.findViewById(R.id.tv_b_title_center);

            adapter = new MultiTypeAdapter(items);
            adapter.register(HomeTopicContent.class, new AppListBCContentViewProvider());
            adapter.register(HomeTopicMore.class, new AppListBCMoreViewProvider());
            LinearLayoutManager manger = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(manger);
            recyclerView.setAdapter(adapter);
        }
    }
}
