// Stand-in for the Baidu location SDK's address of a fix; only the fields the app reads.
package com.baidu.location;

public class Address {
    public String city;
    /** The Android location services have no city code, so this stays null. */
    public String cityCode;

    Address(String city) {
        this.city = city;
    }
}
