/*
 * Holds one card or voucher record and implements Parcelable so it can travel in an Android Bundle
 * or Intent. CREATOR calls the protected Parcel constructor, which reads twenty values in a fixed
 * order, and writeToParcel writes them in that same order. The two lists must stay aligned field
 * for field. Apart from that pair, the class is plain getters and setters with no checks.
 */
package com.melnoro.leyaogo.model.response.me;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 兑换码 & 充值卡
 */

public class MyCardVoucherResponse implements Parcelable {

    private long cardItemId;
    private long supplierId;
    private long cardId;
    private int cardItemType;
    private String cardNo;
    private String cardSeq;
    private String cardPwd;
    private long orderId;
    private String orderNo;
    private int orderPayLimit;
    private long beginDay;
    private long endDay;
    /**
     * cardPrice, cardBalance and frozenBalance go through writeDouble and readDouble, so the exact
     * double value survives the round trip.
     */
    private double cardPrice;
    private double cardBalance;
    private double frozenBalance;
    private long recordVersion;
    private long bindUserId;
    private long bindDtm;
    private int statusCode;
    private String comments;


    /**
     * This is the only constructor declared, so Java supplies no default one; instances come from
     * CREATOR or a subclass. Each read takes the next value at its own width. Here three readLong
     * calls come before readInt for cardItemType. If a long were read where an int was written,
     * cardNo and every later field would be read from the wrong place.
     */
    protected MyCardVoucherResponse(Parcel in) {
        cardItemId = in.readLong();
        supplierId = in.readLong();
        cardId = in.readLong();
        cardItemType = in.readInt();
        // readString returns null when null was written, so cardNo, cardSeq, cardPwd, orderNo and
        // comments can come back null after unparceling.
        cardNo = in.readString();
        cardSeq = in.readString();
        cardPwd = in.readString();
        orderId = in.readLong();
        orderNo = in.readString();
        orderPayLimit = in.readInt();
        beginDay = in.readLong();
        endDay = in.readLong();
        cardPrice = in.readDouble();
        cardBalance = in.readDouble();
        frozenBalance = in.readDouble();
        recordVersion = in.readLong();
        bindUserId = in.readLong();
        bindDtm = in.readLong();
        statusCode = in.readInt();
        comments=in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array of
     * the requested size for array unparceling.
     */
    public static final Parcelable.Creator<MyCardVoucherResponse> CREATOR = new Parcelable.Creator<MyCardVoucherResponse>() {
        @Override
        public MyCardVoucherResponse createFromParcel(Parcel in) {
            return new MyCardVoucherResponse(in);
        }

        @Override
        public MyCardVoucherResponse[] newArray(int size) {
            return new MyCardVoucherResponse[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors. That holds here, since
     * only longs, ints, doubles and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getCardItemId() {
        return cardItemId;
    }

    public void setCardItemId(long cardItemId) {
        this.cardItemId = cardItemId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public int getCardItemType() {
        return cardItemType;
    }

    public void setCardItemType(int cardItemType) {
        this.cardItemType = cardItemType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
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

    public int getOrderPayLimit() {
        return orderPayLimit;
    }

    public void setOrderPayLimit(int orderPayLimit) {
        this.orderPayLimit = orderPayLimit;
    }

    public long getBeginDay() {
        return beginDay;
    }

    public void setBeginDay(long beginDay) {
        this.beginDay = beginDay;
    }

    public long getEndDay() {
        return endDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public double getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(double cardBalance) {
        this.cardBalance = cardBalance;
    }

    public double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public long getRecordVersion() {
        return recordVersion;
    }

    public void setRecordVersion(long recordVersion) {
        this.recordVersion = recordVersion;
    }

    public long getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(long bindUserId) {
        this.bindUserId = bindUserId;
    }

    public long getBindDtm() {
        return bindDtm;
    }

    public void setBindDtm(long bindDtm) {
        this.bindDtm = bindDtm;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
    /**
     * To add a field, add one write here and one read in the constructor at the same position. A
     * write without its matching read leaves the reader one value behind for the rest of the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeLong(cardItemId);
        dest.writeLong(supplierId);
        dest.writeLong(cardId);
        dest.writeInt(cardItemType);
        dest.writeString(cardNo);
        dest.writeString(cardSeq);
        dest.writeString(cardPwd);
        dest.writeLong(orderId);
        dest.writeString(orderNo);
        dest.writeInt(orderPayLimit);
        dest.writeLong(beginDay);
        dest.writeLong(endDay);
        dest.writeDouble(cardPrice);
        dest.writeDouble(cardBalance);
        dest.writeDouble(frozenBalance);
        dest.writeLong(recordVersion);
        dest.writeLong(bindUserId);
        dest.writeLong(bindDtm);
        dest.writeInt(statusCode);
        dest.writeString(comments);
    }
}
