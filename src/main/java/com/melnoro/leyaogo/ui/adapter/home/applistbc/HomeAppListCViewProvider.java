/*
 * Binds a home block made of a large top image above a horizontal row of goods tiles with an
 * optional more tile. The top image is half the screen width tall and loads the block's image.
 * Tapping it opens a category or special screen, chosen by the block's type. The row below is
 * rebuilt into the holder's own Items list as in HomeAppListBViewProvider, using the same static
 * scroll flag.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContent;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicMore;
import com.melnoro.leyaogo.ui.fragment.home.HomeFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.RatioImageView;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeAppListCViewProvider extends ItemViewProvider<HomeAppListC, HomeAppListCViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAppListC c) {
        bind(holder, c);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_home_app_list_c, parent, false);
        return new ViewHolder(view);
    }

    protected void bind(@NonNull final ViewHolder holder, final HomeAppListC c) {
        holder.topImage.setRatio(2.0f);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.topLayout.getLayoutParams();
        // Height is half the screen width in int division, so a 1080 px screen gives 540 px,
        // paired with the 2.0 ratio set on the image.
        p.height = Utils.getScreenWidth() / 2;
        holder.topLayout.setLayoutParams(p);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(c.getImg())
                , holder.topImage);
        // The listener is replaced on every bind, so the tap follows the block currently shown.
        holder.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(c, holder, v);
            }
        });

        //添加数据
        holder.items.clear();
        for (HomeTopicContent content : c.getList()) {
            holder.items.add(content);
        }
        //添加更多
        if (c.isShowMore()) {
            // The more tile reuses the block's type, id and title, so it opens the same screen as
            // the top image.
            holder.items.add(new HomeTopicMore(c.getType(), c.getId(), c.getTitle()));
        }
        holder.adapter.notifyDataSetChanged();

        // Cleared by whichever B or C row binds first, so only one row resets its scroll per
        // request.
        if (HomeFragment.needScrollToStart) {
            holder.recyclerView.smoothScrollToPosition(0);
            HomeFragment.needScrollToStart = false;
        }
    }

    /**
     * Type 1 opens the category screen with id and title, types 2 and 3 open the special screen
     * with id only, and other types do nothing. The image's context must be an Activity.
     */
    static void handleClick(HomeAppListC c, ViewHolder holder, View v) {
        switch (c.getType()) {
            case 1://分类
                Utils.openGoodsClassify((Activity) holder.topImage.getContext()
                        , c.getId()
                        , c.getTitle());
                break;
            case 2://专题
            case 3:
                Utils.openSpecialActivity((Activity) holder.topImage.getContext(),c.getId(),false);
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private MultiTypeAdapter adapter;
        public Items items = new Items();
        private RatioImageView topImage;
        private RelativeLayout topLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rcv_horizontal);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            // This is the same padding as the B block: 10 dp on the left, top and bottom and none
            // on the right. With clipToPadding off, tiles scroll into the padding.
            recyclerView.setPadding(Utils.dp2px(10), Utils.dp2px(10), 0
                    , Utils.dp2px(10));
            recyclerView.setClipToPadding(false);

            adapter = new MultiTypeAdapter(items);
            adapter.register(HomeTopicContent.class, new AppListBCContentViewProvider());
            adapter.register(HomeTopicMore.class, new AppListBCMoreViewProvider());
            LinearLayoutManager manger = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(manger);
            recyclerView.setAdapter(adapter);

            topImage = (RatioImageView) itemView.findViewById(R.id.iv_top);
        }
    }
}
