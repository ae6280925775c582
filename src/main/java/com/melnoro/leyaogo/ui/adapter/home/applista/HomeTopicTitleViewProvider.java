/*
 * Displays a topic heading row. The row's TextView is looked up once per ViewHolder, and each bind
 * copies the HomeTopicTitle's text into it.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

import me.drakeet.multitype.ItemViewProvider;

public class HomeTopicTitleViewProvider extends ItemViewProvider<HomeTopicTitle, HomeTopicTitleViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTopicTitle title) {
        bind(holder, title);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent supplies layout params, while attachToRoot false lets the RecyclerView attach
        // the row itself.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_home_topic_title, parent, false);
        return new ViewHolder(view);
    }

    protected void bind(@NonNull final ViewHolder holder, final HomeTopicTitle title) {
        // The text is set on every bind, so a recycled holder never keeps a previous heading. A
        // null title leaves the view empty.
        holder.titleText.setText(title.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_topic_title);
        }
    }
}
