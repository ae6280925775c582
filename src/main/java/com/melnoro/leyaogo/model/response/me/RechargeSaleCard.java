/*
 * Describes a prepaid card on sale and the goods behind it: ids, validity fields, three prices,
 * three counts and text for the goods and for the card's name, picture and use rule. Validity
 * takes one of two forms picked by timeLimitType: fixed begin and end days, or a day count. Only
 * stockNumber has a setter, so it alone can change after loading.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;

/**
 * A prepaid card on sale (rechargeCard/getRechargeSaleCardList).
 */
public class RechargeSaleCard implements Serializable {
    private long cardId;
    private long goodsId;
    private long shopId;
    private long supplierId;
    /**
     * beginDay and endDay apply when timeLimitType is 0.
     */
    private long beginDay;
    private long endDay;
    /**
     * The three prices are separate; no discount between them is computed here.
     */
    private double cardPrice;
    private double marketPrice;
    private double salePrice;
    private int timeLimitType; //0 固定期限, 其他 领取后天数
    /**
     * Applies for any timeLimitType other than 0, e.g. type 1 with dayNumber 30.
     */
    private int dayNumber;
    /**
     * goodsStockNumber, number and stockNumber are separate counts; nothing here relates them.
     */
    private int goodsStockNumber;
    private int number;
    private int stockNumber;
    private String goodsName;
    private String goodsPic;
    private String goodsDesc;
    private String saleCardName;
    private String saleCardPic;
    private String saleCardUseRule;

    public long getCardId() {
        return cardId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getShopId() {
        return shopId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public long getBeginDay() {
        return beginDay;
    }

    public long getEndDay() {
        return endDay;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getTimeLimitType() {
        return timeLimitType;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public int getGoodsStockNumber() {
        return goodsStockNumber;
    }

    public int getNumber() {
        return number;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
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

    public String getSaleCardName() {
        return saleCardName;
    }

    public String getSaleCardPic() {
        return saleCardPic;
    }

    public String getSaleCardUseRule() {
        return saleCardUseRule;
    }
}
