package com.melnoro.leyaogo.ui.adapter.home.applista;

import java.io.Serializable;

/**
 * The "more" row under a home goods section.
 */
public class HomeTopicMore implements Serializable {
    private int type; //1 分类, 2 和 3 专题
    private long id;
    private String title;

    public HomeTopicMore(int type, long id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
