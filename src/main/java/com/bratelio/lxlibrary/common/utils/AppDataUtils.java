/*
 * Wraps Android SharedPreferences reads and writes for int, boolean, String, long and float
 * values. Each value lives in a private preference file named fileName, an underscore, and the
 * caller's leyaoxiuOrWelc argument. Most methods get their Context from
 * LeXiuApplication.getContext(). The two String methods that take a Context use the caller's
 * instead, but they build the same file name, so they read and write the same files. Every setter
 * writes through an editor and commit(), and a read and a write on the same file and key must
 * agree on the value's type.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratelio.lxlibrary.application.LeXiuApplication;

/**
 * 应用的一些数据
 */
public class AppDataUtils {

    /**
     * Prefix of every preference file name. Each method appends "_" and its leyaoxiuOrWelc
     * argument, so a suffix of "x" gives the file "LEYAOXIUSP_x".
     */
    public static String fileName = "LEYAOXIUSP";

    //城市摇一摇数据保存的key
    public static String CITYSHAKECOORDINATE = "CITYSHAKECOORDINATE";
    public static String CITYSHAKEBANNER = "CITYSHAKEBANNER";

    public static String ISENTER = "ISENTER";

    /**
     * 设置要递增量的 的数据
     *
     * @param key   key
     * @param value 值
     */
    public static boolean setIntegerDataAdd(String leyaoxiuOrWelc, String key, int value) {
        // Returned only when the preference object is null; a successful lookup returns commit()'s
        // result instead.
        boolean result = false;
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // A missing key counts from 0 here, whatever default is later passed to
            // getIntegerDataAdd. Adding 3 to an absent key stores 3, and adding 3 again stores 6.
            // The int sum wraps around on overflow.
            int oldValue = sharedPreferences.getInt(key, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, oldValue + value);
            // commit() saves synchronously on the calling thread and returns false if the write
            // failed.
            return editor.commit();
        }
        return result;
    }

    /**
     * 获取要递增量的 的数据
     *
     * @param key   key
     * @param value 默认值
     */
    public static int getIntegerDataAdd(String leyaoxiuOrWelc, String key, int value) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // Reads the counter written by setIntegerDataAdd. A key that was never incremented
            // yields the caller's value, not the 0 that the adder starts from.
            return sharedPreferences.getInt(key, value);
        }
        return value;
    }

    /**
     * 设置int SharedPreferences值
     *
     * @param key   sharedpreferences的key
     * @param value int 的值
     * @return true保存成功，false为保存失败
     */
    public static boolean setIntegerData(String leyaoxiuOrWelc, String key, int value) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        // When no preference object is available this reports success, while setIntegerDataAdd
        // reports false in the same case.
        return true;
    }

    /**
     * 获取 int  SharedPreferences对应的值
     *
     * @param key sharedpreferences的key
     * @return 如果获取不到，返回默认值
     */
    public static int getIntegerData(String leyaoxiuOrWelc, String key, int defaultValueInt) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defaultValueInt);
        }
        return defaultValueInt;
    }

    /**
     * 设置 boolean SharedPreferences值
     *
     * @param key   sharedpreferences的key
     * @param value boolean 的值
     * @return true保存成功，false为保存失败
     */
    public static boolean setBooleanData(String leyaoxiuOrWelc, String key, boolean value) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return true;
    }

    /**
     * 获取 boolean  SharedPreferences对应的值
     *
     * @param key sharedpreferences的key
     * @return 如果获取不到，返回默认值
     */
    public static boolean getBooleanData(String leyaoxiuOrWelc, String key, boolean defaultValueBoolean) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValueBoolean);
        }
        return defaultValueBoolean;
    }

    /**
     * 获取SharedPreferences对应的值
     *
     * @param key sharedpreferences的key
     * @return 如果获取不到，默认值
     */
    public static String getStringData(Context context, String leyaoxiuOrWelc, String key, String defaultValueString) {
        // Uses the given context rather than the application's, but builds the same file name, so
        // values read here are shared with the methods that use LeXiuApplication.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValueString);
        }
        return defaultValueString;
    }

    /**
     * 设置SharedPreferences值
     *
     * @param key   sharedpreferences的key
     * @param value 值
     * @return true保存成功，false为保存失败
     */
    public static boolean setStringData(Context context, String leyaoxiuOrWelc, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            return editor.commit();
        }
        return true;
    }

    /**
     * 设置SharedPreferences值
     *
     * @param key           sharedpreferences的key
     * @param value         值
     * @param keySesion     sharedpreferences的key
     * @param valueSesionji sharedpreferences的key的值
     * @return true保存成功，false为保存失败
     */
    public static boolean setStringData(String leyaoxiuOrWelc, String key, String value, String keySesion, String valueSesionji) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // The second pair is written only when StringUtils.stringEmpty does not report
            // keySesion as empty. Both puts go into one editor and one commit, so they are saved
            // together.
            if (!StringUtils.stringEmpty(keySesion)) {
                editor.putString(keySesion, valueSesionji);
            }
            return editor.commit();
        }
        return true;
    }

    /**
     * 设置 long SharedPreferences值
     *
     * @param key   sharedpreferences的key
     * @param value long 的值
     * @return true保存成功，false为保存失败
     */
    public static boolean setLongData(String leyaoxiuOrWelc, String key, long value) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return true;
    }

    /**
     * 获取 long SharedPreferences对应的值
     *
     * @param key sharedpreferences的key
     * @return 如果获取不到返默认值
     */
    public static long getLongData(String leyaoxiuOrWelc, String key, long defaultValueLong) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // Returns defaultValueLong both for a missing key and when no preference object is
            // available.
            return sharedPreferences.getLong(key, defaultValueLong);
        }
        return defaultValueLong;
    }

    /**
     * 获取 float  SharedPreferences对应的值
     *
     * @param key sharedpreferences的key
     * @return 如果获取不到，返回默认值
     */
    public static float getFloatData(String leyaoxiuOrWelc, String key, float defaultValeu) {
        SharedPreferences sharedPreferences = LeXiuApplication.getContext().getSharedPreferences(fileName + "_" + leyaoxiuOrWelc, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, defaultValeu);
        }
        return defaultValeu;
    }
}
