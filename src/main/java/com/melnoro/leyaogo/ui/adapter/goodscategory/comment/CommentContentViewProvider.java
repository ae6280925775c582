/*
 * Renders one customer comment row in a multitype RecyclerView list. onCreateViewHolder inflates
 * item_comment_content and caches its six child views in ViewHolder, and onBindViewHolder passes
 * the cast item to bindContent. bindContent fills the avatar, masked name, date, note, picture
 * grid and first reply from a VoucherListEntity. It also attaches a click listener that opens a
 * picture preview starting at the tapped image.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.utils.DateUtils;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.CommentsImageLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class CommentContentViewProvider extends ItemViewProvider {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts throw ClassCastException unless the adapter registers this provider for
        // VoucherListEntity items and the holder came from createViewHolder.
        bindContent((ViewHolder) holder, (GoodsCommentResponse.VoucherListEntity) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView timeText;
        private TextView descText;
        private CommentsImageLayout picsLayout;
        private TextView replyText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            replyText = (TextView) itemView.findViewById(R.id.tv_reply);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            picsLayout = (CommentsImageLayout) itemView.findViewById(R.id.miv_pics);
        }
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params without attaching
        // it, since RecyclerView attaches it itself.
        View root = inflater.inflate(R.layout.item_comment_content, parent, false);
        return new ViewHolder(root);
    }

    protected void bindContent(final ViewHolder holder, final GoodsCommentResponse.VoucherListEntity voucherEntity) {
        ImageUtils.loadAvatar(Utils.toFullImageUrl(voucherEntity.getStrVal1()), holder.avatar);
        holder.nameText.setText(Utils.maskString(voucherEntity.getUserAlias()));
        // getVoucherDtm must hold a decimal count of milliseconds; Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric text.
        holder.timeText.setText(DateUtils.formatMillis(Long.parseLong(voucherEntity.getVoucherDtm()), "yyyy-MM-dd"));
        // Each optional part sets visibility in both branches because holders are recycled: a view
        // hidden for one comment would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(voucherEntity.getVoucherNote())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(voucherEntity.getVoucherNote());
        }
        if (voucherEntity.getIsPic() == 1) {
            holder.picsLayout.setVisibility(View.VISIBLE);
            // Only an isPic of exactly 1 shows pictures. pics is comma-separated, so "a.jpg,b.jpg"
            // yields two entries, and split drops trailing empty entries, so "a.jpg," yields one.
            final List<String> pics = Arrays.asList(voucherEntity.getPics().split(","));
            holder.picsLayout.setData(pics);

        } else {
            holder.picsLayout.setVisibility(View.GONE);
        }

        if (voucherEntity.getVoucherReplyList() != null && voucherEntity.getVoucherReplyList().size() > 0) {
            // Only the first reply in the list is shown, inserted into the comment_reply format
            // string.
            holder.replyText.setText(String.format(holder.itemView.getContext().getString(R.string.comment_reply), voucherEntity.getVoucherReplyList().get(0).getReplyNote()));
            holder.replyText.setVisibility(View.VISIBLE);
        } else {
            holder.replyText.setVisibility(View.GONE);
        }
        // The listener is set on every bind and captures this bind's entity, so a recycled holder
        // previews the comment it now shows. Each tap rebuilds full image URLs from pics and uses
        // the tapped position as the preview's starting index.
        holder.picsLayout.setOnItemClickListener(new CommentsImageLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<LocalMedia> images = new ArrayList<>();
                List<String> pics = Arrays.asList(voucherEntity.getPics().split(","));
                for (String pic : pics) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(Utils.toFullImageUrl(pic));
                    images.add(media);
                }
                Utils.previewPictures(holder.itemView.getContext(), position, images);
            }
        });

    }
}
