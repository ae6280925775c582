/*
 * Payload for the list-A "Zero" block: `data` adds only a `list` of `HomeAppListATypeZeroInfo` to
 * the shared `BaseHomeAppListA` settings.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.util.List;

public class HomeAppListAZero extends BaseHomeData {
    private HomeAppListAZeroData data;

    public HomeAppListAZeroData getData() {
        return data;
    }

    public static class HomeAppListAZeroData extends BaseHomeAppListA {
        private List<HomeAppListATypeZeroInfo> list;

        public List<HomeAppListATypeZeroInfo> getList() {
            return list;
        }
    }
}
