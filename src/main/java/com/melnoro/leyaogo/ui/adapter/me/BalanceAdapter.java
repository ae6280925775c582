/*
 * Feeds a swipe-menu RecyclerView with balance recharge entries. Each row's content view is
 * inflated in onCreateContentView and wrapped in a BalanceViewHolder. On bind, the holder gets a
 * back-reference to the adapter before its image, top-up amount and description are filled from
 * the matching list item. Taps on a row's recharge button go through that back-reference to
 * whichever OnRechargeClickListener is registered at tap time, passing the holder's current
 * position.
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
import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.BalanceResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class BalanceAdapter extends SwipeMenuAdapter {

    private Context context;
    /**
     * Held as passed in, not copied. A null list shows no rows, and bindItem indexes it directly,
     * so positions must stay below getItemCount.
     */
    private List<BalanceResponse> balanceList;
    /**
     * Belongs to this adapter only. Each bound holder keeps a reference to its adapter and reads
     * it from there at click time.
     */
    private OnRechargeClickListener rechargeClickListener;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        // viewType is ignored and every row gets the same holder type, which is what makes the
        // cast in onBindViewHolder hold.
        return newViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BalanceViewHolder) holder, position);
    }

    public BalanceAdapter(Context context, List<BalanceResponse> balanceList) {
        super();
        this.context = context;
        this.balanceList = balanceList;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.fragment_add_online, parent, false);
    }


    public BalanceViewHolder newViewHolder(View view, int viewType) {
        return new BalanceViewHolder(view);
    }

    // 绑新数据时决定显示什么内容
    public void bindItem(BalanceViewHolder holder, int pos) {
        // Must come before bind: the button handler set up in the holder's constructor reaches the
        // listener only through this field, and until it is set, taps do nothing.
        holder.adapter = this;
        holder.bind(context, pos, balanceList.get(pos));
    }


    @Override
    public int getItemCount() {
        return balanceList == null ? 0 : balanceList.size();
    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsPic;
        private final MoneyTextView priceView;
        private final TextView descView;
        private final RoundTextView rechargeButton;
        private BalanceAdapter adapter;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) findView(R.id.iv_goods_pic);
            priceView = (MoneyTextView) findView(R.id.mtv_price);
            descView = (TextView) findView(R.id.tv_desc);
            rechargeButton = (RoundTextView) findView(R.id.rtv_recharge);

            // Installed once per holder rather than once per bind, so the position is read when
            // the button is tapped, not captured at bind time.
            rechargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.rechargeClickListener != null) {
                        adapter.rechargeClickListener.onRechargeClick(v, getPosition());
                    }
                }
            });
        }

        private View findView(int resId) {
            return itemView.findViewById(resId);
        }

        public void bind(Context context, int pos, BalanceResponse balanceResponse) {
            // The stored picture path is first turned into a full URL, then loaded as a rounded
            // image into the row.
            ImageUtils.loadRoundImage(Utils.toFullImageUrl(balanceResponse.getGoodsPic()), goodsPic);
            priceView.setAmount(balanceResponse.getTopUpAmount());
            descView.setText(balanceResponse.getGoodsDesc());
        }
    }

    public interface OnRechargeClickListener {
        void onRechargeClick(View v, int position);
    }

    public void setOnRechargeClickListener(OnRechargeClickListener rechargeClickListener) {
        this.rechargeClickListener = rechargeClickListener;
    }
}
