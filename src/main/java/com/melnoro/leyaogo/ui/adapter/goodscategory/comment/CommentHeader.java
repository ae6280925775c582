/*
 * Carries the data for the comment list header: the voucher-type list that
 * CommentHeaderViewProvider turns into tags, and the praise rate string it shows as text and as a
 * star level. The list is stored as given, not copied.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;

import java.util.List;

public class CommentHeader {
    private List<GoodsCommentResponse.VoucherTypeListEntity> voucherTypes;
    private String praiseRate;

    public CommentHeader(List<GoodsCommentResponse.VoucherTypeListEntity> voucherTypes, String praiseRate) {
        this.voucherTypes = voucherTypes;
        this.praiseRate = praiseRate;
    }

    public List<GoodsCommentResponse.VoucherTypeListEntity> getVoucherTypes() {
        return voucherTypes;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

}
