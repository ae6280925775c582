/*
 * Header of the discover page holding two horizontal RecyclerViews, one of channels and one of
 * banners, each backed by a list this view owns. Both rows start empty and hidden. setChannelData
 * and setBannerData refill the lists and show a row only when it has items. Clicks look up the
 * item by adapter position in that same list. A channel click opens the channel list screen, and a
 * banner click is passed to BannerJumpUtil.
 */
package com.alnolin.discover.view.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alnolin.discover.app.util.BannerJumpUtil;
import com.alnolin.discover.http.protocol.video.model.VodChannelInfo;
import com.alnolin.discover.ui.adapter.DiscoverBannerAdapter;
import com.alnolin.discover.ui.adapter.DiscoverChannelAdapter;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面头部
 */

public class DiscoverHeaderView extends LinearLayout {

    RecyclerView channelView;
    RecyclerView bannerlView;

    DiscoverChannelAdapter channelAdapter;
    DiscoverBannerAdapter bannerAdapter;

    /**
     * Both lists go to their adapters at construction and are refilled in place by the setters
     * rather than replaced, so the click handlers index the same items the rows show.
     */
    private List<VodChannelInfo> channelData = new ArrayList<>();
    private List<BannerInfo> bannerData = new ArrayList<>();

    public DiscoverHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.zlb_sdk_view_discover_header, this);

        channelView = (RecyclerView)findViewById(R.id.channelView);
        channelView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        bannerlView = (RecyclerView)findViewById(R.id.bannerView);
        bannerlView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        channelAdapter = new DiscoverChannelAdapter(getContext(),channelData);
        bannerAdapter = new DiscoverBannerAdapter(getContext(),bannerData);

        channelView.setAdapter(channelAdapter);
        bannerlView.setAdapter(bannerAdapter);

        // Rows stay hidden until a setter supplies at least one item.
        channelView.setVisibility(View.GONE);
        bannerlView.setVisibility(View.GONE);

        channelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View view, int position) {
                VodChannelInfo info = channelData.get(position);
                // The channel named "全城摇" gets no jump to the channel list, so clicking it does
                // nothing here.
                if(!"全城摇".equals(info.getChannelName())) {
                    DiscoverActivityUtil.startDiscoverChannelListActivity(getContext(),info.getChannelId(),info.getChannelName());
                }
            }
        });

        bannerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View view, int position) {
                BannerInfo info = bannerData.get(position);
                BannerJumpUtil.jumpForBanner(getContext(),info);
            }
        });
    }

    public void setChannelData(List<VodChannelInfo> data){
        // Null input counts as an empty list: the contents are cleared and the row is hidden.
        if(data != null) {
            channelData.clear();
            channelData.addAll(data);
        }else{
            channelData.clear();
        }
        if(channelData != null && channelData.size() > 0){
            channelView.setVisibility(View.VISIBLE);
            // The channel adapter is handed the list again through setData. The banner setter
            // below only calls notifyDataSetChanged on the adapter that was built with bannerData.
            channelAdapter.setData(channelData);
        }else{
            channelView.setVisibility(View.GONE);
        }
    }

    public void setBannerData(List<BannerInfo> data){
        if(data != null) {
            bannerData.clear();
            bannerData.addAll(data);
        }else {
            bannerData.clear();
        }
        if(bannerData != null && bannerData.size() > 0){
            bannerlView.setVisibility(VISIBLE);
            bannerAdapter.notifyDataSetChanged();
        }else{
            bannerlView.setVisibility(View.GONE);
        }
    }
}
