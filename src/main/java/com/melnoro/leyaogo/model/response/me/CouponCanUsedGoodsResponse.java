/*
 * Describes a goods item a coupon can be used on, with its default sku, prices, activity sign and
 * the full sku and spec lists for choosing another sku. selectedSkuId is the only field with a
 * setter, so it holds the current choice while goodsSkuId keeps the loaded one; it starts at 0,
 * not at goodsSkuId, until something sets it.
 */
package com.melnoro.leyaogo.model.response.me;

import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;
import java.util.List;

/**
 * A goods item a coupon applies to (coupons/getCouponsGoodsList).
 */
public class CouponCanUsedGoodsResponse {
    private long goodsId;
    private long shopId;
    private int goodsSkuId;
    private int selectedSkuId;
    private int goodsType;
    private String goodsName;
    private String goodsPic;
    private String goodsDesc;
    private String itemVals;
    private String goodsActivitySign;
    /**
     * price and skuPrice are separate fields; nothing here picks between them.
     */
    private double price;
    private double skuPrice;
    /**
     * Both lists stay null when absent, so check them before use.
     */
    private List<SkuEntity> sku;
    private List<SkuMapEntity> skuMap;

    public long getGoodsId() {
        return goodsId;
    }

    public long getShopId() {
        return shopId;
    }

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(int selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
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

    public String getItemVals() {
        return itemVals;
    }

    public String getGoodsActivitySign() {
        return goodsActivitySign;
    }

    public double getPrice() {
        return price;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public List<SkuEntity> getSku() {
        return sku;
    }

    public List<SkuMapEntity> getSkuMap() {
        return skuMap;
    }
}
