/*
 * An id and title pair for one menu item. Both are set in the constructor, and there are no
 * setters.
 */
package com.bratelio.leyaoxiu2.live.entity;

/**
 * 自定义菜单项
 */
public class CustomMenuInfo {

    private int id;

    private String title;

    public CustomMenuInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
