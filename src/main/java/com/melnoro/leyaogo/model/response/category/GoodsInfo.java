/*
 * Holds one goods item together with the fields of one SKU, and lets Android pass it between
 * components as a Parcelable. The getters and setters only read and write fields. The Parcel
 * constructor and writeToParcel form a pair that must stay in step, because a parcel stores no
 * field names and values come back purely by position. CREATOR rebuilds an instance by calling
 * that constructor. The two lists and the two activity sign strings are not written to the parcel,
 * so a rebuilt copy holds null for them.
 */
package com.melnoro.leyaogo.model.response.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsInfo implements Parcelable {

    private int goodsId;
    private int supplierId;
    private int shopId;
    private int classifyId;
    private int customClassifyId;
    private int brandId;
    private int goodsClassify;
    private int goodsType;
    private String goodsSn;
    private String goodsName;
    private String goodsFullName;
    private String goodsPic;
    private String goodsDesc;
    private String unit;
    private int stockType;
    private int stockNumber;
    private  int stockWarn;
    /**
     * getmPrice is an int field, separate from the double mPrice two lines below. Its accessors
     * are getGetmPrice and setGetmPrice, while getMPrice returns the double mPrice.
     */
    private int getmPrice;
    private int stockStatus;
    /**
     * The four prices (price, mPrice, skuMPrice, skuPrice) are doubles written with writeDouble,
     * so their exact binary value survives a parcel round trip.
     */
    private double price;
    private double mPrice;
    private int limitNumber;
    private int sortIndex;
    private int isHot;
    private int enshrineNumber;
    private int saleNumber;
    private int voucherNumber;
    private int saleTimeType;
    private String saleDtm;
    private String goodsSign;
    private String comments;
    private int isEnshrine;
    /**
     * From here to skuJson the fields describe one SKU. Nothing in the class keeps them consistent
     * with goodsId or with the sku list.
     */
    private int goodsSkuId;
    private String goodsSkuName;
    private String goodsSkuFullName;
    private String itemIds;
    private String itemVals;
    private double skuMPrice;
    private double skuPrice;
    private int skuStockNumber;
    private int skuSaleNumber;
    private String skuJson;
    /**
     * selectedSkuId is declared here, but it is the last value written in writeToParcel and the
     * last read in the constructor. What counts is its place in the parcel order, not its place in
     * this field list.
     */
    private int selectedSkuId;
    /**
     * sku and skuMap are never parceled. After createFromParcel both are null, whatever they held
     * in the original.
     */
    private List<SkuEntity> sku;
    private List<SkuMapEntity> skuMap;
    /**
     * Like the two lists above, activitySign and goodsActivitySign are left out of the parcel and
     * come back null in a rebuilt copy.
     */
    private String activitySign;
    private String goodsActivitySign;

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(int selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getCustomClassifyId() {
        return customClassifyId;
    }

    public void setCustomClassifyId(int customClassifyId) {
        this.customClassifyId = customClassifyId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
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

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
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

    public int getStockWarn() {
        return stockWarn;
    }

    public void setStockWarn(int stockWarn) {
        this.stockWarn = stockWarn;
    }

    public int getGetmPrice() {
        return getmPrice;
    }

    public void setGetmPrice(int getmPrice) {
        this.getmPrice = getmPrice;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getEnshrineNumber() {
        return enshrineNumber;
    }

    public void setEnshrineNumber(int enshrineNumber) {
        this.enshrineNumber = enshrineNumber;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public int getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public int getSaleTimeType() {
        return saleTimeType;
    }

    public void setSaleTimeType(int saleTimeType) {
        this.saleTimeType = saleTimeType;
    }

    public String getSaleDtm() {
        return saleDtm;
    }

    public void setSaleDtm(String saleDtm) {
        this.saleDtm = saleDtm;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIsEnshrine() {
        return isEnshrine;
    }

    public void setIsEnshrine(int isEnshrine) {
        this.isEnshrine = isEnshrine;
    }

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(int goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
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

    public int getSkuStockNumber() {
        return skuStockNumber;
    }

    public void setSkuStockNumber(int skuStockNumber) {
        this.skuStockNumber = skuStockNumber;
    }

    public int getSkuSaleNumber() {
        return skuSaleNumber;
    }

    public void setSkuSaleNumber(int skuSaleNumber) {
        this.skuSaleNumber = skuSaleNumber;
    }

    public String getSkuJson() {
        return skuJson;
    }

    public void setSkuJson(String skuJson) {
        this.skuJson = skuJson;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object. It is null until setSku runs.
     */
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
     * Returns the double field mPrice, not the int getmPrice. The two are stored and parceled
     * independently.
     */
    public double getMPrice() {
        return mPrice;
    }

    public void setMPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, using readInt, readString or
     * readDouble to match each write. Reading a value out of place, or skipping one, shifts every
     * later value; for example, swapping the price and mPrice reads would give each field the
     * other's amount. Because this is the only declared constructor, Java adds no implicit
     * no-argument constructor.
     */
    protected GoodsInfo(Parcel in) {
        goodsId = in.readInt();
        supplierId = in.readInt();
        shopId = in.readInt();
        classifyId = in.readInt();
        customClassifyId = in.readInt();
        brandId = in.readInt();
        goodsClassify = in.readInt();
        goodsType = in.readInt();
        // readString returns null wherever writeString was given null, so null strings survive the
        // round trip unchanged.
        goodsSn = in.readString();
        goodsName = in.readString();
        goodsFullName = in.readString();
        goodsPic = in.readString();
        goodsDesc = in.readString();
        unit = in.readString();
        stockType = in.readInt();
        stockNumber = in.readInt();
        stockWarn = in.readInt();
        // The int getmPrice is read here, between stockWarn and stockStatus, matching
        // writeToParcel. The double mPrice is read separately, right after price.
        getmPrice = in.readInt();
        stockStatus = in.readInt();
        price = in.readDouble();
        mPrice = in.readDouble();
        limitNumber = in.readInt();
        sortIndex = in.readInt();
        isHot = in.readInt();
        enshrineNumber = in.readInt();
        saleNumber = in.readInt();
        voucherNumber = in.readInt();
        saleTimeType = in.readInt();
        saleDtm = in.readString();
        goodsSign = in.readString();
        comments = in.readString();
        isEnshrine = in.readInt();
        goodsSkuId = in.readInt();
        goodsSkuName = in.readString();
        goodsSkuFullName = in.readString();
        itemIds = in.readString();
        itemVals = in.readString();
        skuMPrice = in.readDouble();
        skuPrice = in.readDouble();
        skuStockNumber = in.readInt();
        skuSaleNumber = in.readInt();
        skuJson = in.readString();
        // The last value read, matching the last writeInt in writeToParcel. Any new parceled field
        // has to be added at the same position on both sides.
        selectedSkuId=in.readInt();
    }

    /**
     * Writes 43 values (every field except sku, skuMap, activitySign and goodsActivitySign) in a
     * fixed order that the Parcel constructor mirrors. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeInt(supplierId);
        dest.writeInt(shopId);
        dest.writeInt(classifyId);
        dest.writeInt(customClassifyId);
        dest.writeInt(brandId);
        dest.writeInt(goodsClassify);
        dest.writeInt(goodsType);
        // writeString accepts null, so string fields that were never set need no check before
        // writing.
        dest.writeString(goodsSn);
        dest.writeString(goodsName);
        dest.writeString(goodsFullName);
        dest.writeString(goodsPic);
        dest.writeString(goodsDesc);
        dest.writeString(unit);
        dest.writeInt(stockType);
        dest.writeInt(stockNumber);
        dest.writeInt(stockWarn);
        dest.writeInt(getmPrice);
        dest.writeInt(stockStatus);
        dest.writeDouble(price);
        dest.writeDouble(mPrice);
        dest.writeInt(limitNumber);
        dest.writeInt(sortIndex);
        dest.writeInt(isHot);
        dest.writeInt(enshrineNumber);
        dest.writeInt(saleNumber);
        dest.writeInt(voucherNumber);
        dest.writeInt(saleTimeType);
        dest.writeString(saleDtm);
        dest.writeString(goodsSign);
        dest.writeString(comments);
        dest.writeInt(isEnshrine);
        dest.writeInt(goodsSkuId);
        dest.writeString(goodsSkuName);
        dest.writeString(goodsSkuFullName);
        dest.writeString(itemIds);
        dest.writeString(itemVals);
        dest.writeDouble(skuMPrice);
        dest.writeDouble(skuPrice);
        dest.writeInt(skuStockNumber);
        dest.writeInt(skuSaleNumber);
        // skuJson is carried as an opaque string. Nothing in this class parses it or checks it
        // against the sku or skuMap lists.
        dest.writeString(skuJson);
        dest.writeInt(selectedSkuId);
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors. That is accurate,
     * since only ints, doubles and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds GoodsInfo
     * objects from a parcel. Renaming it, or making it non-static, breaks unparceling.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    public String getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(String activitySign) {
        this.activitySign = activitySign;
    }

    public String getGoodsActivitySign() {
        return goodsActivitySign;
    }

    public void setGoodsActivitySign(String goodsActivitySign) {
        this.goodsActivitySign = goodsActivitySign;
    }
}
