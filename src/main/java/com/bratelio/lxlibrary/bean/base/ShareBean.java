/*
 * Serializable holder for the four texts of a share: title, description, link URL and image URL,
 * each with a getter and setter. All four fields are Strings, so Java serialization of this object
 * needs no other Serializable types.
 */
package com.bratelio.lxlibrary.bean.base;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String title;
    private String desc;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
