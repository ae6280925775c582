/*
 * Adapter for a horizontal goods strip: each row shows a product image, name and price from the
 * CompanyGoodsInfo list given at construction, using the click-routing holder from
 * BaseRecyclerAdapter.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;

import java.util.List;

public class CompanyDetailGoodsAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<CompanyGoodsInfo> data;

    public CompanyDetailGoodsAdapter( Context context, List<CompanyGoodsInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the inner goods layout with attachToRoot false, leaving RecyclerView to attach
        // it.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_activity_company_detail_item_inner, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onCreateViewHolder always returns a GoodsHolder, so this check passes for every row.
        if(holder instanceof GoodsHolder){
            ((GoodsHolder) holder).initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list the caller passed in, held by reference, so later edits to it
        // show after a notify.
        return data.size();
    }

    private class GoodsHolder extends ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        View view_more;

        public GoodsHolder(View view){
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            tv_name = (TextView) view.findViewById(R.id.tvGoodsName);
            tv_price = (TextView) view.findViewById(R.id.tvPrice);

            //todo 查看更多的点击
            view_more = view.findViewById(R.id.llMore);
            // Routes clicks on the more area to the child-click listener rather than the item
            // listener.
            bindChildClick(view_more);
        }

        public void initData(CompanyGoodsInfo info){
            GlideUtil.displayDefaultImg(context, info.getGoodsIcon(), iv_icon, R.mipmap.zlb_sdk_company_goods_bg1, R.mipmap.zlb_sdk_company_goods_bg1);
            tv_name.setText(info.getGoodsName() == null ? "": info.getGoodsName());
            // A null price leaves the text empty; otherwise the yuan sign is prefixed, so 9.9
            // becomes ￥9.9.
            tv_price.setText(info.getGoodsPrice() == null ? "":"￥"+info.getGoodsPrice());
            // The more area is hidden on every bind, so its child click cannot fire while it stays
            // gone.
            view_more.setVisibility(View.GONE);
        }
    }

}
