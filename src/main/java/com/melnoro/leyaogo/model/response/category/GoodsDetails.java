/*
 * Holds the full detail record for one product, including pricing, stock, sales counts, activity
 * data, SKU and file lists and review data, and makes it passable between Android components as a
 * Parcelable. writeToParcel emits 44 int, long, double and String values in a fixed order, and
 * CREATOR hands the parcel to the protected constructor, which reads them back in exactly that
 * order. The five fields goodsFile, goodsProperty, skuMap, sku and goodVoucher are not part of
 * that sequence, so an instance rebuilt from a parcel has all of them null and only the scalar and
 * string fields restored.
 */
package com.melnoro.leyaogo.model.response.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Setters store values with no validation, and list getters return the stored list itself, so
 * callers share and can mutate it.
 */
public class GoodsDetails implements Parcelable {

    /**
     * These lists live only on the in-memory instance; callers that need them after a parcel round
     * trip must set them again.
     */
    private List<GoodsFileEntity> goodsFile;
    /**
     * Declared with a wildcard element type, so code using the getter can read elements only as
     * Object and cannot add anything except null.
     */
    private List<?> goodsProperty;
    private List<SkuMapEntity> skuMap;
    private List<SkuEntity> sku;
    //好评率
    private String praiseRate;
    //商品评论
    private GoodsCommentResponse goodVoucher;

    /**
     * rechargeNote and rechargeCardNote are parceled right after stockStatus, in that order.
     */
    private String rechargeNote;

    private String rechargeCardNote;

    /**
     * Parceled as a String near the end, between praiseRate and grouponActivityId.
     */
    private String strVal1;

    /**
     * activitySign, activityId, activityName and activityType are written in declaration order,
     * alternating String and int writes, so their read calls must keep the same types in the same
     * sequence.
     */
    private String activitySign;

    private int activityId;

    private String activityName;

    private int activityType;

    /**
     * These accessors appear before the grouponActivityId field declared further down; Java
     * resolves fields anywhere in the class, so the position has no effect.
     */
    public int getGrouponActivityId() {
        return grouponActivityId;
    }

    public void setGrouponActivityId(int grouponActivityId) {
        this.grouponActivityId = grouponActivityId;
    }

    //商品ID
    private int goodsId;
    //供应商
    private int supplierId;
    //默认选中的SKU_ID
    private int goodsSkuId;
    /**
     * Kept separately from goodsSkuId; no code here ties the two, so setting one leaves the other
     * unchanged. Both are parceled, goodsSkuId first.
     */
    private int selectedSkuId;
    private int shopId;
    //分类ID
    private int classifyId;
    /**
     * Parceled right after classifyId and before brandId.
     */
    private int customClassifyId;
    //品牌ID
    private int brandId;
    //商品分类
    private int goodsClassify;
    //商品类型
    private int goodsType;
    //商品编码
    private String goodsSn;
    //商品名称
    private String goodsName;
    //商品全称
    private String goodsFullName;
    //商品首图
    private String goodsPic;
    //商品描述
    private String goodsDesc;
    //商品标识
    private String goodsSign;
    //商品单位
    private String unit;
    //库存类型
    private int stockType;
    //库存
    private int stockNumber;
    //预警库存
    private int stockWarn;
    //商品原价
    private double mPrice;
    //商品销售价
    private double price;
    //限购数量
    private int limitNumber;
    //排序
    private int sortIndex;
    //是否热销
    private int isHot;
    //收藏数
    private int enshrineNumber;
    //销售数
    private int saleNumber;
    //评论数
    private int voucherNumber;
    /**
     * Parceled just before saleDtm; saleDtm is the only long in the sequence and uses writeLong
     * and readLong.
     */
    private int saleTimeType;
    //销售时间
    private long saleDtm;
    //状态
    private int statusCode;
    //删除标识
    private int deleteFlag;
    /**
     * comments, isEnshrine and stockStatus follow deleteFlag in the parcel as String, int, int.
     */
    private String comments;
    private int isEnshrine;
    private int stockStatus;

    /**
     * Written and read last; the parcel ends here, so any value appended must be added after it in
     * both writeToParcel and the constructor.
     */
    private int grouponActivityId;

    /**
     * The accessors are named after GoodsCommentResponse but read and write the field goodVoucher.
     * That value is not parceled and is null on an instance created by CREATOR.
     */
    public GoodsCommentResponse getGoodsCommentResponse() {
        return goodVoucher;
    }

    public void setGoodsCommentResponse(GoodsCommentResponse goodsCommentResponse) {
        this.goodVoucher = goodsCommentResponse;
    }

