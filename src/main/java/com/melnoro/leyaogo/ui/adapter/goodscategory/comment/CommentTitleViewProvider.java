/*
 * Renders a heading row in the comment list: it inflates item_goods_comment_title, caches its
 * single TextView in ViewHolder, and sets that view's text from the CommentTitle item on each
 * bind.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

import me.drakeet.multitype.ItemViewProvider;

public class CommentTitleViewProvider extends ItemViewProvider {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a CommentTitle and the holder one made by createViewHolder, or the
        // casts fail.
        bindTitle((ViewHolder) holder, (CommentTitle) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_goods_comment_title, parent, false);
        return new ViewHolder(view);
    }

    protected void bindTitle(ViewHolder holder, CommentTitle title) {
        holder.titleText.setText(title.getTitle());
    }
}
