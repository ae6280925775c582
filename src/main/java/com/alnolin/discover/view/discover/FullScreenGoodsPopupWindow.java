/*
 * Drop-down popup that lists company goods in a vertical RecyclerView under an anchor view. The
 * list passed to the constructor goes straight to DiscoverVideoGoodsAdapter, and this class offers
 * no way to swap it later.
 */
package com.alnolin.discover.view.discover;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alnolin.discover.ui.adapter.DiscoverVideoGoodsAdapter;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;
import com.bratelio.lxlibrary.R;

import java.util.List;

public class FullScreenGoodsPopupWindow extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private DiscoverVideoGoodsAdapter adapter;
    private List<CompanyGoodsInfo> data;

    public FullScreenGoodsPopupWindow(Context context,List<CompanyGoodsInfo> data) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_view_fullscreen_goods, null);
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Outside touches are not set to dismiss the window, so showing and closing it stay with
        // the caller.
        setOutsideTouchable(false);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverVideoGoodsAdapter(context,data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Anchors the popup at the bottom-left corner of targetView.
     */
    public void show(View targetView){
        showAsDropDown(targetView);
    }

}
