/*
 * Feeds swipe-menu RecyclerView rows inflated from item_coupon_mes. The base class gets each
 * content view from onCreateContentView and wraps it in a CouponMesViewHolder through
 * onCompatCreateViewHolder. onBindViewHolder then forwards the position and the stored Context to
 * the holder's bind.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.melnoro.leyaogo.R;

import java.util.List;

public class CouponMesAdapter extends SwipeMenuAdapter {

    /**
     * Raw list stored exactly as the constructor received it, without copying.
     */
    private List items;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createCouponMesViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCompatCreateViewHolder only creates CouponMesViewHolder
        // instances.
        bindCouponMesViewHolder((CouponMesViewHolder) holder, position);
    }

    public CouponMesAdapter(Context context, List couponList) {
        this.items = couponList;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_mes, parent, false);
    }

    public CouponMesViewHolder createCouponMesViewHolder(View itemView, int viewType) {
        return new CouponMesViewHolder(itemView);
    }

    public void bindCouponMesViewHolder(final CouponMesViewHolder holder, int position) {
        holder.bind(context, position);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    static class CouponMesViewHolder extends RecyclerView.ViewHolder {
        public CouponMesViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Context context, int position) {
        }
    }
}
