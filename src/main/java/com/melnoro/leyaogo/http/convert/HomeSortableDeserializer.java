/*
 * Turns one home-page JSON object into the BaseHomeData subclass that matches its "name" field,
 * and for product lists also its nested data.type. Gson calls deserialize whenever the Gson from
 * GsonConvert.getDeserializingGson meets a BaseHomeData. parseHomeData then picks the concrete
 * class and parses the same element again with that same Gson. The adapter is registered for
 * BaseHomeData only, so the second parse into a subclass does not loop back here.
 */
package com.melnoro.leyaogo.http.convert;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.model.response.home.HomeAppSearch;
import com.melnoro.leyaogo.ui.adapter.home.appimgs.HomeAppImgs;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAOne;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListATwoThree;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAZero;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBCOne;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBCTwoThree;
import com.melnoro.leyaogo.ui.adapter.home.grids.HomeAppGrids;
import com.melnoro.leyaogo.ui.adapter.home.magic.HomeAppMagic;
import com.melnoro.leyaogo.ui.adapter.home.notice.HomeAppNotice;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;

import java.lang.reflect.Type;

/**
 * 首页中 实现多态 有序的数据json 到 实体的转换
 */
public class HomeSortableDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return parseHomeData(element, type, context);
    }

    /**
     * Returns null when the name matches none of the branches, or when a list's data.type has no
     * case. For example, appListB with type 0 yields null, while appListA with type 0 yields
     * HomeAppListAZero.
     */
    public BaseHomeData parseHomeData(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = GsonConvert.getDeserializingGson();
        JsonObject jsonObject = (JsonObject) element;
        BaseHomeData baseHomeData = null;
        // A JSON null name becomes an empty string, which matches no branch.
        String name = getStringOrEmpty(jsonObject.get("name"));

        if (name.equals("appSearch")) {
            // 搜索框
            baseHomeData = gson.fromJson(element, HomeAppSearch.class);
        } else if (name.equals("appSlider")) {
            // 广告条
            baseHomeData = gson.fromJson(element, HomeAppSlider.class);
        } else if (name.equals("appGrids")) {
            // ICONS
            baseHomeData = gson.fromJson(element, HomeAppGrids.class);
        } else if (name.equals("appNotice")) {
            // 公告
            baseHomeData = gson.fromJson(element, HomeAppNotice.class);
        } else if (name.equals("appMagic")) {
            // 魔力专区
            baseHomeData = gson.fromJson(element, HomeAppMagic.class);
        } else if (name.equals("appImgs")) {
            // 图片
            baseHomeData = gson.fromJson(element, HomeAppImgs.class);
        } else if (name.equals("appListA")) {
            // A型商品
            int dataType = getIntOrZero(jsonObject.get("data").getAsJsonObject().get("type"));
            // The type is read from the nested data object, and JSON null counts as 0. Types 2 and
            // 3 share one class, so {"name":"appListA","data":{"type":3}} becomes
            // HomeAppListATwoThree.
            switch (dataType) {
                case 0:
                    baseHomeData = gson.fromJson(element, HomeAppListAZero.class);
                    break;
                case 1:
                    baseHomeData = gson.fromJson(element, HomeAppListAOne.class);
                    break;
                case 2:
                case 3:
                    baseHomeData = gson.fromJson(element, HomeAppListATwoThree.class);
                    break;
            }
        } else if (name.equals("appListB") || name.equals("appListC")) {
            // B 或者 C 型商品
            int dataType = getIntOrZero(jsonObject.get("data").getAsJsonObject().get("type"));
            // Unlike appListA there is no case 0 here, so B and C lists whose type is 0 or null
            // fall through and stay null.
            switch (dataType) {
                case 1:
                    baseHomeData = gson.fromJson(element, HomeAppListBCOne.class);
                    break;
                case 2:
                case 3:
                    baseHomeData = gson.fromJson(element, HomeAppListBCTwoThree.class);
                    break;
            }
        }
        return baseHomeData;
    }

    /**
     * Only JSON null maps to the empty string; any other value goes through getAsString.
     */
    private String getStringOrEmpty(JsonElement jsonElement) {
        return jsonElement.isJsonNull() ? "" : jsonElement.getAsString();
    }

    private int getIntOrZero(JsonElement jsonElement) {
        return jsonElement.isJsonNull() ? 0 : jsonElement.getAsInt();
    }
}
