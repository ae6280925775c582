/*
 * Home response entry whose data reuses HomeAppListATwoThree.HomeAppListATwoThreeData and adds a
 * large image path. The nested data class is exposed only through getData.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListATwoThree;

public class HomeAppListBCTwoThree extends BaseHomeData {

    private HomeAppListBCTwoThreeData data;

    public HomeAppListBCTwoThreeData getData() {
        return data;
    }

    //模板2、3
    public static class HomeAppListBCTwoThreeData extends HomeAppListATwoThree.HomeAppListATwoThreeData{
        private String img;//大图

        public String getImg() {
            return img;
        }
    }
}
