/*
 * View model for one goods card in a home topic list. The 19-argument constructor fills it in one
 * step. Afterwards only `goodSkuId` and `selectSkuId` can change, through their setters, for
 * example when a different SKU is picked. Prices are kept as display Strings. The SKU and SKU-map
 * lists hold the references passed in.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;

import java.io.Serializable;
import java.util.List;

public class HomeTopicContent implements Serializable{

    /**
     * `type` comes from the constructor. `statusCode` is never assigned here, so it stays 0.
     */
    private int type;
    private int statusCode;

    private String goodsPic;
    private String accountPrice;
    private String originPrice;
    private String goodsTitle;
    private String goodsDes;
    private int goodsType;

    /**
     * Three SKU ids are kept. `goodSkuId` is set by the constructor and has a setter.
     * `selectSkuId` starts at 0 because the constructor never sets it; only `setSelectSkuId`
     * changes it. `goodSelectSkuId` is set by the constructor only.
     */
    private int goodSkuId;
    private int selectSkuId;  // 当前所选的商品SKUID

    private int goodSelectSkuId;

    private List<SkuEntity> skuEntities;  // sku列表
    private List<SkuMapEntity> skuMapEntities; // skuMap

    public int getType() {
        return type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * `goodsId` is declared after its getter; it is assigned in the constructor.
     */
    private int goodsId;

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getAccountPrice() {
        return accountPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(int skuId) {
        this.goodSkuId = skuId;
    }

    public List<SkuEntity> getSkuEntities() {
        return skuEntities;
    }

    public List<SkuMapEntity> getSkuMapEntities() {
        return skuMapEntities;
    }

    private int shopId;


    /**
     * Only `skuPrice` and `goodsPrice` of these four have getters.
     */
    private String goodSkuName;
    private String goodsPrice;
    private String skuMPrice;
    private String skuPrice;


    public String getSkuPrice() {
        return skuPrice;
    }
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSelectSkuId() {
        return selectSkuId;
    }

    public void setSelectSkuId(int selectSkuId) {
        this.selectSkuId = selectSkuId;
    }

    private String activitySign;
    private int priceType;
    public int getPriceType() {
        return priceType;
    }

    public String getActivitySign() {
        return activitySign;
    }

    /**
     * The parameter order differs from the field order: `activitySign` and `priceType` come first,
     * and `goodsId`, `shopId` and the SKU price strings come last. Several adjacent parameters
     * share the same type, such as `skuMPrice`, `skuPrice` and `goodsPrice`, so callers must match
     * positions carefully. A swap still compiles.
     */
    public HomeTopicContent(String activitySign, int priceType, int type, String goodsPic, String accountPrice, String originPrice, String goodsTitle, String goodsDes,
                            int goodsType, int goodSkuId, int goodSelectSkuId,
                            List<SkuEntity> skuEntities, List<SkuMapEntity> skuMapEntities
            , int goodsId, int shopId, String goodSkuName, String skuMPrice, String skuPrice, String goodsPrice

    ) {
        this.type = type;
        this.goodsPic = goodsPic;
        this.accountPrice = accountPrice;
        this.originPrice = originPrice;
        this.goodsTitle = goodsTitle;
        this.goodsDes = goodsDes;
        this.goodsType = goodsType;
        this.goodSkuId = goodSkuId;

        // `goodSelectSkuId` is separate from `selectSkuId`, which the constructor leaves at 0.
        this.goodSelectSkuId = goodSelectSkuId;

        this.skuEntities = skuEntities;
        this.skuMapEntities = skuMapEntities;

        this.goodsId = goodsId;

        this.shopId = shopId;
        this.goodSkuName = goodSkuName;
        this.skuMPrice = skuMPrice;
        this.skuPrice = skuPrice;
        this.goodsPrice = goodsPrice;
        this.priceType = priceType;

        // `activitySign` drives the label in the card view, which hides the label when this is
        // blank.
        this.activitySign = activitySign;
    }
}
