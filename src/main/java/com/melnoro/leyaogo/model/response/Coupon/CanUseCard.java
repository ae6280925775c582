/*
 * Holds one usable shopping card record and passes it between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two must stay aligned, or later fields are read
 * from the wrong bytes. The getters and setters only read and assign fields, with no checks.
 */
package com.melnoro.leyaogo.model.response.Coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可使用的购物卡
 */
public class CanUseCard implements Parcelable {

    private long cardItemId;
    private long supplierId;
    private long cardId;
    private String cardNo;
    private String cardSeq;
    private String cardPwd;
    private String beginDay;
    private String endDay;
    private double cardPrice;
    private double cardBalance;
    private double frozenBalance;
    private String recordVersion;
    private long bindUserId;
    private String bindDtm;
    private String comments;
    /**
     * The only boolean field; it is parcelled as a single byte.
     */
    private boolean isCheck;
    private int statusCode;
    private int cardItemType;
    private String orderNo;
    private int orderPayLimit;
    private long orderId;
    private double deductionPrice;

    /**
     * The only constructor, and it is protected, so code outside this package and its subclasses
     * goes through CREATOR. Reads follow the write order exactly: three longs, five strings, three
     * doubles and so on, ending with deductionPrice.
     */
    protected CanUseCard(Parcel in) {
        cardItemId = in.readLong();
        supplierId = in.readLong();
        cardId = in.readLong();
        cardNo = in.readString();
        cardSeq = in.readString();
        cardPwd = in.readString();
        beginDay = in.readString();
        endDay = in.readString();
        cardPrice = in.readDouble();
        cardBalance = in.readDouble();
        frozenBalance = in.readDouble();
        recordVersion = in.readString();
        bindUserId = in.readLong();
        bindDtm = in.readString();
        comments = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for isCheck.
        isCheck = in.readByte() != 0;
        statusCode = in.readInt();
        cardItemType = in.readInt();
        orderNo = in.readString();
        orderPayLimit = in.readInt();
        orderId = in.readLong();
        deductionPrice = in.readDouble();
    }

    /**
     * Required by the Parcelable contract; a Parcel uses it to rebuild single cards and typed
     * arrays or lists of cards.
     */
    public static final Creator<CanUseCard> CREATOR = new Creator<CanUseCard>() {
        @Override
        public CanUseCard createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel wrote for one card.
            return new CanUseCard(in);
        }

        @Override
        public CanUseCard[] newArray(int size) {
            return new CanUseCard[size];
        }
    };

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

    public String getBeginDay() {
        return beginDay;
    }

    public void setBeginDay(String beginDay) {
        this.beginDay = beginDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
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

    public String getRecordVersion() {
        return recordVersion;
    }

    public void setRecordVersion(String recordVersion) {
        this.recordVersion = recordVersion;
    }

    public long getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(long bindUserId) {
        this.bindUserId = bindUserId;
    }

    public String getBindDtm() {
        return bindDtm;
    }

    public void setBindDtm(String bindDtm) {
        this.bindDtm = bindDtm;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Named setCheck rather than setIsCheck, pairing with isCheck() as bean accessors for a
     * boolean property named check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getCardItemType() {
        return cardItemType;
    }

    public void setCardItemType(int cardItemType) {
        this.cardItemType = cardItemType;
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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after describeContents, but deductionPrice is still the last value written and
     * read.
     */
    public double getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(double deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them, and ignores flags.
     * Null strings are written as null and read back as null, while primitives always carry a
     * value. A new field has to go in at the same position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cardItemId);
        dest.writeLong(supplierId);
        dest.writeLong(cardId);
        dest.writeString(cardNo);
        dest.writeString(cardSeq);
        dest.writeString(cardPwd);
        dest.writeString(beginDay);
        dest.writeString(endDay);
        dest.writeDouble(cardPrice);
        dest.writeDouble(cardBalance);
        dest.writeDouble(frozenBalance);
        dest.writeString(recordVersion);
        dest.writeLong(bindUserId);
        dest.writeString(bindDtm);
        dest.writeString(comments);
        // Stores the boolean as 1 or 0 because this write uses a byte.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(statusCode);
        dest.writeInt(cardItemType);
        dest.writeString(orderNo);
        dest.writeInt(orderPayLimit);
        dest.writeLong(orderId);
        dest.writeDouble(deductionPrice);
    }
}
