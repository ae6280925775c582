/*
 * Carries one advertisement record as nine String fields with plain getters and setters and no
 * other logic. Values are stored exactly as given, including null, and nothing here checks the
 * fields or ties them together. Unlike AdvertList, it is not Serializable and has no toString, so
 * it prints in the default Object form.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class AdvertimentList {

    private String advertisementURL;
    /**
     * Length, number and display time are text, not numbers, so callers must parse them before
     * comparing them or doing arithmetic.
     */
    private String advertisementLength;
    private String advertisementLink;
    private String linkMode;
    private String number;
    private String displayTime;
    private String adDescription;
    private String target;
    private String value;

    public String getAdvertisementURL() {
        return advertisementURL;
    }

    public void setAdvertisementURL(String advertisementURL) {
        this.advertisementURL = advertisementURL;
    }

    public String getAdvertisementLength() {
        return advertisementLength;
    }

    public void setAdvertisementLength(String advertisementLength) {
        this.advertisementLength = advertisementLength;
    }

    public String getAdvertisementLink() {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink) {
        this.advertisementLink = advertisementLink;
    }

    public String getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(String linkMode) {
        this.linkMode = linkMode;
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

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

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
}
