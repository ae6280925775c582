/*
 * Holds a grid section of the home feed. Its data wraps the bean list, and each bean adds an image
 * path and a title to the inherited id, type, name and sku id that the grid adapter reads.
 */
package com.melnoro.leyaogo.ui.adapter.home.grids;

import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.io.Serializable;
import java.util.List;

public class HomeAppGrids extends BaseHomeData {


    private HomeAppGridsData data;

    public HomeAppGridsData getData() {
        return data;
    }

    public static class HomeAppGridsData implements Serializable {

        private List<HomeAppGridsBean> list;

        public List<HomeAppGridsBean> getList() {
            return list;
        }

        public static class HomeAppGridsBean extends BaseDataBean {

            private String img;
            private String title;


            public String getImg() {
                return img;
            }


            public String getTitle() {
                return title;
            }


        }
    }
}
