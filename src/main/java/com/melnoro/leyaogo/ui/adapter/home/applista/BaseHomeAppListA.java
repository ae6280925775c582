/*
 * Serializable settings shared by the home list-A blocks: type, title, showNumber, showType,
 * moreLink, listStyle and showCount, each with a plain getter and setter. The `HomeAppListA*` data
 * classes extend it and add their goods lists.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import java.io.Serializable;

public class BaseHomeAppListA implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * These fields are declared after some accessors that use them. Java allows this, so moving
     * them changes nothing.
     */
    private String title;
    private int showNumber;
    private int showType;
    /**
     * `moreLink` is a long, unlike the other int settings, so values beyond int range survive.
     */
    private long moreLink;
    private int listStyle;
    private int showCount;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(long moreLink) {
        this.moreLink = moreLink;
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
