package com.melnoro.leyaogo.model.response.home;

import java.util.List;

/**
 * The home page: header blocks (search bar) and the ordered feed blocks.
 */
public class SupplierContent {
    private List<BaseHomeData> header;
    private List<BaseHomeData> sortable;

    public List<BaseHomeData> getHeader() {
        return header;
    }

    public List<BaseHomeData> getSortable() {
        return sortable;
    }
}
