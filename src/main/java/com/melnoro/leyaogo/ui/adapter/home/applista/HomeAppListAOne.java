/*
 * Payload for the list-A "One" block: `data` adds an id, a name and two lists of
 * `HomeAppListATypeZeroInfo` to the shared `BaseHomeAppListA` settings.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.util.List;

public class HomeAppListAOne extends BaseHomeData {
    private HomeAppListAOneData data;

    public HomeAppListAOneData getData() {
        return data;
    }

    public static class HomeAppListAOneData extends BaseHomeAppListA {
        private long id;
        private String name;

        /**
         * `goodsList` and `list` are separate fields of the same element type, so a reader must
         * use whichever one the payload fills; either may be null.
         */
        private List<HomeAppListATypeZeroInfo> goodsList;

        public long getId() {
            return id;
        }

        private List<HomeAppListATypeZeroInfo> list;

        public List<HomeAppListATypeZeroInfo> getList() {
            return list;
        }

        public List<HomeAppListATypeZeroInfo> getGoodsList() {
            return goodsList;
        }
    }
}
