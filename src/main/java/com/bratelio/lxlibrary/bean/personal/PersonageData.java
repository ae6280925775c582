/*
 * Mutable name/count pair; count is kept as a string, so a caller can show it directly or store
 * any text, numeric or not.
 */
package com.bratelio.lxlibrary.bean.personal;

public class PersonageData {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
