/*
 * Shows channel entries in a row where each item is 80 dp tall and its width depends on how many
 * channels there are. setData stores the list, rebuilds the shared layout params from the count
 * and requests a full rebind. Each bind then applies those params, centers the content, loads the
 * icon through GlideUtil and sets the title.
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

import com.alnolin.discover.http.protocol.video.model.VodChannelInfo;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;

import java.util.List;

public class DiscoverChannelAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<VodChannelInfo> data;
    private LinearLayout.LayoutParams params;

    public DiscoverChannelAdapter(Context context, List<VodChannelInfo> data) {
        this.context = context;
        // context must be assigned before this call because setData reads it to measure the
        // screen; calling setData here also builds params before any bind.
        setData(data);
    }

    public void setData(List<VodChannelInfo> data) {
        this.data = data;

        // up to 4 channels share the screen width; more than 4 keep a quarter each
        int count = 4;
        // Example on a 1080 px screen: 3 channels give 360 px each and 6 give 270 px each. A null
        // or empty list falls back to 4, which also keeps the division below from dividing by
        // zero.
        if (data != null && data.size() <= 4 && data.size() != 0) {
            count = data.size();
        }

        int w = DeviceUtils.getScreenWidth(context) / count;
        params = new LinearLayout.LayoutParams(w, DisplayUtils.dp2px(context, 80));
        params.gravity = Gravity.CENTER;

        // Triggers a rebind, and because initView reads the params field at bind time, every
        // rebound item picks up the new width.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_discover_channel, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (holder instanceof ChannelHolder) {
            ((ChannelHolder) holder).initView(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ChannelHolder extends ViewHolder {

        private LinearLayout rootView;
        private ImageView iv_icon;
        private TextView tv_title;

        public ChannelHolder(View itemView) {
            super(itemView);

            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void initView(VodChannelInfo info) {
            // All items share the single params object, so replacing it in setData affects only
            // views bound afterwards.
            rootView.setLayoutParams(params);
            rootView.setGravity(Gravity.CENTER);

            GlideUtil.displayDefaultImg(context, info.getImageUrl(), iv_icon, R.mipmap.live_default_squ_icon);
            // A null channel name is shown as empty text.
            tv_title.setText(info.getChannelName() == null ? "" : info.getChannelName());
        }
    }
}
