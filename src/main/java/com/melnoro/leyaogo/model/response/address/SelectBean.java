/*
 * Immutable record of one province, city and district pick, holding names and ids side by side.
 */
package com.melnoro.leyaogo.model.response.address;

/**
 * The full province/city/district pick, posted with event 1491.
 */
public class SelectBean {
    private String provinceName;
    private String cityName;
    private String distinctName;
    private String provinceId;
    private String cityId;
    private String distinctId;

    /**
     * Takes three names, then three ids, each in province, city, district order. Because all six
     * are strings, swapping arguments still compiles but mixes names and ids.
     */
    public SelectBean(String provinceName, String cityName, String distinctName, String provinceId, String cityId, String distinctId) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.distinctName = distinctName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.distinctId = distinctId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistinctName() {
        return distinctName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistinctId() {
        return distinctId;
    }
}
