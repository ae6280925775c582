/*
 * Holds a product's review data: an overall praise rate string, a list of per-type review tallies,
 * and a list of individual reviews, each of which can carry its own list of replies. All types
 * here are plain mutable holders with a field, a getter and a setter per value and no logic or
 * validation, so every list and string may be null until set. Getters return the stored list
 * reference itself, so edits through a returned list change this object.
 */
package com.melnoro.leyaogo.model.response.category;

import java.util.List;

/**
 * Unlike GoodsDetails it is not Parcelable, and GoodsDetails does not write its goodVoucher field
 * to a parcel, so this review data is not carried when a GoodsDetails instance passes through a
 * Parcel.
 */
public class GoodsCommentResponse {

    /**
     * Kept as a String rather than a number, so any arithmetic or comparison needs an explicit
     * parse by the caller, which must handle null or non-numeric text.
     */
    private String praiseRate;
    /**
     * Individual reviews; their order is whatever the list was set with, since nothing here sorts
     * it.
     */
    private List<VoucherListEntity> voucherList;
    /**
     * Per-type tallies; no code here checks that any count matches the number of entries in
     * voucherList.
     */
    private List<VoucherTypeListEntity> voucherTypeList;

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public List<VoucherListEntity> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<VoucherListEntity> voucherList) {
        this.voucherList = voucherList;
    }

    public List<VoucherTypeListEntity> getVoucherTypeList() {
        return voucherTypeList;
    }

    public void setVoucherTypeList(List<VoucherTypeListEntity> voucherTypeList) {
        this.voucherTypeList = voucherTypeList;
    }

    /**
     * One tally entry: a display name, an int type code and a count, with no link in code to the
     * other lists.
     */
    public static class VoucherTypeListEntity {

        private String name;
        private int type;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One review, identified by voucherId and tied to an order, user, shop, goods and SKU through
     * long id fields; it also carries text, picture, grade and follow-up review data plus
     * viewType, strVal1, title and isTop.
     */
    public static class VoucherListEntity {

        /**
         * Ids are long, so values beyond the int range are held without overflow.
         */
        private long voucherId;
        private long orderId;
        private String orderNo;
        private long userId;
        private String userAlias;
        private String userMobile;
        private long shopId;
        private long goodsId;
        private long goodsSkuId;
        private String voucherSign;
        private String voucherOtherSign;
        private String voucherNote;
        /**
         * The timestamp is kept as text and never parsed here, so its format is whatever was
         * assigned.
         */
        private String voucherDtm;
        /**
         * An int rather than a boolean; this class attaches no meaning to particular values.
         */
        private int isPic;
        /**
         * All pictures share one String; nothing here splits it into separate entries.
         */
        private String pics;
        /**
         * Plain int with no range check.
         */
        private int grade;
        /**
         * Together with the three secondVoucher fields below, holds a follow-up review as its own
         * text, picture string and timestamp on the same entry.
         */
        private int isSecondVoucher;
        private String secondVoucherNote;
        private String secondVoucherPics;
        private String secondVoucherDtm;
        /**
         * Stored independently of voucherReplyList; nothing keeps this value and the list's
         * contents in step.
         */
        private int isReply;
        private String comments;
        private List<VoucherReplyListEntity> voucherReplyList;
        /**
         * No code here reads viewType; its setter and getter only store and return the int.
         */
        private int viewType;
        private String strVal1;
        private String title;
        private int isTop;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getStrVal1() {
            return strVal1;
        }

        /**
         * Returns the same field as getStrVal1; both accessors read strVal1, so they always agree.
         */
        public String strVal1() {
            return strVal1;
        }

        public void setStrVal1(String strVal1) {
            this.strVal1 = strVal1;
        }

        public long getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(long voucherId) {
            this.voucherId = voucherId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public void setUserAlias(String userAlias) {
            this.userAlias = userAlias;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(long goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getVoucherSign() {
            return voucherSign;
        }

        public void setVoucherSign(String voucherSign) {
            this.voucherSign = voucherSign;
        }

        public String getVoucherOtherSign() {
            return voucherOtherSign;
        }

        public void setVoucherOtherSign(String voucherOtherSign) {
            this.voucherOtherSign = voucherOtherSign;
        }

        public String getVoucherNote() {
            return voucherNote;
        }

        public void setVoucherNote(String voucherNote) {
            this.voucherNote = voucherNote;
        }

        public String getVoucherDtm() {
            return voucherDtm;
        }

        public void setVoucherDtm(String voucherDtm) {
            this.voucherDtm = voucherDtm;
        }

        public int getIsPic() {
            return isPic;
        }

        public void setIsPic(int isPic) {
            this.isPic = isPic;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getIsSecondVoucher() {
            return isSecondVoucher;
        }

        public void setIsSecondVoucher(int isSecondVoucher) {
            this.isSecondVoucher = isSecondVoucher;
        }

        public String getSecondVoucherNote() {
            return secondVoucherNote;
        }

        public void setSecondVoucherNote(String secondVoucherNote) {
            this.secondVoucherNote = secondVoucherNote;
        }

        public String getSecondVoucherPics() {
            return secondVoucherPics;
        }

        public void setSecondVoucherPics(String secondVoucherPics) {
            this.secondVoucherPics = secondVoucherPics;
        }

        public String getSecondVoucherDtm() {
            return secondVoucherDtm;
        }

        public void setSecondVoucherDtm(String secondVoucherDtm) {
            this.secondVoucherDtm = secondVoucherDtm;
        }

        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public List<VoucherReplyListEntity> getVoucherReplyList() {
            return voucherReplyList;
        }

        public void setVoucherReplyList(List<VoucherReplyListEntity> voucherReplyList) {
            this.voucherReplyList = voucherReplyList;
        }

        /**
         * One reply to a review, holding voucherId and parentReplyId as plain longs; the reply
         * list is flat and nothing here links entries by these ids or checks that voucherId
         * matches the enclosing review.
         */
        public static class VoucherReplyListEntity {

            private long replyId;
            private long parentReplyId;
            private long voucherId;
            /**
             * An int code with no meaning assigned in this class.
             */
            private int replyType;
            private long replyUserid;
            private String userAlias;
            private String userMobile;
            private String replyNote;
            /**
             * Text timestamp, like voucherDtm, with no parsing.
             */
            private String replyDtm;

            public long getReplyId() {
                return replyId;
            }

            public void setReplyId(long replyId) {
                this.replyId = replyId;
            }

            public long getParentReplyId() {
                return parentReplyId;
            }

            public void setParentReplyId(long parentReplyId) {
                this.parentReplyId = parentReplyId;
            }

            public long getVoucherId() {
                return voucherId;
            }

            public void setVoucherId(long voucherId) {
                this.voucherId = voucherId;
            }

            public int getReplyType() {
                return replyType;
            }

            public void setReplyType(int replyType) {
                this.replyType = replyType;
            }

            public long getReplyUserid() {
                return replyUserid;
            }

            public void setReplyUserid(long replyUserid) {
                this.replyUserid = replyUserid;
            }

            public String getUserAlias() {
                return userAlias;
            }

            public void setUserAlias(String userAlias) {
                this.userAlias = userAlias;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public String getReplyNote() {
                return replyNote;
            }

            public void setReplyNote(String replyNote) {
                this.replyNote = replyNote;
            }

            public String getReplyDtm() {
                return replyDtm;
            }

            public void setReplyDtm(String replyDtm) {
                this.replyDtm = replyDtm;
            }
        }
    }
}
