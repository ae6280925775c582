package com.melnoro.leyaogo.constants;

/**
 * 页面间传值的 key
 */
public class IntentConfig {
    /** 去评价的订单（MyOrderResponse） */
    public static final String goodsToCommentExtra = "goods_to_comment_extra";
}
