package com.bratelio.lxlibrary.bean.lexiu;

/**
 * 排行榜分页，只用于判断是否为空。
 */
public class Page {

}
