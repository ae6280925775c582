package com.melnoro.leyaogo.model.response.home;

import java.io.Serializable;
import java.util.List;

/**
 * Search bar block of the home header; its list holds the hot words.
 */
public class HomeAppSearch extends BaseHomeData {
    private HomeAppSearchData data;

    public HomeAppSearchData getData() {
        return data;
    }

    public static class HomeAppSearchData implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
