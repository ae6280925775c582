/*
 * Read-only payload of one home-page image block: `data` wraps a list of slider beans borrowed
 * from `HomeAppSlider`, so these images share the slider's fields for image, type, id, SKU id and
 * name.
 */
package com.melnoro.leyaogo.ui.adapter.home.appimgs;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;

import java.io.Serializable;
import java.util.List;

public class HomeAppImgs extends BaseHomeData {
    private HomeAppImgsData data;

    public HomeAppImgsData getData() {
        return data;
    }

    public static class HomeAppImgsData implements Serializable {
        private List<HomeAppSlider.HomeAppSliderData.HomeAppSliderBean> list;

        public List<HomeAppSlider.HomeAppSliderData.HomeAppSliderBean> getList() {
            return list;
        }

    }
}