    public String getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(String activitySign) {
        this.activitySign = activitySign;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public void setStrVal1(String strVal1) {
        this.strVal1 = strVal1;
    }

    public String getRechargeNote() {
        return rechargeNote;
    }

    public void setRechargeNote(String rechargeNote) {
        this.rechargeNote = rechargeNote;
    }

    public String getRechargeCardNote() {
        return rechargeCardNote;
    }

    public void setRechargeCardNote(String rechargeCardNote) {
        this.rechargeCardNote = rechargeCardNote;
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

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(int goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(int selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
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

    public int getStockWarn() {
        return stockWarn;
    }

    public void setStockWarn(int stockWarn) {
        this.stockWarn = stockWarn;
    }

    /**
     * The getter name capitalizes the m of mPrice. mPrice and price are doubles, so fractional
     * amounts carry binary floating-point rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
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

    /**
     * saleDtm is held as the long it was given; nothing here converts it to a date.
     */
    public long getSaleDtm() {
        return saleDtm;
    }

    public void setSaleDtm(long saleDtm) {
        this.saleDtm = saleDtm;
    }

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

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public List<?> getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(List<?> goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public List<GoodsFileEntity> getGoodsFile() {
        return goodsFile;
    }

    public void setGoodsFile(List<GoodsFileEntity> goodsFile) {
        this.goodsFile = goodsFile;
    }

    public List<SkuMapEntity> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(List<SkuMapEntity> skuMap) {
        this.skuMap = skuMap;
    }

    public List<SkuEntity> getSku() {
        return sku;
    }

    public void setSku(List<SkuEntity> sku) {
        this.sku = sku;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The parcel has no field names, only this sequence: ten ints, seven strings, three ints, two
     * doubles, seven ints, one long, then a mix of ints and strings ending with grouponActivityId,
     * 44 values in all; the constructor must read the same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeInt(this.supplierId);
        dest.writeInt(this.goodsSkuId);
        dest.writeInt(this.selectedSkuId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.classifyId);
        dest.writeInt(this.customClassifyId);
        dest.writeInt(this.brandId);
        dest.writeInt(this.goodsClassify);
        dest.writeInt(this.goodsType);
        // writeString accepts null and the matching readString returns null, so unset strings
        // survive the round trip as null.
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsFullName);
        dest.writeString(this.goodsPic);
        dest.writeString(this.goodsDesc);
        dest.writeString(this.goodsSign);
        dest.writeString(this.unit);
        dest.writeInt(this.stockType);
        dest.writeInt(this.stockNumber);
        dest.writeInt(this.stockWarn);
        // Each double takes eight bytes; reading either one with readInt would misalign every
        // value after it.
        dest.writeDouble(this.mPrice);
        dest.writeDouble(this.price);
        dest.writeInt(this.limitNumber);
        dest.writeInt(this.sortIndex);
        dest.writeInt(this.isHot);
        dest.writeInt(this.enshrineNumber);
        dest.writeInt(this.saleNumber);
        dest.writeInt(this.voucherNumber);
        dest.writeInt(this.saleTimeType);
        // The only long in the sequence, paired with readLong in the constructor.
        dest.writeLong(this.saleDtm);
        dest.writeInt(this.statusCode);
        dest.writeInt(this.deleteFlag);
        dest.writeString(this.comments);
        dest.writeInt(this.isEnshrine);
        dest.writeInt(this.stockStatus);
        dest.writeString(this.rechargeNote);
        dest.writeString(this.rechargeCardNote);
        dest.writeString(this.activitySign);
        dest.writeInt(this.activityId);
        dest.writeString(this.activityName);
        dest.writeInt(this.activityType);
        dest.writeString(this.praiseRate);
        dest.writeString(this.strVal1);
        dest.writeInt(this.grouponActivityId);
    }

    // Reads fields in the same order writeToParcel writes them
    protected GoodsDetails(Parcel in) {
        // If one read here is moved, later fields get a neighbour's data: swapping goodsId and
        // supplierId, for example, silently exchanges their values because both are ints, while
        // misplacing a String read corrupts everything read after it.
        this.goodsId = in.readInt();
        this.supplierId = in.readInt();
        this.goodsSkuId = in.readInt();
        this.selectedSkuId = in.readInt();
        this.shopId = in.readInt();
        this.classifyId = in.readInt();
        this.customClassifyId = in.readInt();
        this.brandId = in.readInt();
        this.goodsClassify = in.readInt();
        this.goodsType = in.readInt();
        this.goodsSn = in.readString();
        this.goodsName = in.readString();
        this.goodsFullName = in.readString();
        this.goodsPic = in.readString();
        this.goodsDesc = in.readString();
        this.goodsSign = in.readString();
        this.unit = in.readString();
        this.stockType = in.readInt();
        this.stockNumber = in.readInt();
        this.stockWarn = in.readInt();
        // mPrice is read before price, matching the write order; swapping them would exchange the
        // two prices with no error, since both are doubles.
        this.mPrice = in.readDouble();
        this.price = in.readDouble();
        this.limitNumber = in.readInt();
        this.sortIndex = in.readInt();
        this.isHot = in.readInt();
        this.enshrineNumber = in.readInt();
        this.saleNumber = in.readInt();
        this.voucherNumber = in.readInt();
        this.saleTimeType = in.readInt();
        this.saleDtm = in.readLong();
        this.statusCode = in.readInt();
        this.deleteFlag = in.readInt();
        this.comments = in.readString();
        this.isEnshrine = in.readInt();
        this.stockStatus = in.readInt();
        this.rechargeNote = in.readString();
        this.rechargeCardNote = in.readString();
        this.activitySign = in.readString();
        this.activityId = in.readInt();
        this.activityName = in.readString();
        this.activityType = in.readInt();
        this.praiseRate = in.readString();
        this.strVal1 = in.readString();
        this.grouponActivityId = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances; createFromParcel defers
     * to the constructor so all read logic stays there.
     */
    public static final Parcelable.Creator<GoodsDetails> CREATOR = new Parcelable.Creator<GoodsDetails>() {
        @Override
        public GoodsDetails createFromParcel(Parcel source) {
            return new GoodsDetails(source);
        }

        @Override
        public GoodsDetails[] newArray(int size) {
            // Allocates only; each slot is null until the framework fills it.
            return new GoodsDetails[size];
        }
    };
}
