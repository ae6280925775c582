/*
 * One carousel banner: a jump type, jump content, an image URL and a description, all strings. It
 * is Serializable, so it can be passed between screens, and it has getters, setters and a toString
 * of every field.
 */
package com.bratelio.leyaoxiu2.live.protocol.banner;

import java.io.Serializable;

/**
 * 轮播图信息
 */
public class BannerInfo implements Serializable {

    /** 跳转类型 */
    private String type;

    /** 跳转内容 */
    private String content;

    /** 图片地址 */
    private String imgUrl;

    /** 描述 */
    private String bannerDescription;

    /**
     * Prints all four fields, the image URL among them.
     */
    @Override
    public String toString() {
        return "BannerInfo{type=" + type + ", content=" + content + ", imgUrl=" + imgUrl + ", bannerDescription=" + bannerDescription + "}";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBannerDescription() {
        return bannerDescription;
    }

    public void setBannerDescription(String bannerDescription) {
        this.bannerDescription = bannerDescription;
    }
}
