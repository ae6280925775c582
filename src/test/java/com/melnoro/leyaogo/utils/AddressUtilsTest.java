/*
 * Checks that the address data loaded from the app's asset can be searched by region id: a
 * province index, then a city index inside that province, then a county index inside that city.
 * Each index selects into the nested lists kept by Utils. The test also checks that a city name
 * can be mapped back to its id.
 */
package com.melnoro.leyaogo.utils;

import static org.junit.Assert.assertEquals;

import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.model.entity.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = LeYaoGoApplication.class)
public class AddressUtilsTest {

    @Test
    public void regionsOfTheAssetAreFoundByTheirIds() {
        // The load has to run before any Utils list getter, because every lookup below reads the
        // lists it fills.
        AddressUtils.loadAddressData();

        ArrayList<BaseBean> provinces = Utils.getProvinceList();
        int province = AddressUtils.indexOfProvince("440000", provinces);
        // The city search is limited to the province index found above, so it is given the same
        // province position into the per-province city lists.
        int city = AddressUtils.indexOfCity("440300", province, Utils.getCityList());
        int district = AddressUtils.indexOfCounty("440305", province, city, Utils.getDistrictList());

        assertEquals("广东省", provinces.get(province).getName());
        // City and district lists are nested by position, so the name is reached by province
        // index, then city index, then district index.
        assertEquals("深圳市", Utils.getCityList().get(province).get(city).getName());
        assertEquals("南山区", Utils.getDistrictList().get(province).get(city).get(district).getName());
        // The lookup matches the short name "深圳" without its "市" suffix.
        assertEquals("440300", Utils.getCityIdByName("深圳"));
        // 不在该省的城市找不到
        assertEquals(-1, AddressUtils.indexOfCity("110100", province, Utils.getCityList()));
    }
}
