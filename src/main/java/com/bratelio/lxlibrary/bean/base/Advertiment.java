/*
 * Serializable holder for one advertisement's data, so it can be written with Java serialization.
 * It does no parsing or checking. Most values are strings, including display time and length, and
 * isHD is the only boolean.
 */
package com.bratelio.lxlibrary.bean.base;

import java.io.Serializable;

/**
 * 功能：广告页面的数据
 */

public class Advertiment implements Serializable{

    /**
     * The six public fields can be read or written directly as well as through their accessors;
     * the private ones are reachable only through accessors.
     */
    public String number;//广告号
    public String displayTime;//广告展示时间
    public String advertisementURL;//图片路径
    private String adDescription;
    public String advertisementLink;
    /**
     * Kept as a string like displayTime, so no numeric range is enforced here.
     */
    public String advertisementLength;//广告长度
    public String linkMode;//打开链接内容方式
    private String target;
    /**
     * A primitive, so it reads false until setIsHD is called.
     */
    private boolean isHD; //是否高清
    private String value;
    private String title;

    public boolean isHD() {
        return isHD;
    }

    public void setIsHD(boolean HD) {
        isHD = HD;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * target and value are free strings; this class ties neither of them to linkMode or
     * advertisementLink.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }



    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }


    public String getAdvertisementLink() {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink) {
        this.advertisementLink = advertisementLink;
    }

    public String getAdvertisementLength() {
        return advertisementLength;
    }

    public void setAdvertisementLength(String advertisementLength) {
        this.advertisementLength = advertisementLength;
    }





    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getAdvertisementURL() {
        return advertisementURL;
    }

    public void setAdvertisementURL(String advertisementURL) {
        this.advertisementURL = advertisementURL;
    }


    public String getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(String linkMode) {
        this.linkMode = linkMode;
    }
}
