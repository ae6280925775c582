/*
 * Describes one hotspot page: its height, a background picture and a list of goods areas, each a
 * rectangle given by left, top, width and height with the goods and sku it leads to.
 */
package com.melnoro.leyaogo.model.response.home;

import java.util.List;

/**
 * A hotspot page: a background picture with goods placed on a 1080x1920 canvas.
 */
public class SpecialActivityHotList {
    private double height;
    private String pagePic;
    private List<GoodsListBean> goodsList;

    public double getHeight() {
        return height;
    }

    public String getPagePic() {
        return pagePic;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        /**
         * On a view of another width, scale each value by viewWidth / 1080, e.g. left 540 on a
         * 720-wide view gives 360.
         */
        private double left;
        private double top;
        private double width;
        private double height;
        private String goodsName; //商品图片
        private long goodsId;
        private long goodsSkuId;

        public double getLeft() {
            return left;
        }

        public double getTop() {
            return top;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }
    }
}
