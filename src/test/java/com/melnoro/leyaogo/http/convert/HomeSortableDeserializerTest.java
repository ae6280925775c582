/*
 * Checks that GsonConvert.fromJsonDeserializing turns a home-page JSON into a SupplierContent
 * whose header and sortable lists hold one subclass per block. The subclass is chosen from the
 * block's name and, for list blocks, also from its data type. Blocks without a mapping stay in the
 * list as null entries, so positions still match the JSON.
 */
package com.melnoro.leyaogo.http.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.model.response.home.HomeAppSearch;
import com.melnoro.leyaogo.model.response.home.SupplierContent;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAOne;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBCTwoThree;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HomeSortableDeserializerTest {

    // supplier/getHome 返回的 pageJson
    private static final String PAGE_JSON = "{"
            + "\"header\":[{\"name\":\"appSearch\",\"data\":{\"list\":[\"苹果\",\"牛奶\"]}}],"
            + "\"sortable\":["
            + "{\"name\":\"appSlider\",\"data\":{\"list\":[{\"type\":0,\"id\":12,\"name\":\"苹果\",\"goodsSkuId\":3,\"img\":\"a.png\"}]}},"
            + "{\"name\":\"appListA\",\"prop\":{\"titleAlign\":\"left\"},\"data\":{\"type\":1,\"title\":\"新品\"}},"
            + "{\"name\":\"appListB\",\"data\":{\"type\":0}},"
            + "{\"name\":\"appListC\",\"data\":{\"type\":3}},"
            + "{\"name\":\"appVideo\",\"data\":{}}]}";

    @Test
    public void homePageBlocksBecomeTheirClasses() {
        SupplierContent content = GsonConvert.fromJsonDeserializing(PAGE_JSON, SupplierContent.class);

        HomeAppSearch search = (HomeAppSearch) content.getHeader().get(0);
        assertEquals(Arrays.asList("苹果", "牛奶"), search.getData().getList());

        List<BaseHomeData> blocks = content.getSortable();
        // Five blocks go in and five entries come out, the two unmapped ones included.
        assertEquals(5, blocks.size());
        HomeAppSlider slider = (HomeAppSlider) blocks.get(0);
        // The slider item's id and goodsSkuId are read back as longs, 12 and 3.
        assertEquals(12L, slider.getData().getList().get(0).getId());
        assertEquals(3L, slider.getData().getList().get(0).getGoodsSkuId());
        // appListA with data type 1 becomes HomeAppListAOne and keeps the block's prop, here
        // titleAlign "left".
        assertTrue(blocks.get(1) instanceof HomeAppListAOne);
        assertEquals("left", blocks.get(1).getProp().getTitleAlign());
        assertEquals("新品", ((HomeAppListAOne) blocks.get(1)).getData().getTitle());
        // B 型 type 0 和未知模块不解析
        assertNull(blocks.get(2));
        // appListC with type 3 becomes HomeAppListBCTwoThree while appListB with type 0 gives
        // null, so for these blocks the type decides the outcome.
        assertTrue(blocks.get(3) instanceof HomeAppListBCTwoThree);
        assertNull(blocks.get(4));
    }
}
