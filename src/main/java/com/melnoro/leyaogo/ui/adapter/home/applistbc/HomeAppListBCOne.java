/*
 * Home response entry whose data reuses HomeAppListAOne.HomeAppListAOneData and adds a large image
 * path. The nested data is reachable only through getData.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAOne;

public class HomeAppListBCOne extends BaseHomeData {

    private HomeAppListBCOneData data;

    public HomeAppListBCOneData getData() {
        return data;
    }

    public static class HomeAppListBCOneData extends HomeAppListAOne.HomeAppListAOneData {

        private String img;//大图

        public String getImg() {
            return img;
        }
    }
}
