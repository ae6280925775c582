/*
 * Holds one usable coupon, including the goods it applies to as a list of CouponGood, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * fields in one shared order. The goods list is written as a typed list near the end, so its
 * element count and each CouponGood's fields sit between shopId and isCheck. The plain getters and
 * setters assign fields without checks.
 */
package com.melnoro.leyaogo.model.response.Coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可使用的优惠券
 */
public class CanUseCoupon implements Parcelable {

    private long couponsItemId;
    private long couponsId;
    private String couponsCode;
    private int couponsType;
    private double couponsVal;
    private double couponsLimitPrice;
    private int dayLimit;
    private String beginDay;
    private String endDay;
    private int dayNumber;
    private long userId;
    private String userGetDtm;
    private long orderId;
    private String orderCode;
    private String couponsUseDtm;
    private int statusCod;
    private String comments;
    private String createdDtm;
    private String couponsName;
    private int couponsLimit;
    private String couponsLimitNote;
    /**
     * A string field separate from couponsGoods. Both are parcelled; this one goes in as a plain
     * string in the slot just before shopId.
     */
    private String couponsGoodsList;
    private long shopId;
    /**
     * Parcelled through CouponGood.CREATOR. A null list is written as a null marker and read back
     * as null, not as an empty list.
     */
    private List<CouponGood> couponsGoods;
    private boolean isCheck;


    /**
     * A public no-argument constructor, unlike CanUseCard and CouponGood, which only have a Parcel
     * constructor. It leaves every field at its default: zero, false or null.
     */
    public CanUseCoupon() {
    }

    /**
     * Reads in the write order of writeToParcel. For example, couponsVal and couponsLimitPrice are
     * the two doubles right after couponsType, so swapping them in only one method would silently
     * exchange their values.
     */
    protected CanUseCoupon(Parcel in) {
        couponsItemId = in.readLong();
        couponsId = in.readLong();
        couponsCode = in.readString();
        couponsType = in.readInt();
        couponsVal = in.readDouble();
        couponsLimitPrice = in.readDouble();
        dayLimit = in.readInt();
        beginDay = in.readString();
        endDay = in.readString();
        dayNumber = in.readInt();
        userId = in.readLong();
        userGetDtm = in.readString();
        orderId = in.readLong();
        orderCode = in.readString();
        couponsUseDtm = in.readString();
        statusCod = in.readInt();
        comments = in.readString();
        createdDtm = in.readString();
        couponsName = in.readString();
        couponsLimit = in.readInt();
        couponsLimitNote = in.readString();
        couponsGoodsList = in.readString();
        shopId = in.readLong();
        // Reads the length written by writeTypedList, then builds each CouponGood with its
        // CREATOR; isCheck can only be read after this whole list has been consumed.
        couponsGoods = in.createTypedArrayList(CouponGood.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        isCheck = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; lets a Parcel rebuild single coupons and arrays of them.
     */
    public static final Creator<CanUseCoupon> CREATOR = new Creator<CanUseCoupon>() {
        @Override
        public CanUseCoupon createFromParcel(Parcel in) {
            return new CanUseCoupon(in);
        }

        @Override
        public CanUseCoupon[] newArray(int size) {
            return new CanUseCoupon[size];
        }
    };

    public long getCouponsItemId() {
        return couponsItemId;
    }

    public void setCouponsItemId(long couponsItemId) {
        this.couponsItemId = couponsItemId;
    }

    public long getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(long couponsId) {
        this.couponsId = couponsId;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public double getCouponsVal() {
        return couponsVal;
    }

    public void setCouponsVal(double couponsVal) {
        this.couponsVal = couponsVal;
    }

    public double getCouponsLimitPrice() {
        return couponsLimitPrice;
    }

    public void setCouponsLimitPrice(double couponsLimitPrice) {
        this.couponsLimitPrice = couponsLimitPrice;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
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

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserGetDtm() {
        return userGetDtm;
    }

    public void setUserGetDtm(String userGetDtm) {
        this.userGetDtm = userGetDtm;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCouponsUseDtm() {
        return couponsUseDtm;
    }

    public void setCouponsUseDtm(String couponsUseDtm) {
        this.couponsUseDtm = couponsUseDtm;
    }

    /**
     * The accessor names keep the field spelling statusCod.
     */
    public int getStatusCod() {
        return statusCod;
    }

    public void setStatusCod(int statusCod) {
        this.statusCod = statusCod;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(String createdDtm) {
        this.createdDtm = createdDtm;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public int getCouponsLimit() {
        return couponsLimit;
    }

    public void setCouponsLimit(int couponsLimit) {
        this.couponsLimit = couponsLimit;
    }

    public String getCouponsLimitNote() {
        return couponsLimitNote;
    }

    public void setCouponsLimitNote(String couponsLimitNote) {
        this.couponsLimitNote = couponsLimitNote;
    }

    public String getCouponsGoodsList() {
        return couponsGoodsList;
    }

    public void setCouponsGoodsList(String couponsGoodsList) {
        this.couponsGoodsList = couponsGoodsList;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public List<CouponGood> getCouponsGoods() {
        return couponsGoods;
    }

    public void setCouponsGoods(List<CouponGood> couponsGoods) {
        this.couponsGoods = couponsGoods;
    }

    /**
     * isCheck and setCheck follow bean naming for a boolean property named check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the constructor's read order and ignores flags; strings may be null.
     * Changing the order, type or count here without matching the constructor shifts every read
     * that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(couponsItemId);
        dest.writeLong(couponsId);
        dest.writeString(couponsCode);
        dest.writeInt(couponsType);
        dest.writeDouble(couponsVal);
        dest.writeDouble(couponsLimitPrice);
        dest.writeInt(dayLimit);
        dest.writeString(beginDay);
        dest.writeString(endDay);
        dest.writeInt(dayNumber);
        dest.writeLong(userId);
        dest.writeString(userGetDtm);
        dest.writeLong(orderId);
        dest.writeString(orderCode);
        dest.writeString(couponsUseDtm);
        dest.writeInt(statusCod);
        dest.writeString(comments);
        dest.writeString(createdDtm);
        dest.writeString(couponsName);
        dest.writeInt(couponsLimit);
        dest.writeString(couponsLimitNote);
        dest.writeString(couponsGoodsList);
        dest.writeLong(shopId);
        // Writes the list size, or a null marker, followed by each CouponGood through its own
        // writeToParcel.
        dest.writeTypedList(couponsGoods);
        // The boolean is stored as one byte, 1 or 0, after all other fields.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
