/*
 * Holds one goods entry of a coupon (four long ids, a sort index and a comment string) and carries
 * it through a Parcel. CanUseCoupon parcels a list of these, using CREATOR and writeToParcel for
 * each item.
 */
package com.melnoro.leyaogo.model.response.Coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponGood implements Parcelable{

    private long couponsGoodsId;
    private long couponsId;
    private long goodsId;
    private long goodsSkuId;
    private int sortIndex;
    private String comments;

    /**
     * The only constructor, and it is protected, so code outside the package builds instances
     * through CREATOR. It reads four longs, an int and a string in write order.
     */
    protected CouponGood(Parcel in) {
        couponsGoodsId = in.readLong();
        couponsId = in.readLong();
        goodsId = in.readLong();
        goodsSkuId = in.readLong();
        sortIndex = in.readInt();
        comments = in.readString();
    }

    public static final Creator<CouponGood> CREATOR = new Creator<CouponGood>() {
        @Override
        public CouponGood createFromParcel(Parcel in) {
            return new CouponGood(in);
        }

        @Override
        public CouponGood[] newArray(int size) {
            return new CouponGood[size];
        }
    };

    public long getCouponsGoodsId() {
        return couponsGoodsId;
    }

    public void setCouponsGoodsId(long couponsGoodsId) {
        this.couponsGoodsId = couponsGoodsId;
    }

    public long getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(long couponsId) {
        this.couponsId = couponsId;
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

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same six values in the order the constructor reads them. CanUseCoupon reads its
     * isCheck right after the last item, so any mismatch here also corrupts the enclosing coupon.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(couponsGoodsId);
        dest.writeLong(couponsId);
        dest.writeLong(goodsId);
        dest.writeLong(goodsSkuId);
        dest.writeInt(sortIndex);
        dest.writeString(comments);
    }
}
