/*
 * Binds goods comments into rows: avatar, masked user alias, comment date, optional text, optional
 * pictures and the first reply, if there is one. Pictures arrive as one comma-separated string. It
 * is split once to fill the picture grid, and again when a picture is tapped. On a tap, each path
 * becomes a LocalMedia with a full URL, and the preview opens at the tapped index.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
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

public class GoodsCommentsAdapter extends QuickRcvAdapter<GoodsCommentResponse.VoucherListEntity> {

    public GoodsCommentsAdapter(Context context, List<GoodsCommentResponse.VoucherListEntity> data) {
        super(context, data, R.layout.item_comment_content);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, final GoodsCommentResponse.VoucherListEntity entity) {
        ImageView avatarView = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtils.loadAvatar(Utils.toFullImageUrl(entity.getStrVal1()), avatarView);
        holder.setText(R.id.tv_name, Utils.maskString(entity.getUserAlias()));
        // The voucher time must be a numeric millisecond string, since Long.parseLong throws
        // NumberFormatException otherwise; the result is shown as year-month-day.
        holder.setText(R.id.tv_time, DateUtils.formatMillis(Long.parseLong(entity.getVoucherDtm()), "yyyy-MM-dd"));
        TextView descView = (TextView) holder.getView(R.id.tv_desc);
        TextView replyView = (TextView) holder.getView(R.id.tv_reply);
        CommentsImageLayout imagesLayout = (CommentsImageLayout) holder.getView(R.id.miv_pics);
        if (TextUtils.isEmpty(entity.getVoucherNote())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(entity.getVoucherNote());
        }
        // Only isPic 1 shows the grid; for example, pics "a.jpg,b.jpg" gives two entries.
        if (entity.getIsPic() == 1) {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setData(Arrays.asList(entity.getPics().split(",")));
        } else {
            imagesLayout.setVisibility(View.GONE);
        }

        // Only the first reply is shown, wrapped in the comment_reply format; a null or empty
        // reply list hides the view.
        if (entity.getVoucherReplyList() != null && entity.getVoucherReplyList().size() > 0) {
            replyView.setText(String.format(context.getString(R.string.comment_reply),
                    entity.getVoucherReplyList().get(0).getReplyNote()));
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyView.setVisibility(View.GONE);
        }

        imagesLayout.setOnItemClickListener(new CommentsImageLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list is built on each tap from the entity captured at bind, so it matches
                // the comment bound to this row.
                List<LocalMedia> medias = new ArrayList<>();
                List<String> list = Arrays.asList(entity.getPics().split(","));
                for (String pic : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(Utils.toFullImageUrl(pic));
                    medias.add(localMedia);
                }
                // position here is the tapped picture's index reported by CommentsImageLayout, not
                // the row's adapter position.
                Utils.previewPictures(context, position, medias);
            }
        });
    }
}
