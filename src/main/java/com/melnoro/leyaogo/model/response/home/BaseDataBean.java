package com.melnoro.leyaogo.model.response.home;

import java.io.Serializable;

/**
 * An entry of a home block: type, id and name drive click routing.
 */
public class BaseDataBean implements Serializable {
    private int type; //0 商品, 其他为分类或专题
    private long id;
    private long goodsSkuId;
    private String name;

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getName() {
        return name;
    }
}
