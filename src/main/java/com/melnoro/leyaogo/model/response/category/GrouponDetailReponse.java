/*
 * Holds the details of one groupon activity for a goods item: activity, goods and SKU ids, names
 * and texts, sale, leader and member prices, begin and end strings, counts, and lists of activity
 * type items and goods files. The class implements Serializable and has only accessors, so each
 * value is exactly what was set or deserialized, with no checks or derived fields. The nested
 * ActivityTypeItemListEntity describes one activity type item and adds a per-item check flag and a
 * buyNumber.
 */
package com.melnoro.leyaogo.model.response.category;

import java.io.Serializable;
import java.util.List;

public class GrouponDetailReponse implements Serializable {

    /**
     * Ids here are long, while GoodsInfo and GoodsFileEntity store goods and SKU ids as int.
     * Copying an id from here into those classes needs a narrowing cast.
     */
    private long activityId;
    private long goodsId;
    private String goodsName;
    /**
     * The SKU members here are spelled goodSku (getGoodSkuId, getGoodSkuName), not goodsSku as in
     * the other classes. Name-based mapping has to use this spelling.
     */
    private long goodSkuId;
    private String activityName;
    /**
     * checkItem is a single ActivityTypeItemListEntity held apart from activityTypeItemList.
     * Nothing in this class keeps it equal to an entry of that list, or in step with the entries'
     * isCheck flags.
     */
    private ActivityTypeItemListEntity checkItem;
    private String goodsPic;
    private String goodsDesc;
    private double salePrice;
    private double leaderPrice;
    private double memberPrice;
    private int memberCount;
    /**
     * beginDtm and endDtm are stored as strings. The class never parses or compares them.
     */
    private String beginDtm;
    private String endDtm;
    private int limitNumber;
    private int isEnshrine;
    private int saleNumber;
    private String goodsSign;
    private List<ActivityTypeItemListEntity> activityTypeItemList;
    /**
     * goodsProperty is typed List<Object>. If any element is not Serializable, Java serialization
     * of the whole object fails with NotSerializableException.
     */
    private List<Object> goodsProperty;
    private List<GoodsFileEntity> goodsFile;
    private long shopId;
    private String strVal1;
    private double skuPrice;
    private String goodSkuName;
    private String praiseRate;
    private int voucherNumber;
    /**
     * This object only serializes while this field is null or holds a Serializable value. The same
     * rule applies to every element of the lists above.
     */
    private GoodsCommentResponse goodsCommentResponse;

    public String getGoodSkuName() {
        return goodSkuName;
    }

    public void setGoodSkuName(String goodSkuName) {
        this.goodSkuName = goodSkuName;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public void setStrVal1(String strVal1) {
        this.strVal1 = strVal1;
    }

    public ActivityTypeItemListEntity getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(ActivityTypeItemListEntity checkItem) {
        this.checkItem = checkItem;
    }

    public int getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public GoodsCommentResponse getGoodsCommentResponse() {
        return goodsCommentResponse;
    }

    public void setGoodsCommentResponse(GoodsCommentResponse goodsCommentResponse) {
        this.goodsCommentResponse = goodsCommentResponse;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(long goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getLeaderPrice() {
        return leaderPrice;
    }

    public void setLeaderPrice(double leaderPrice) {
        this.leaderPrice = leaderPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getBeginDtm() {
        return beginDtm;
    }

    public void setBeginDtm(String beginDtm) {
        this.beginDtm = beginDtm;
    }

    public String getEndDtm() {
        return endDtm;
    }

    public void setEndDtm(String endDtm) {
        this.endDtm = endDtm;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public int getIsEnshrine() {
        return isEnshrine;
    }

    public void setIsEnshrine(int isEnshrine) {
        this.isEnshrine = isEnshrine;
    }

    public List<ActivityTypeItemListEntity> getActivityTypeItemList() {
        return activityTypeItemList;
    }

    public void setActivityTypeItemList(List<ActivityTypeItemListEntity> activityTypeItemList) {
        this.activityTypeItemList = activityTypeItemList;
    }

    public List<Object> getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(List<Object> goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public List<GoodsFileEntity> getGoodsFile() {
        return goodsFile;
    }

    public void setGoodsFile(List<GoodsFileEntity> goodsFile) {
        this.goodsFile = goodsFile;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing GrouponDetailReponse and
     * can be serialized on its own.
     */
    public static class ActivityTypeItemListEntity implements Serializable {

        private long itemId;
        private String itemName;
        private String itemDesc;

        /**
         * isCheck starts out false. Its accessors, isCheck() and setCheck(), give it the JavaBeans
         * property name check rather than isCheck.
         */
        private boolean isCheck;

        /**
         * buyNumber starts at 0. Its setter stores any int, including negative values, with no
         * bounds check.
         */
        private int buyNumber;

        public boolean isCheck() {
            return isCheck;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }
    }
}
