/*
 * Model for one horizontal goods list block on the home page, filled through setters.
 * HomeAppListBViewProvider and HomeAppListCViewProvider read its list, id, title alignment, image
 * and more flag.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import com.melnoro.leyaogo.ui.adapter.home.applista.BaseHomeAppListA;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContent;

import java.util.List;

public class HomeAppListB extends BaseHomeAppListA {
    private long id;
    private String name;
    /**
     * Must be non-null when bound, because both providers iterate it directly. Each entry becomes
     * one goods tile.
     */
    private List<HomeTopicContent> list; //商品数据
    private String titleAlign;
    /**
     * Read by HomeAppListCViewProvider as the path of its top image.
     */
    private String img;
    /**
     * When true, the providers append a more tile built from this block's type, id and title after
     * the goods.
     */
    private boolean showMore;
    private boolean fromHome;

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<HomeTopicContent> getList() {
        return list;
    }

    public void setList(List<HomeTopicContent> list) {
        this.list = list;
    }

    public String getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(String titleAlign) {
        this.titleAlign = titleAlign;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

}
