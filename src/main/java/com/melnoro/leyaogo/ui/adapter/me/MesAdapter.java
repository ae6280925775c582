/*
 * Shows a fixed two-row message list in a swipeable RecyclerView: a system-message row and a
 * coupon-message row, each with a hard-coded title, preview text, icon and count. The swipe-menu
 * base class gets the row view from onCreateContentView and wraps it through
 * onCompatCreateViewHolder. onBindViewHolder then fills the holder by its position alone.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.melnoro.leyaogo.R;

import java.util.List;

public class MesAdapter extends SwipeMenuAdapter {

    private List items;
    private Context context;

    public MesAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Each row is inflated from fragment_message, which has to contain the four ids that
        // MesViewHolder looks up.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createMesViewHolder(realContentView, viewType);
    }

    public MesViewHolder createMesViewHolder(View view, int viewType) {
        return new MesViewHolder(view);
    }

    public void bindMesViewHolder(MesViewHolder holder, final int position) {
        holder.bind(context, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMesViewHolder((MesViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 2 whatever list was passed in, which matches the two positions
        // that bind handles.
        return 2;
    }


    static class MesViewHolder extends RecyclerView.ViewHolder {

        private final TextView numView;
        private final TextView titleView;
        private final TextView contentView;
        private final ImageView iconView;

        public MesViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_mes_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_mes_content);
            numView = (TextView) itemView.findViewById(R.id.tv_mes_num);
            iconView = (ImageView) itemView.findViewById(R.id.iv_mes_icon);
        }

        public void bind(Context context, int position) {
            // Only positions 0 and 1 set any content: position 0 is the system-message row, and
            // position 1 is the coupon-message row with the larger count.
            if (position == 0) {
                titleView.setText("系统消息");
                contentView.setText("大家快点来");
                iconView.setImageResource(R.drawable.ic_message_system);
                numView.setText("3");
            } else if (position == 1) {
                titleView.setText("优惠券消息");
                contentView.setText("您的优惠券快过期,请您快点使用");
                iconView.setImageResource(R.drawable.ic_message_privilege);
                numView.setText("24");
            }
        }
    }
}
