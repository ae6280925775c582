package com.melnoro.leyaogo.constants;

/**
 * 选择地区时记下的省、市、区在列表中的位置（-1 为未选）
 */
public class CacheConfig {
    /** 省 */
    public static int provincePosition = -1;
    /** 市 */
    public static int cityPosition = -1;
    /** 区 */
    public static int districtPosition = -1;
}
