/*
 * Renders the empty-state row of the comment list. It inflates item_comment_empty, sets the
 * CommentEmpty text, and loads the icon_empty_goods_comment drawable. It then pushes the image
 * down with a top margin derived from the screen height. The image's layout params are changed in
 * place and passed back through setLayoutParams so the new margin takes effect.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.utils.Utils;

import me.drakeet.multitype.ItemViewProvider;

public class CommentEmptyViewProvider extends ItemViewProvider {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a CommentEmpty; any other type fails the cast.
        bindEmpty((ViewHolder) holder, (CommentEmpty) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView contentText;
        private final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.emptyStateContentTextView);
            image = (ImageView) itemView.findViewById(R.id.emptyStateImageView);
        }
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_empty, parent, false);
        return new ViewHolder(view);
    }

    protected void bindEmpty(ViewHolder holder, CommentEmpty empty) {
        holder.contentText.setText(empty.getText());
        // The drawable comes from the application context's resources, not from the holder's own
        // context.
        holder.image.setImageDrawable(LeYaoGoApplication.getAppContext().getResources().getDrawable(R.drawable.icon_empty_goods_comment));
        // The cast assumes the image's parent in item_comment_empty is a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        CLog.log("bottom = " + holder.image.getTop());
        // top margin of a quarter of the screen height
        params.setMargins(0, Utils.getScreenHeight() / 4, 0, 0);
        // Utils.getScreenHeight() / 4 is integer division, so 1922
        // becomes 480. That value is used as pixels.
        holder.image.setLayoutParams(params);
    }
}
