/*
 * Payload for the list-A "TwoThree" block. Its data class has the same fields and getters as
 * `HomeAppListAOneData`: id, name, `goodsList` and `list` on top of the shared `BaseHomeAppListA`
 * settings.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.util.List;

public class HomeAppListATwoThree extends BaseHomeData {
    private HomeAppListATwoThreeData data;

    public HomeAppListATwoThreeData getData() {
        return data;
    }

    public static class HomeAppListATwoThreeData extends BaseHomeAppListA {
        private long id;
        private String name;

        /**
         * As in the "One" block, `goodsList` and `list` are read independently and may each be
         * null.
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
