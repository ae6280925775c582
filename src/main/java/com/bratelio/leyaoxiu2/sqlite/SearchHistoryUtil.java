/*
 * Keeps recent search keywords as a JSON list in SharedPreferences under KEY_HISTORY, newest first
 * and at most MAXSIZE entries. addSearchTag reads the list through getSearchTag, reorders or
 * extends it, and writes the whole list back.
 */
package com.bratelio.leyaoxiu2.sqlite;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.entity.SearchHotTag;

import java.util.ArrayList;
import java.util.List;

/***
 * 搜索历史记录工具类
 */

public class SearchHistoryUtil {
    public static final String KEY_HISTORY = "search_history";
    public static final int MAXSIZE = 6;

    /**
     * 添加/更新搜索记录
     *
     * @param context 上下文对象
     * @param tagName 搜索关键词
     */
    public static void addSearchTag(Context context, String tagName) {
        List<SearchHotTag> tags = getSearchTag(context);
        String json = null;
        if (tags != null) {
            if (tags.size() >= 0) {
                boolean exit = false;
                // A keyword that already exists moves to the front. Removing it inside the
                // for-each loop is tolerated only because the loop breaks right after.
                for (SearchHotTag tag : tags) {
                    if (tag.getHotTagMsg().equals(tagName)) {
                        tags.remove(tag);
                        tags.add(0, tag);
                        exit = true;
                        break;
                    }
                }
                //不存在，添加
                if (!exit) {
                    // For example, with 6 stored keywords and a new one, index 5 (the oldest) is
                    // dropped and the new one is put at index 0, so the size stays at 6.
                    if (tags.size() >= MAXSIZE) {
                        tags.remove(MAXSIZE - 1);
                    }
                    tags.add(0, new SearchHotTag(tagName));
                }
            } else {
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.add(0, new SearchHotTag(tagName));
            }
            json = GsonUtil.getInstance().toJson(tags);
        } else {
            // With no stored history, or history that failed to parse, the stored value is
            // replaced by a one-element list.
            List<SearchHotTag> list = new ArrayList<>();
            list.add(new SearchHotTag(tagName));
            json = GsonUtil.getInstance().toJson(list);
        }
        SPUtils.put(context, KEY_HISTORY, json);
    }

    /***
     * 获取搜索历史记录
     * @param context 上下文对象
     * @return 搜索历史列表，没有或解析失败则返回 null
     */
    public static List<SearchHotTag> getSearchTag(Context context) {
        String str = (String) SPUtils.get(context, KEY_HISTORY, null);
        List<SearchHotTag> tagList = null;
        if (StringUtils.isNotEmpty(str)) {
            try {
                tagList = GsonUtil.getInstance().fromJson(str, new TypeToken<List<SearchHotTag>>() {
                }.getType());
            } catch (JsonSyntaxException e) {

            }
        }
        return tagList;
    }

    /***
     * 清除全部的搜索历史记录
     * @param context
     */
    public static void clearSearchTag(Context context) {
        SPUtils.remove(context, KEY_HISTORY);
    }

}
