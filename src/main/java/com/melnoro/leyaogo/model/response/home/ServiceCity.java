/*
 * Pairs a city code with the city's display name; both are read-only strings.
 */
package com.melnoro.leyaogo.model.response.home;

public class ServiceCity {
    private String city; //城市编码
    private String strCity;

    public String getCity() {
        return city;
    }

    public String getStrCity() {
        return strCity;
    }
}
