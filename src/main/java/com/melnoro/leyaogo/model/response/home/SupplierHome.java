package com.melnoro.leyaogo.model.response.home;

/**
 * Home page of a supplier; pageJson is parsed into SupplierContent.
 */
public class SupplierHome {
    private String pageJson;

    public String getPageJson() {
        return pageJson;
    }
}
