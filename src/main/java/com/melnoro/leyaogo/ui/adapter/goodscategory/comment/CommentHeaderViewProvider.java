/*
 * Renders the comment list header, made of a rating bar, praise-rate text and one tag per voucher
 * type, and turns tag taps into callbacks carrying the matching VoucherTypeListEntity. bindHeader
 * stores the voucher types and a OneTagLabel in fields of the provider itself, so onTagClick reads
 * whichever header was bound last. selectedPosition also lives on the provider, so the tag clicked
 * last is reselected whenever the header is rebound.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.tagview.OneTagLabel;
import com.melnoro.leyaogo.view.tagview.TagContainerLayout;
import com.melnoro.leyaogo.view.tagview.TagFactory;
import com.melnoro.leyaogo.view.tagview.TagView;
import com.melnoro.leyaogo.view.widgets.RatingBar;
import com.bratelio.lxlibrary.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class CommentHeaderViewProvider extends ItemViewProvider implements TagView.OnTagClickListener {
    private OnTagClickListener listener;
    private List<GoodsCommentResponse.VoucherTypeListEntity> voucherTypes;
    private OneTagLabel tagLabel;
    /**
     * Starts at 0, so position 0 is passed to selectTag until a tag is clicked.
     */
    private int selectedPosition;

    public CommentHeaderViewProvider(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindHeader((ViewHolder) holder, (CommentHeader) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RatingBar ratingBar;
        private TextView percentText;
        private TagContainerLayout tagLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            percentText = (TextView) itemView.findViewById(R.id.tv_percent);
            tagLayout = (TagContainerLayout) itemView.findViewById(R.id.tag_layout);
        }
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.goods_comments_header, parent, false);
        return new ViewHolder(view);
    }

    protected void bindHeader(ViewHolder holder, CommentHeader header) {
        voucherTypes = header.getVoucherTypes();
        List<String> tags = new ArrayList<>();
        // A null voucher-type list throws NullPointerException here; an empty one produces no
        // tags.
        for (GoodsCommentResponse.VoucherTypeListEntity typeListEntity : voucherTypes) {
            tags.add(String.format(holder.itemView.getContext().getString(R.string.comment_tag_text),
                    typeListEntity.getName(), String.valueOf(typeListEntity.getCount())));
        }
        holder.tagLayout.setTags(tags);
        // setTags runs first so that getAllChildViews returns the views for the tags just set.
        tagLabel = new OneTagLabel(tags, holder.tagLayout.getAllChildViews(),
                new TagContainerLayout.ViewColor(Color.parseColor("#ffffff"), Color.parseColor("#aeaeae"), Color.parseColor("#333333")),
                new TagContainerLayout.ViewColor(Color.parseColor("#ffffff"), Color.parseColor("#f91c4c"), Color.parseColor("#f91c4c")));

        CLog.log("position = " + selectedPosition);

        tagLabel.selectTag(selectedPosition);

        // The provider itself is the tag listener, which is why onTagClick can read the fields set
        // during bind.
        holder.tagLayout.setOnTagClickListener(this);
        holder.percentText.setText(String.format(UIUtils.getString(R.string.customer_comments_praise_rate), header.getPraiseRate()));
        // The star level is derived from the same praise rate string that the percent text shows.
        holder.ratingBar.setStar(Utils.getStarLevel(header.getPraiseRate()));
    }

    @Override
    public void onTagClick(TagView view, int position, String text) {
        // The position is recorded before the click status check, so it is kept for the next bind
        // even when no callback fires.
        selectedPosition = position;
        if (tagLabel.clickTag(position) == TagFactory.ClickStatus.CLICK && listener != null) {
            // Tags were built in the order of voucherTypes, so the tag position indexes the
            // matching entity directly.
            listener.onTagClick(view, position, voucherTypes.get(position));
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, GoodsCommentResponse.VoucherTypeListEntity entity);
    }
}
