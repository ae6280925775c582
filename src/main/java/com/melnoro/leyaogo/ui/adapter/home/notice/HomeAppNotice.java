/*
 * Holds a home-feed notice block: a BaseHomeData subtype whose data carries a headline and a list
 * of BaseDataBean entries, which the notice view provider shows as scrolling marquee items.
 */
package com.melnoro.leyaogo.ui.adapter.home.notice;

import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.io.Serializable;
import java.util.List;

public class HomeAppNotice extends BaseHomeData {

    private HomeAppNoticeData data;

    public HomeAppNoticeData getData() {
        return data;
    }

    public static class HomeAppNoticeData implements Serializable{

        private String title;
        private List<BaseDataBean> list;


        public String getTitle() {
            return title;
        }


        public List<BaseDataBean> getList() {
            return list;
        }
    }
}
