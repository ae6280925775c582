package com.melnoro.leyaogo.model.response.backorder;

import java.io.Serializable;

/**
 * Return address of a shop for an after-sale order.
 */
public class BackAddressResponse implements Serializable {
    private long backAddressId;
    private String receiverUserName;
    private String mobilePhone;
    private String strProvince;
    private String strCity;
    private String strArea;
    private String strAddress;
    private boolean selected; //列表中是否选中

    public long getBackAddressId() {
        return backAddressId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getStrProvince() {
        return strProvince;
    }

    public String getStrCity() {
        return strCity;
    }

    public String getStrArea() {
        return strArea;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
