/*
 * Reads fixed string arrays and drawable id arrays from the app resources, for tab titles and home
 * icons. The string getters use the application context. The id getters take a context and all go
 * through getResourceIds.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;

/**
 * 存放数据的协助类
 */
public class DataProviderUtils {

    public static String[] getMainItems() {
        //参数为数组的资源id
        return LeYaoGoApplication.getAppContext().getResources().getStringArray(R.array.main_items);
    }

    // 优惠劵TabLayout
    public static String[] getCouponCardTabs() {
        return LeYaoGoApplication.getAppContext().getResources().getStringArray(R.array.coupon_card_tab);
    }

    // 获取资源数组的id
    public static int[] getResourceIds(Context context, int arrayRes) {
        // 参数为一个资源数组的资源id
        TypedArray ta = context.getResources().obtainTypedArray(arrayRes);
        // 获取资源数组中的条目数，即资源个数
        int len = ta.length();
        // 定义一个数组存放图片id
        int resIds[] = new int[len];
        // An entry that is not a resource reference yields the default 0, so a 0 in the result
        // means no resource.
        for (int i = 0; i < len; i++) {
            // 定义索引，获取ta 中对应索引的资源id
            resIds[i] = ta.getResourceId(i, 0);
        }
        // 回收内存
        ta.recycle();
        // The TypedArray is recycled before returning and is not touched afterwards; the returned
        // ids were copied into a plain int array.
        return resIds;
    }

    // 首页图标的资源id
    public static int[] getMainIconNormalIds(Context context) {
        return getResourceIds(context, R.array.main_icon_normal_res_ids);
    }

    // 首页图标选中状态的资源id
    public static int[] getMainIconSelectedIds(Context context) {
        return getResourceIds(context, R.array.main_icon_selected_res_ids);
    }

    // 我的订单
    public static String[] getMyOrderTabs() {
        return LeYaoGoApplication.getAppContext().getResources().getStringArray(R.array.my_order_tab);
    }


    // 我的拼团
    public static String[] getMySpellGroupTabs() {
        return LeYaoGoApplication.getAppContext().getResources().getStringArray(R.array.my_spell_group_tab);
    }
}
