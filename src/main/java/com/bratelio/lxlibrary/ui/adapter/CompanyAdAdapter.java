/*
 * Shows one page of a shared ad list: page mIndex holds up to mPargerSize ads. getCount, getItem,
 * getItemId and getView all add mIndex*mPargerSize to the row position to reach the item in the
 * full list. Each row shows the ad image, title and price.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.AdvertList;

import java.util.List;

public class CompanyAdAdapter extends BaseAdapter {
    private int mIndex;
    private int mPargerSize;
    private Context mContext;
    private List<AdvertList> mAdvertLists;
    public CompanyAdAdapter(Context context,List<AdvertList> advertListList,int index,int pargerSize){
        mContext=context;
        mAdvertLists=advertListList;
        mIndex=index;
        mPargerSize=pargerSize;
    }
    @Override
    public int getCount() {
        // A full page unless this page is the last one. With 7 ads and a page size of 3: page 0
        // gives 7>3, so 3; page 1 gives 7>6, so 3; page 2 gives 7>9 false, so 7-6=1. With exactly
        // 6 ads, page 1 gives 6>6 false, so 6-3=3, the same count.
        return mAdvertLists.size()>(mIndex+1)*mPargerSize?mPargerSize:mAdvertLists.size()-mIndex*mPargerSize;
    }

    @Override
    public Object getItem(int position) {
        return mAdvertLists.get(mIndex*mPargerSize+position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, not the row on the page.
        return mIndex*mPargerSize+position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.lx_sdk_company_video_ad_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        // From here on, position indexes the full list; for example, row 1 on page 2 with a page
        // size of 3 reads item 7.
        position=position+mIndex*mPargerSize;
        // A null URL loads the fallback image through Glide, which also replaces any load still
        // pending from the row's earlier use.
        if (mAdvertLists.get(position).getAdvertUrl()!=null){
            Glide.with(mContext).load(mAdvertLists.get(position).getAdvertUrl()).placeholder(R.mipmap.lx_sdk_failure).error(R.mipmap.lx_sdk_failure).into(holder.ad_img);
        }else {
            Glide.with(mContext).load(R.mipmap.lx_sdk_failure).into(holder.ad_img);
        }
        holder.ad_name.setText(mAdvertLists.get(position).getTitle());
        // The price is shown after the yen sign and a space, as returned by getPrice.
        holder.ad_price.setText("¥ "+mAdvertLists.get(position).getPrice());
        
        return convertView;
    }

    private class ViewHolder{
        private ImageView ad_img;
        private TextView  ad_name;
        private TextView  ad_price;
        public ViewHolder(View convertView){
            ad_img=(ImageView)convertView.findViewById(R.id.ad_img);
            ad_name=(TextView)convertView.findViewById(R.id.ad_name);
            ad_price=(TextView)convertView.findViewById(R.id.ad_price);
        }

    }
}
