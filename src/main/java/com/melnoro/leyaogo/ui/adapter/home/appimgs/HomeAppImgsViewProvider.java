/*
 * Renders a `HomeAppImgs` block as a horizontally scrolling, endlessly looping `UltraViewPager` of
 * images. Each page takes 0.68 of the pager width. A `HomeAppImgsPagerAdapter` is created at most
 * once per view holder.
 */
package com.melnoro.leyaogo.ui.adapter.home.appimgs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tmall.ultraviewpager.UltraViewPager;
import com.melnoro.leyaogo.R;

import me.drakeet.multitype.ItemViewProvider;

public class HomeAppImgsViewProvider extends ItemViewProvider<HomeAppImgs, HomeAppImgsViewProvider.ViewHolder>{

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_home_app_imgs, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAppImgs appImgs) {
        // The adapter is created only on a holder's first bind. A recycled holder bound to another
        // `HomeAppImgs` keeps the list it was first bound with. `getData()` must be non-null here,
        // while a null list just gives zero pages.
        if (holder.pagerAdapter == null) {
            holder.pagerAdapter = new HomeAppImgsPagerAdapter(holder.viewPager.getContext(), appImgs.getData().getList());
            holder.viewPager.setAdapter(holder.pagerAdapter);
            // The loop ratio is set after the adapter is attached. The inner ViewPager's adapter
            // is then notified so that it refreshes its page count.
            holder.viewPager.setInfiniteRatio(400);
            holder.viewPager.getViewPager().getAdapter().notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private UltraViewPager viewPager;
        private HomeAppImgsPagerAdapter pagerAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            viewPager = (UltraViewPager) itemView.findViewById(R.id.ultra_viewPager);

            // Pager options that don't depend on the bound data are fixed once when the holder is
            // created.
            viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            viewPager.setMultiScreen(0.68f);
            viewPager.setInfiniteLoop(true);
        }
    }
}
