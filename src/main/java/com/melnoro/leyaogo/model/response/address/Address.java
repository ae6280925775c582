/*
 * Read-only receive address: contact name and phone, region fields, street text, a JSON string
 * that parses into AdJson, and a default flag. Being Serializable, it can travel in bundles and
 * events. With no setters, its fields can only be filled by reflection.
 */
package com.melnoro.leyaogo.model.response.address;

import java.io.Serializable;

/**
 * A receive address. Passed in bundles and events, so it is Serializable.
 */
public class Address implements Serializable {
    private long addressId;
    private String adName;
    private String adPhone;
    private String province; //省市区的 id
    private String city;
    private String area;
    private String address;
    private String strAddress;
    private String adJson; //地址的 JSON 串, 解析成 AdJson
    /**
     * Values other than 1, including the unset 0, are not treated as the default address.
     */
    private int isDefault; //1 默认地址

    public long getAddressId() {
        return addressId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getAdJson() {
        return adJson;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
