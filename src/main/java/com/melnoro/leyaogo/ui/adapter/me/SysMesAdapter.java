/*
 * A swipe-menu RecyclerView adapter for system message rows. onCreateContentView inflates
 * item_sys_mes, onCompatCreateViewHolder wraps it in a SysMesViewHolder, and onBindViewHolder
 * casts back to that type and passes the context and position to bind.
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

public  class SysMesAdapter extends SwipeMenuAdapter {
    private Context context;
    private List messages;


    public SysMesViewHolder createViewHolder(View realContentView, int viewType) {
        return new SysMesViewHolder(realContentView);
    }

    public void bindViewHolder(SysMesViewHolder holder, int position) {
        holder.bind(context, position);
    }
    static class SysMesViewHolder extends RecyclerView.ViewHolder{
        public SysMesViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Context context, int position) {
        }
    }

    public SysMesAdapter(Context context,List messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_mes, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCompatCreateViewHolder returns only SysMesViewHolder instances.
      bindViewHolder((SysMesViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 10 and does not depend on the size of messages.
        return 10;
    }
}
