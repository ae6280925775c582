/*
 * Pairs a title with a udescription text; both are plain Strings that start null and are only set
 * and returned, never checked.
 */
package com.bratelio.lxlibrary.bean.mine;

/**
 * 乐友攻略实体类
 */
public class LyStrategy {
    private String udescription;
    private String title;

    public void setUdescription(String udescription) {
        this.udescription = udescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUdescription() {
        return udescription;
    }

    public String getTitle() {
        return title;
    }
}
