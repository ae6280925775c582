/*
 * Helpers shared by the row views: reading an attribute by name from an AttributeSet, resolving
 * "@id" values to strings or drawables, parsing integers with a fallback, and setting the enabled
 * state through a view tree. Attribute values reach the resolvers through getAttributeValue, and
 * their ids are parsed by parseIntOrDefault.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 工具集
 * */
public class CommonUIUtils {
    private static final String className = CommonUIUtils.class.getName();

    /**
     * 递归设置view及子views的enable
     */
    private static void setViewEnabledRecursive(View v,boolean enabled){
        // A null view is skipped. A group is set, then each child recursively, so the whole
        // subtree ends in the same state.
        if(v == null) return;

        if(v instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup)v);

            vg.setEnabled(enabled);
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setViewEnabledRecursive(child,enabled);
            }
        }
        v.setEnabled(enabled);
    }

    /***
     * 获取资源图像(已换成@id样式能获取的）
     *
     */
    public static Drawable getAttributeDrawable(Context context, AttributeSet attrs,String name) {
        Drawable drawable = null;
        String attributeValue = getAttributeValue(context, attrs,name);
        // Only "@" followed by a number is looked up. Any other value, a non-numeric id or a
        // failed lookup leaves the result null.
        if (!TextUtils.isEmpty(attributeValue) && attributeValue.startsWith("@")) {
            int id = parseIntOrDefault(attributeValue.substring(1), -1);
            if (id != -1) {
                try {
                    drawable = context.getResources().getDrawable(id);
                } catch (Exception e) {
                }
            }
        }
        return drawable;
    }


    /***
     * 获取文字资源(已换成@id样式能获取的）
     *
     */
    public static String getAttributeText(Context context, AttributeSet attrs) {
        return getAttributeString(context, attrs,"text");
    }


    /***
     * 获取文字资源(已换成@id样式能获取的）
     *
     */
    public static String getAttributeString(Context context, AttributeSet attrs,String name) {
        int strid = 0;
        String ss = getAttributeValue(context, attrs,name);
        // A value such as "@123" becomes id 123. A plain text value keeps id 0, which is not a
        // valid resource id, so the lookup below throws and the raw value is returned. A missing
        // attribute yields null the same way.
        if (!TextUtils.isEmpty(ss) && ss.startsWith("@")) {
            strid = parseIntOrDefault(ss.substring(1), -1);
        }
        
        String result;
        try {
            result = context.getString(strid);
        } catch (Exception e) {
            result = ss;
        }

        return result;
    }

    /***
     * 根据属性名称,获取属性相应值
     *
     */
    public static String getAttributeValue(Context context, AttributeSet attrs,String name) {
        String result = null;
        if (attrs != null) {
            int attrCount = attrs.getAttributeCount();
            for (int iAttr = 0; iAttr < attrCount; iAttr++) {
                String temp_name = attrs.getAttributeName(iAttr);
                // Only the attribute name is matched, whatever its namespace, and the first match
                // wins. null comes back when attrs is null or no name matches.
                if (!TextUtils.isEmpty(temp_name) && temp_name.equals(name)) {
                    result = attrs.getAttributeValue(iAttr);
                    break;
                }
            }
        }
        return result;
    }

    public static void setChildrenEnabled(ViewGroup parent, boolean enabled){
        // The parent itself is not changed here; callers set it first.
        for(int i=0;i<parent.getChildCount();i++){
            View v = parent.getChildAt(i);
            setViewEnabledRecursive(v,enabled);
        }
    }

    public static int parseIntOrDefault(String value,int defaultvalue){
        int result = defaultvalue;
        try{
            if (!TextUtils.isEmpty(value)) {
                // Null, empty or unparsable input, such as "abc" or "12.5", returns the default.
                // Spaces at either end are trimmed, so " 7 " gives 7.
                result = Integer.parseInt(value.trim());
            }
        }
        catch(Exception e){
        }
        return result;
    }
}
