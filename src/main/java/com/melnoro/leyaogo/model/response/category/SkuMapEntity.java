/*
 * Extends BaseSkuMapEntity with the values of one spec, each a GoodsSkuMapItemEntity with an item
 * id, name, comments and a selected flag. selected is the only value field with a setter, so a
 * chosen value is marked on the object itself and read back with isSelected.
 */
package com.melnoro.leyaogo.model.response.category;

import java.io.Serializable;
import java.util.List;

/**
 * One spec of a goods item (e.g. colour) with its values.
 */
public class SkuMapEntity extends BaseSkuMapEntity {
    private List<GoodsSkuMapItemEntity> goodsSkuMapItemResponse;

    public List<GoodsSkuMapItemEntity> getGoodsSkuMapItemResponse() {
        return goodsSkuMapItemResponse;
    }

    public void setGoodsSkuMapItemResponse(List<GoodsSkuMapItemEntity> goodsSkuMapItemResponse) {
        this.goodsSkuMapItemResponse = goodsSkuMapItemResponse;
    }

    public static class GoodsSkuMapItemEntity implements Serializable {
        private int itemId;
        private String itemName;
        private String comments;
        /**
         * False by default, so no value starts marked unless the data sets it.
         */
        private boolean selected;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getComments() {
            return comments;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
