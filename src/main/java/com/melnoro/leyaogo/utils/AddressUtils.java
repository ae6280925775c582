/*
 * Builds the province, city and county pick lists from one address JSON array. The array comes
 * from the saved dictionary or, when none is saved, from the bundled asset file. loadAddressData
 * picks the source and hands the string to parseAddressJson, which fills four static lists and
 * saves them through Utils. The lists are aligned by index: province i has its cities at
 * cityLists[i], and the counties of city j are at countyLists[i][j]. The indexOf helpers search
 * those nested lists by id and return the positions a picker needs.
 */
package com.melnoro.leyaogo.utils;

import android.content.res.AssetManager;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.model.entity.AllBean;
import com.melnoro.leyaogo.model.entity.BaseBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 集中处理省份、城市地址解析
 */
public class AddressUtils {
    // 省份列表
    private static ArrayList<BaseBean> provinceList = new ArrayList<>();

    /**
     * Cities grouped per province, in the same order as provinceList.
     */
    private static ArrayList<ArrayList<BaseBean>> cityLists = new ArrayList<>();

    /**
     * Counties grouped per province and then per city; an inner list may be empty but is always
     * present, so indexes line up with cityLists.
     */
    private static ArrayList<ArrayList<ArrayList<BaseBean>>> countyLists = new ArrayList<>();

    // 平级的城市列表
    private static ArrayList<BaseBean> allCities = new ArrayList<>();

    /**
     * 加载省市县的数据
     */
    public static void loadAddressData() {
        /**
         * 取出所有的地址库
         */
        if (!CheckUtils.isBlank(Utils.getAllDictionary())) {
            // A saved dictionary is reparsed only when one of the three saved lists is empty;
            // otherwise nothing is parsed and the static lists stay as they are.
            String address = Utils.getAllDictionary();

            if (CheckUtils.isEmptyList(Utils.getProvinceList()) || CheckUtils.isEmptyList(Utils.getCityList())
                    || CheckUtils.isEmptyList(Utils.getDistrictList())) {
                //开始解析地址数据
                parseAddressJson(address);
            }
        } else {
            // With no saved dictionary, the asset is read line by line and the line breaks are
            // dropped, which JSON allows between tokens.
            StringBuilder stringBuilder = new StringBuilder();
            try {
                AssetManager assetManager = LeYaoGoApplication.getAppContext().getAssets();
                try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("cityforaddress.json")))) {

                    String line;
                    while ((line = bf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                }
            } catch (IOException e) {
                // On a read error, the text read so far, possibly empty, is still saved and parsed
                // below.
                e.printStackTrace();
            }
            String address = stringBuilder.toString();
            //保存所有地址库
            Utils.setAllDictionary(address);
            //解析地址
            parseAddressJson(address);
        }
    }

    /**
     * 解析省市县数据
     *
     * @param address 地址库 JSON 字符串
     */
    public static void parseAddressJson(String address) {
        if (address != null) {
            // The JSON must be an array of provinces, where each province carries its city list
            // and each city an optional county list.
            List<AllBean> allBeanList = new Gson().fromJson(address, new TypeToken<List<AllBean>>() {
            }.getType());

            // 省
            for (AllBean bean : allBeanList) {
                // 获取 每个省 中所含的 市
                List<AllBean.CityEntity> cityList = bean.getCityList();
                ArrayList<BaseBean> cityItemList = new ArrayList<>();

                // 每次添加 省 的时候 都要新建一个   ArrayList<ArrayList<  >>
                ArrayList<ArrayList<BaseBean>> countyItem = new ArrayList<>();

                // 市
                for (AllBean.CityEntity cityEntity : cityList) {
                    BaseBean cityBaseBean = new BaseBean();

                    cityBaseBean.setId(cityEntity.getId());
                    cityBaseBean.setName(cityEntity.getCity());

                    // The same BaseBean goes into the province's city list and into the flat
                    // allCities list.
                    cityItemList.add(cityBaseBean);
                    // 全国的城市先逐条处理相加的
                    allCities.add(cityBaseBean);

                    // 每次添加  下一个市 的时候，都要新建一个 ArrayList<BaseBean>
                    ArrayList<BaseBean> countyItemList = new ArrayList<>();

                    // 县、区
                    if (cityEntity.getCountryList() != null) {
                        for (AllBean.CityEntity.CountryEntity countryEntity : cityEntity.getCountryList()) {
                            BaseBean countryBaseBean = new BaseBean();
                            countryBaseBean.setId(countryEntity.getId());
                            countryBaseBean.setName(countryEntity.getCountry());

                            countyItemList.add(countryBaseBean);
                        }
                    }
                    // Added even when the city has no county list, so countyLists[i] holds exactly
                    // one entry per city of province i.
                    countyItem.add(countyItemList);
                }
                // Adding the county and city groups together keeps indexes in step: provinces A
                // (cities a1, a2) and B (city b1) give cityLists [[a1, a2], [b1]], countyLists
                // with two and then one inner lists, and allCities [a1, a2, b1].
                countyLists.add(countyItem);
                cityLists.add(cityItemList);

                BaseBean provinceBaseBean = new BaseBean();
                provinceBaseBean.setId(bean.getId());
                provinceBaseBean.setName(bean.getProvince());

                provinceList.add(provinceBaseBean);
            }

            // Each call appends to the static lists and then saves their whole contents.
            Utils.saveProvinceList(provinceList);
            Utils.saveCityList(cityLists);
            Utils.saveDistrictList(countyLists);
            // 平级的全国的城市列表
            Utils.saveCityCodeList(allCities);
        }
        // Logged even when address is null and nothing was parsed.
        CLog.logWithTag("hcy", "parse ok... ");
    }

    /**
     * 取出省的下标
     *
     * @return 未找到时返回 -1
     */
    public static int indexOfProvince(String provinceId, ArrayList<BaseBean> dataList) {
        // 首先确定 当前省 于 集合中的位置
        for (int i = 0; i < dataList.size(); i++) {
            // Linear scan comparing ids with equals, so if ids repeat, the first match wins.
            if (dataList.get(i).getId().equals(provinceId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 取出指定城市下标
     *
     * @return 未找到时返回 -1
     */
    public static int indexOfCity(String cityId, int provincePosition, ArrayList<ArrayList<BaseBean>> dataList) {
        // 确定当前城市在指定 省 中的位置
        List<BaseBean> cityList = dataList.get(provincePosition);
        // provincePosition must be a valid index, so a -1 from indexOfProvince has to be checked
        // before calling; get(-1) throws.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getId().equals(cityId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 取出指定区县下标
     *
     * @return 未找到时返回 -1
     */
    public static int indexOfCounty(String countyId, int provincePosition, int cityPosition, ArrayList<ArrayList<ArrayList<BaseBean>>> dataList) {
        // Both positions must be valid indexes from the other two lookups; a -1 makes get throw.
        List<BaseBean> countyList = dataList.get(provincePosition).get(cityPosition);
        for (int i = 0; i < countyList.size(); i++) {
            if (countyList.get(i).getId().equals(countyId)) {
                return i;
            }
        }
        return -1;
    }
}
