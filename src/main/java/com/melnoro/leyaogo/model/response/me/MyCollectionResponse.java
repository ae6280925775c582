/*
 * Holds one entry of a saved-goods list with its shop, goods, stock, price and sku details. It
 * implements both Parcelable and Serializable, so the same object can go into a Bundle or through
 * Java serialization. CREATOR hands a Parcel to the protected constructor, which reads thirty-four
 * values in a fixed order, and writeToParcel writes the same thirty-four in the same order. That
 * shared order, not the order in which fields are declared, is what the two sides must agree on.
 * Beyond parceling, the class is getters and setters only.
 */
package com.melnoro.leyaogo.model.response.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 我的收藏列表
 */

public class MyCollectionResponse implements Parcelable,Serializable {

    private long enshrineId;
    private long userId;
    private long supplierId;
    private int enshrineType;
    private long shopId;
    private long goodsId;
    /**
     * goodsSkuId and selectedSkuId are ints, while goodsId and the other ids are longs. Comparing
     * a sku id with a long id widens the int, and storing a long id here needs an explicit
     * narrowing cast.
     */
    private int goodsSkuId;
    /**
     * mPrice, skuMPrice, skuPrice and price are four separate doubles. Nothing here derives one
     * from another or chooses which one to show.
     */
    private double mPrice;
    private double skuMPrice;
    private double skuPrice;
    private int selectedSkuId;
    /**
     * sku and skuMap are typed lists. Their setters keep the caller's list reference rather than a
     * copy, and both lists are null until set.
     */
    private List<SkuEntity> sku;
    private List<SkuMapEntity> skuMap;

    public long getEnshrineId() {
        return enshrineId;
    }

