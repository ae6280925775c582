/*
 * Shows a list of BannerInfo items side by side, each a third of the screen wide, with an image
 * and a description line. The constructor computes one width-and-gravity template. Each bind
 * copies that template, sets the right margin by position, then hands the image URL to GlideUtil
 * and the description to the text view. The list is held by reference, and a null list counts as
 * zero items.
 */
package com.alnolin.discover.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;

import java.util.List;

public class DiscoverBannerAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LinearLayout.LayoutParams params;
    private List<BannerInfo> data;

    public DiscoverBannerAdapter(Context context, List<BannerInfo> data) {
        this.context = context;
        // Example: a 1080 px screen gives 360 px per banner; integer division makes a 1081 px
        // screen give 360 too.
        int w = DeviceUtils.getScreenWidth(context) / 3;
        // One LayoutParams object is created here; initView gives every item a copy.
        params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_discover_banner, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only ChannelHolder instances are bound, and onCreateViewHolder creates only those;
        // data.get(position) relies on the list still having that many entries.
        if (holder instanceof ChannelHolder) {
            ((ChannelHolder) holder).initView(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ChannelHolder extends ViewHolder {

        private View itemView;
        private ImageView iv_icon;
        private TextView tv_name;

        public ChannelHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }

        public void initView(BannerInfo info) {

            // every item but the last keeps a small gap on its right, in its own copy of params
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(params);
            // Example with five banners: positions 0 to 3 get a 1.5 dp right margin and position 4
            // gets 0, so the last item ends flush.
            if (getAdapterPosition() != data.size() - 1) {
                lp.rightMargin = DisplayUtils.dp2px(context, 1.5f);
            } else {
                lp.rightMargin = 0;
            }

            itemView.setLayoutParams(lp);

            // Passes the banner default drawable to GlideUtil as the fallback image argument for
            // the icon.
            GlideUtil.displayDefaultImg(context, info.getImgUrl(), iv_icon, R.mipmap.zlb_sdk_default_main_page_banner_bg);
            // A null description is shown as empty text.
            tv_name.setText(info.getBannerDescription() == null ? "" : info.getBannerDescription());
        }
    }
}
