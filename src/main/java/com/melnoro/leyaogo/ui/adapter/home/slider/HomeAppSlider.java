/*
 * Holds a home-feed banner block: a BaseHomeData subtype whose data wraps a list of slider beans,
 * each a BaseDataBean with an image, which the slider view provider hands to its banner as the
 * source.
 */
package com.melnoro.leyaogo.ui.adapter.home.slider;

import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.io.Serializable;
import java.util.List;

public class HomeAppSlider extends BaseHomeData {

    private HomeAppSliderData data;

    public HomeAppSliderData getData() {
        return data;
    }


    public static class HomeAppSliderData implements Serializable {


        private List<HomeAppSliderBean> list;

        public List<HomeAppSliderBean> getList() {
            return list;
        }

        public static class HomeAppSliderBean extends BaseDataBean {

            private String desc;
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
