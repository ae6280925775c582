/*
 * Carries one SKU's ids, names, item id and value strings, two prices, sale and stock counts and
 * status ints, and moves it between Android components as a Parcelable. writeToParcel writes the
 * fields in one fixed order and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order; since a Parcel stores values by position only, the two lists must stay
 * aligned.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSKU implements Parcelable {

    private long goodsSkuId;
    private long goodsId;
    private String goodsSn;
    private String goodsSkuName;
    private String goodsSkuFullName;
    private String itemIds;
    private String itemVals;
    private double mPrice;
    private double price;
    private int saleNumber;
    private int stockNumber;
    private int statusCode;
    private int deleteFlag;
    private int stockStatus;
    private String comments;

    /**
     * The only declared constructor, so there is no no-argument one; outside this package and
     * subclasses, instances come from CREATOR. Reads go two longs, five strings, two doubles, five
     * ints, then one string, type for type with writeToParcel.
     */
    protected GoodsSKU(Parcel in) {
        goodsSkuId = in.readLong();
        goodsId = in.readLong();
        goodsSn = in.readString();
        goodsSkuName = in.readString();
        goodsSkuFullName = in.readString();
        itemIds = in.readString();
        itemVals = in.readString();
        // If only this side read price before mPrice, a SKU written with mPrice 59.0 and price
        // 39.0 would come back with the two swapped, and no error is raised.
        mPrice = in.readDouble();
        price = in.readDouble();
        saleNumber = in.readInt();
        stockNumber = in.readInt();
        statusCode = in.readInt();
        deleteFlag = in.readInt();
        stockStatus = in.readInt();
        // Parcel.readString returns null where a null was written, so null strings round-trip.
        comments = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named so.
     */
    public static final Creator<GoodsSKU> CREATOR = new Creator<GoodsSKU>() {
        @Override
        public GoodsSKU createFromParcel(Parcel in) {
            return new GoodsSKU(in);
        }

        // Used by Parcel to build arrays of this type; every slot starts null.
        @Override
        public GoodsSKU[] newArray(int size) {
            return new GoodsSKU[size];
        }
    };

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; the write order here is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(goodsSkuId);
        dest.writeLong(goodsId);
        dest.writeString(goodsSn);
        dest.writeString(goodsSkuName);
        dest.writeString(goodsSkuFullName);
        dest.writeString(itemIds);
        dest.writeString(itemVals);
        dest.writeDouble(mPrice);
        dest.writeDouble(price);
        dest.writeInt(saleNumber);
        dest.writeInt(stockNumber);
        dest.writeInt(statusCode);
        dest.writeInt(deleteFlag);
        dest.writeInt(stockStatus);
        dest.writeString(comments);
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSkuFullName() {
        return goodsSkuFullName;
    }

    public void setGoodsSkuFullName(String goodsSkuFullName) {
        this.goodsSkuFullName = goodsSkuFullName;
    }

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public String getItemVals() {
        return itemVals;
    }

    public void setItemVals(String itemVals) {
        this.itemVals = itemVals;
    }

    public double getMPrice() {
        return mPrice;
    }

    public void setMPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    /**
     * statusCode, deleteFlag and stockStatus are raw ints; nothing here gives their values
     * meaning.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

}
