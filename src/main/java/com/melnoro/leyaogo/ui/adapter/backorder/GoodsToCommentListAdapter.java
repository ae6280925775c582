/*
 * Lists the goods of an order that can be reviewed. Each row shows the goods name, its image and a
 * review button whose text colour, enabled state and label follow isComment. A value of 1 means
 * the item is already reviewed: the button gets the light colour, is disabled and reads "已评价". Any
 * other value gives the dark colour, an enabled button and the label "评价". Button taps go to an
 * optional listener together with the row position captured at bind time.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.convenientlog.CLog;
import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class GoodsToCommentListAdapter
        extends QuickRcvAdapter<MyOrderResponse.OrderItemBean> {
    /**
     * Optional; set through setOnCommentClickListener and checked on each tap, so a null value
     * simply ignores taps.
     */
    private OnCommentClickListener commentClickListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据
     */
    public GoodsToCommentListAdapter(Context context,
                                     List<MyOrderResponse.OrderItemBean> data) {
        super(context, data, R.layout.item_goods_to_comment);
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position,
                     final MyOrderResponse.OrderItemBean item) {
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        ImageView ivGoodsLogo = (ImageView) holder.getView(R.id.iv_goods_logo);
        ImageUtils.loadGoodsImage(
                Utils.toFullImageUrl(
                        item.getGoodsPic()),
                ivGoodsLogo);
        RoundTextView tvComment = (RoundTextView) holder.getView(R.id.rtv_comment);
        // Logs the raw flag on every bind, which helps when the button state looks wrong.
        CLog.log("isComment = " + item.getIsComment());
        tvComment.setTextColor(item.getIsComment() == 1 ?
                context.getResources().getColor(R.color.color_e3e3e3) :
                context.getResources().getColor(R.color.color_033333));
        // A disabled view does not turn touches into clicks, so reviewed items normally never
        // reach the listener through this button.
        tvComment.setEnabled(item.getIsComment() == 1 ? false : true);
        tvComment.setText(item.getIsComment() == 1 ? "已评价" : "评价");
        // This is the same view as tvComment; its listener is replaced on each bind so a recycled
        // row reports its new position.
        holder.getView(R.id.rtv_comment)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commentClickListener != null) {
                                    commentClickListener.onCommentClick(v, position);
                                }
                            }
                        });
    }

    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public interface OnCommentClickListener {
        /**
         * position is the index passed to convert for this row when it was last bound.
         */
        void onCommentClick(View view, int position);
    }
}
