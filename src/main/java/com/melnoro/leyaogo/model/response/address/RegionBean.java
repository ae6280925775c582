package com.melnoro.leyaogo.model.response.address;

/**
 * One picked region, posted with event 1488 by the region pages.
 */
public class RegionBean {
    private String name;
    private String id;
    private int position;
    private int pageIndex; //0 省, 1 市, 2 区

    public RegionBean(String name, String id, int position, int pageIndex) {
        this.name = name;
        this.id = id;
        this.position = position;
        this.pageIndex = pageIndex;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
