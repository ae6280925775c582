/*
 * Serializable goods entry carried in the list-A blocks. It holds goods identity, shop, picture,
 * stock and sale fields, prices at both goods and SKU level, and two SKU collections. Only a
 * subset has getters, and none has setters, so instances are read-only in code. The nested
 * `AppListATypeZeroSku` adds one string to `BaseSkuMapEntity`.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import com.melnoro.leyaogo.model.response.category.BaseSkuMapEntity;
import com.melnoro.leyaogo.model.response.category.SkuEntity;

import java.io.Serializable;
import java.util.List;

public class HomeAppListATypeZeroInfo implements Serializable {

    /**
     * `selectedSkuId` is a separate field from `goodsSkuId` below; they are read through different
     * getters.
     */
    private int selectedSkuId;
    private int goodsId;
    private String goodsName;
    private int goodsClassify;
    private int classifyId;
    private String goodsPic;
    private int stockNumber;
    private int stockWarn;
    private int stockStatus;
    private String skuJson;

    private String comments;
    private String activitySign;
    private String goodsSign;
    private int isHot;
    private String unit;
    private int brandId;
    private int shopId;
    private int goodsType;
    private int stockType;
    private int supplierId;
    private String goodsFullName;
    private int sortIndex;
    private int customClassifyId;
    private String goodsDesc;
    private int isEnshrine;
    private int limitNumber;
    private int voucherNumber;
    private int saleTimeType;
    private String saleDtm;
    private String goodsSn;
    private int enshrineNumber;

    /**
     * Goods-level prices are `price` and `mPrice`, and SKU-level prices are `skuPrice` and
     * `skuMPrice`. All are doubles, while `HomeTopicContent` stores its prices as Strings.
     */
    private double price;
    private int goodsSkuId;
    private int getmPrice;
    private String itemVals;
    private String itemIds;
    private String goodsSkuName;
    private double skuMPrice;
    private double skuPrice;
    private int skuStockNumber;
    private int skuSaleNumber;
    private double mPrice;
    /**
     * `sku` lists `SkuEntity` options, and `skuMap` holds `AppListATypeZeroSku` entries, which are
     * `BaseSkuMapEntity` plus a string field.
     */
    private List<SkuEntity> sku;
    private List<AppListATypeZeroSku> skuMap;
    private int saleNumber;
    private String goodsSkuFullName;

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getActivitySign() {
        return activitySign;
    }

    public int getShopId() {
        return shopId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public double getPrice() {
        return price;
    }

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getItemVals() {
        return itemVals;
    }

    public double getSkuMPrice() {
        return skuMPrice;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public List<SkuEntity> getSku() {
        return sku;
    }

    public List<AppListATypeZeroSku> getSkuMap() {
        return skuMap;
    }

    /**
     * The getter is spelled `getMPrice` for the field `mPrice`.
     */
    public double getMPrice() {
        return mPrice;
    }


    public static class AppListATypeZeroSku extends BaseSkuMapEntity{
        /**
         * The map-item response is kept as a raw String; nothing in this class parses it.
         */
        private String goodsSkuMapItemResponse;

        public String getGoodsSkuMapItemResponse() {
            return goodsSkuMapItemResponse;
        }
    }
}
