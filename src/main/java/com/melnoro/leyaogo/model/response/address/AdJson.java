/*
 * Read-only address snapshot that uses the same field names as Address, so one JSON address string
 * can fill either. With private fields, no setters and only the default constructor, the values
 * can only be filled by reflection, such as a JSON parser.
 */
package com.melnoro.leyaogo.model.response.address;

import java.io.Serializable;

/**
 * Address snapshot an order keeps as a JSON string (Address.adJson).
 */
public class AdJson implements Serializable {
    private String adName;
    private String adPhone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String strAddress;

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
}
