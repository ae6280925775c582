/*
 * Response model with a single string value, exposed through a read-only getter and never changed
 * by this class.
 */
package com.melnoro.leyaogo.model.response.me;

public class ShopDetail {
    private String strVal1; //客服技能组 id

    public String getStrVal1() {
        return strVal1;
    }
}