    public void setEnshrineId(long enshrineId) {
        this.enshrineId = enshrineId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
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

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(int goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public double getMPrice() {
        return mPrice;
    }

    public void setMPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    public double getSkuMPrice() {
        return skuMPrice;
    }

    public void setSkuMPrice(double skuMPrice) {
        this.skuMPrice = skuMPrice;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(int selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    public List<SkuEntity> getSku() {
        return sku;
    }

    public void setSku(List<SkuEntity> sku) {
        this.sku = sku;
    }

    public List<SkuMapEntity> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(List<SkuMapEntity> skuMap) {
        this.skuMap = skuMap;
    }

    /**
     * This is the only constructor declared, so no no-arg constructor exists. The reads must
     * mirror writeToParcel exactly: five longs and two ints for the ids and types first, then
     * goods strings, stock ints, prices and shop strings. For example, changing readInt for
     * enshrineType to readLong would read shopId from the wrong position and shift every read
     * after it.
     */
    protected MyCollectionResponse(Parcel in) {
        enshrineId = in.readLong();
        userId = in.readLong();
        supplierId = in.readLong();
        enshrineType = in.readInt();
        shopId = in.readLong();
        goodsId = in.readLong();
        goodsSkuId = in.readInt();
        // From here on, each String read can return null whenever null was written for that field.
        setSign = in.readString();
        comments = in.readString();
        goodsClassify = in.readInt();
        goodsType = in.readInt();
        goodsName = in.readString();
        goodsFullName = in.readString();
        goodsPic = in.readString();
        goodsDesc = in.readString();
        goodsSign = in.readString();
        unit = in.readString();
        stockType = in.readInt();
        stockNumber = in.readInt();
        // mPrice and price are read in the middle of the sequence, while skuMPrice and skuPrice
        // come last. writeToParcel keeps the same split.
        mPrice = in.readDouble();
        price = in.readDouble();
        isHot = in.readInt();
        isMyself = in.readInt();
        shopName = in.readString();
        shopKeywords = in.readString();
        shopLogo = in.readString();
        goodsSn = in.readString();
        goodsSkuName = in.readString();
        goodsSkuFullName = in.readString();
        itemIds = in.readString();
        itemVals = in.readString();
        goodsActivitySign = in.readString();
        skuMPrice = in.readDouble();
        skuPrice = in.readDouble();
    }

    /**
     * Android looks this field up by name when unparceling. newArray supplies a typed array of the
     * requested size.
     */
    public static final Creator<MyCollectionResponse> CREATOR = new Creator<MyCollectionResponse>() {
        @Override
        public MyCollectionResponse createFromParcel(Parcel in) {
            return new MyCollectionResponse(in);
        }

        @Override
        public MyCollectionResponse[] newArray(int size) {
            return new MyCollectionResponse[size];
        }
    };

    public int getEnshrineType() {
        return enshrineType;
    }

    public void setEnshrineType(int enshrineType) {
        this.enshrineType = enshrineType;
    }

    public String getSetSign() {
        return setSign;
    }

    public void setSetSign(String setSign) {
        this.setSign = setSign;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getGoodsClassify() {
        return goodsClassify;
    }

    public void setGoodsClassify(int goodsClassify) {
        this.goodsClassify = goodsClassify;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsFullName() {
        return goodsFullName;
    }

    public void setGoodsFullName(String goodsFullName) {
        this.goodsFullName = goodsFullName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(int isMyself) {
        this.isMyself = isMyself;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopKeywords() {
        return shopKeywords;
    }

    public void setShopKeywords(String shopKeywords) {
        this.shopKeywords = shopKeywords;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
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

    /**
     * This second block holds most of the goods and shop fields that cross the parcel. Its Strings
     * start as null until a setter or the Parcel constructor fills them, and its ints and doubles
     * start at 0.
     */
    private String setSign;
    private String comments;
    private String goodsActivitySign;
    private int goodsClassify;
    private int goodsType;
    private String goodsName;
    private String goodsFullName;
    private String goodsPic;
    private String goodsDesc;
    private String goodsSign;
    private String unit;
    private int stockType;
    private int stockNumber;
    /**
     * price is kept apart from mPrice. Both are doubles and both are written to and read from the
     * parcel.
     */
    private double price;
    private int isHot;
    private int isMyself;
    private String shopName;
    private String shopKeywords;
    private String shopLogo;
    private String goodsSn;
    /**
     * goodsSkuName, goodsSkuFullName, itemIds and itemVals are plain Strings, and nothing here
     * parses or splits them.
     */
    private String goodsSkuName;
    private String goodsSkuFullName;
    private String itemIds;
    private String itemVals;

    public String getGoodsActivitySign() {
        return goodsActivitySign;
    }

    public void setGoodsActivitySign(String goodsActivitySign) {
        this.goodsActivitySign = goodsActivitySign;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns 0 because only primitives and Strings are written, so no file descriptors travel in
     * the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field reaches the other side of a parcel only if it is written here and read in the
     * constructor at the same index. Writing it at any other position offsets every read that
     * follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(enshrineId);
        dest.writeLong(userId);
        dest.writeLong(supplierId);
        dest.writeInt(enshrineType);
        dest.writeLong(shopId);
        dest.writeLong(goodsId);
        dest.writeInt(goodsSkuId);
        dest.writeString(setSign);
        dest.writeString(comments);
        dest.writeInt(goodsClassify);
        dest.writeInt(goodsType);
        dest.writeString(goodsName);
        dest.writeString(goodsFullName);
        dest.writeString(goodsPic);
        dest.writeString(goodsDesc);
        dest.writeString(goodsSign);
        dest.writeString(unit);
        dest.writeInt(stockType);
        dest.writeInt(stockNumber);
        dest.writeDouble(mPrice);
        dest.writeDouble(price);
        dest.writeInt(isHot);
        dest.writeInt(isMyself);
        dest.writeString(shopName);
        dest.writeString(shopKeywords);
        dest.writeString(shopLogo);
        dest.writeString(goodsSn);
        dest.writeString(goodsSkuName);
        dest.writeString(goodsSkuFullName);
        dest.writeString(itemIds);
        dest.writeString(itemVals);
        dest.writeString(goodsActivitySign);
        dest.writeDouble(skuMPrice);
        dest.writeDouble(skuPrice);
    }

}
