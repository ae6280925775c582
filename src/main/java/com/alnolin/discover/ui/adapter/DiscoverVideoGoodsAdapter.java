/*
 * Fills the horizontal goods strip shown under a feed video, one row per CompanyGoodsInfo, with
 * its icon, name, price and unit. onBindViewHolder passes the item at each position to
 * GoodsViewHolder.initData. The full-window flag is read when each holder is created, so
 * setFullWindow has to be called before rows are inflated to change which divider they show.
 */
package com.alnolin.discover.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;

import java.util.List;

public class DiscoverVideoGoodsAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CompanyGoodsInfo> data;

    /**
     * When false, the holder leaves the divider visibility set by the layout.
     */
    private boolean isFullWindow = false;

    public DiscoverVideoGoodsAdapter(Context context, List<CompanyGoodsInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setFullWindow(boolean isFullWindow) {
        this.isFullWindow = isFullWindow;
    }

    /**
     * Only swaps the list reference; the adapter is not told to refresh here.
     */
    public void setData(List<CompanyGoodsInfo> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_discover_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only GoodsViewHolder rows are filled.
        if(holder instanceof GoodsViewHolder){
            ((GoodsViewHolder) holder).initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty strip.
        return data == null ? 0 : data.size();
    }

    public class GoodsViewHolder extends ViewHolder{
        ImageView iv_icon;
        TextView tv_price_left;
        TextView tv_price_right;
        TextView tv_price_content;
        TextView tv_name;

        View view_line_ver;
        View view_line_hor;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_price_left = itemView.findViewById(R.id.tv_price_left);
            tv_price_right = itemView.findViewById(R.id.tv_price_right);
            tv_price_content = itemView.findViewById(R.id.tv_price_content);
            tv_name = itemView.findViewById(R.id.tv_name);

            view_line_ver = itemView.findViewById(R.id.view_line_ver);
            view_line_hor = itemView.findViewById(R.id.view_line_hor);

            // Checked once at construction, so holders that already exist keep their dividers
            // after a later setFullWindow call.
            if(isFullWindow){
                view_line_hor.setVisibility(View.GONE);
                view_line_ver.setVisibility(View.VISIBLE);
            }
        }

        public void initData(CompanyGoodsInfo goodsInfo){
            GlideUtil.displayCircleImg(context,goodsInfo.getGoodsIcon(),iv_icon,R.mipmap.live_default_header_icon);
            tv_name.setText(goodsInfo.getGoodsName() == null ? "" : goodsInfo.getGoodsName());
            // The unit is shown with a leading slash, for example "/kg", and the field is empty
            // when there is no unit. tv_price_left is not set here.
            tv_price_right.setText(goodsInfo.getUnit() == null ? "" : "/" + goodsInfo.getUnit());
            tv_price_content.setText(goodsInfo.getGoodsPrice() == null ? "" : String.valueOf(goodsInfo.getGoodsPrice()));
        }
    }
}
