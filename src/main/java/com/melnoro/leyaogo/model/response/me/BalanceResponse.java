/*
 * Holds one top-up goods item: ids, picture, description, the top-up amount, a delivery address
 * and the list of gifts the top-up brings. Each gift is a RechargeGoodsItemListBean holding both
 * goods fields and coupon fields; itemType decides which group applies, and the other group is
 * left at its defaults. Both classes are Serializable, and once address is set, Address must be
 * Serializable too or writing the object fails.
 */
package com.melnoro.leyaogo.model.response.me;

import com.melnoro.leyaogo.model.response.address.Address;
import java.io.Serializable;
import java.util.List;

/**
 * A top-up goods item with the gifts it carries (rechargeGoods/getRechargeGoodsList, getRechargeGoodsDetail).
 */
public class BalanceResponse implements Serializable {
    private long goodsId;
    private long supplierId;
    private String goodsPic;
    private String goodsDesc;
    private double topUpAmount;
    private Address address; //收货地址, 由页面填入
    private List<RechargeGoodsItemListBean> rechargeGoodsItemList;

    public long getGoodsId() {
        return goodsId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public double getTopUpAmount() {
        return topUpAmount;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * The only setter on the outer class, so address is the one top-level field that changes after
     * loading.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public List<RechargeGoodsItemListBean> getRechargeGoodsItemList() {
        return rechargeGoodsItemList;
    }

    /**
     * One gift of the top-up, either a goods item or a coupon, e.g. itemType 1 reads the goods
     * fields while 2 or 0 reads the coupon fields.
     */
    public static class RechargeGoodsItemListBean implements Serializable {
        private int itemType; //1 赠送的商品, 其他为赠送的优惠券
        private long goodsId;
        private int goodsGoodsId;
        private int goodsSkuId;
        private long shopId;
        private String goodsName;
        private String goodsPic;
        private String goodsDesc;
        private String itemVals;
        private int goodsType;
        private double price;
        private double skuPrice;
        private int stockNumber;
        private long couponsId;
        private int couponsType;
        private double couponsVal;
        private double couponsLimitPrice;
        private int couponsLimit;
        private int dayLimit;
        private int dayNumber;
        private String endDay;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsGoodsId() {
            return goodsGoodsId;
        }

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public long getShopId() {
            return shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Together with the setters for picture, description, price, stock and itemType, this lets
         * code fill in or change a gift's display fields after loading.
         */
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

        public String getItemVals() {
            return itemVals;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSkuPrice() {
            return skuPrice;
        }

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        /**
         * The coupon fields start here; when the data gives no coupon they read 0 or null, e.g.
         * couponsId reads 0.
         */
        public long getCouponsId() {
            return couponsId;
        }

        public int getCouponsType() {
            return couponsType;
        }

        public double getCouponsVal() {
            return couponsVal;
        }

        /**
         * couponsLimitPrice is a double and couponsLimit an int; this class enforces neither.
         */
        public double getCouponsLimitPrice() {
            return couponsLimitPrice;
        }

        public int getCouponsLimit() {
            return couponsLimit;
        }

        /**
         * dayLimit, dayNumber and endDay are kept as given; no validity date is computed from them
         * here, and endDay stays an unparsed String.
         */
        public int getDayLimit() {
            return dayLimit;
        }

        public int getDayNumber() {
            return dayNumber;
        }

        public String getEndDay() {
            return endDay;
        }
    }
}
