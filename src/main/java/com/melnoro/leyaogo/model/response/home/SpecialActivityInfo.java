/*
 * Holds a topic or activity detail and its body in one of two forms: goods grouped under
 * MallActivityGoodsSignVoListBean, or hotspot pages under MallActivityPageVoListBean whose
 * pageJson text is parsed into SpecialActivityHotList. isPage says which form applies, as its
 * field comment states, and nothing here checks that the other list is empty. All values are
 * read-only.
 */
package com.melnoro.leyaogo.model.response.home;

import java.util.List;

/**
 * Topic or activity detail (activity/getActivityDetail).
 */
public class SpecialActivityInfo {
    private int activityType; //0 专题, 其他 活动
    private int isPage; //0 商品列表, 其他 热区页
    private String activityFullName;
    /**
     * Each entry is a group of goods; the goods sit one level down in activityGoodsList, so
     * showing all of them means walking both levels.
     */
    private List<MallActivityGoodsSignVoListBean> mallActivityGoodsSignVoList;
    private List<MallActivityPageVoListBean> mallActivityPageVoList;

    public int getActivityType() {
        return activityType;
    }

    public int getIsPage() {
        return isPage;
    }

    public String getActivityFullName() {
        return activityFullName;
    }

    public List<MallActivityGoodsSignVoListBean> getMallActivityGoodsSignVoList() {
        return mallActivityGoodsSignVoList;
    }

    public List<MallActivityPageVoListBean> getMallActivityPageVoList() {
        return mallActivityPageVoList;
    }

    /**
     * Keeps a page as raw text, so a malformed pageJson fails only when the caller parses it, not
     * when this object is loaded.
     */
    public static class MallActivityPageVoListBean {
        private String pageJson; //解析成 SpecialActivityHotList

        public String getPageJson() {
            return pageJson;
        }
    }

    public static class MallActivityGoodsSignVoListBean {
        private List<ActivityGoodsListBean> activityGoodsList;

        public List<ActivityGoodsListBean> getActivityGoodsList() {
            return activityGoodsList;
        }

        /**
         * One goods item of an activity, with ids, text, spec value text, activity sign, goods
         * type and three prices.
         */
        public static class ActivityGoodsListBean {
            private long goodsId;
            private long goodsSkuId;
            private long shopId;
            private String goodsName;
            private String goodsPic;
            private String goodsDesc;
            private String itemVals;
            private String goodsActivitySign;
            private int goodsType;
            /**
             * Any other value, including 0 when the field is absent, falls outside the discount
             * case.
             */
            private int priceType; //1 按折扣计价
            private double price;
            private double goodsPrice;
            private double skuPrice;

            public long getGoodsId() {
                return goodsId;
            }

            public long getGoodsSkuId() {
                return goodsSkuId;
            }

            public long getShopId() {
                return shopId;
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

            public int getGoodsType() {
                return goodsType;
            }

            public int getPriceType() {
                return priceType;
            }

            public double getPrice() {
                return price;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getSkuPrice() {
                return skuPrice;
            }
        }
    }
}
