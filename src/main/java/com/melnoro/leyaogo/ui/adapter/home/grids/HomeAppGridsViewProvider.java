/*
 * Supplies the multitype home list with a row that embeds a four-column grid of shortcut cells.
 * Each holder builds one HomeAppGirdsAdapter with an empty list when it is created and reuses it
 * afterwards. Binding replaces that adapter's items with the section's bean list and schedules a
 * second full refresh 100 ms later on ThreadPool.
 */
package com.melnoro.leyaogo.ui.adapter.home.grids;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class HomeAppGridsViewProvider extends ItemViewProvider<HomeAppGrids, RecyclerView.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HomeAppGrids homeAppGrids) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindGrids(viewHolder, homeAppGrids);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }


    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent because the RecyclerView adds the row itself.
        View header = inflater.inflate(R.layout.item_home_app_grids, parent, false);
        return new ViewHolder(header);
    }

    /**
     * Reads data.list directly, so the section must carry non-null data.
     */
    protected void bindGrids(ViewHolder holder, HomeAppGrids bean) {
        holder.loadBeans(bean.getData().getList());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private HomeAppGirdsAdapter adapter;

        /**
         * The nested RecyclerView gets its adapter and a four-span GridLayoutManager only once,
         * here. Rebinding a recycled row therefore only swaps the data; for example, eight beans
         * fill two rows of four.
         */
        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rcv_horizontal);
            adapter = new HomeAppGirdsAdapter(recyclerView.getContext(), new ArrayList<>());
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
            recyclerView.setAdapter(adapter);
        }

        private void loadBeans(List<HomeAppGrids.HomeAppGridsData.HomeAppGridsBean> beans) {
            adapter.replaceAll(beans);
            // notifyDataSetChanged runs again 100 ms later through ThreadPool.
            ThreadPool.postDelayed(this::refresh, 100);
        }

        final void refresh() {
            adapter.notifyDataSetChanged();
        }
    }

}
