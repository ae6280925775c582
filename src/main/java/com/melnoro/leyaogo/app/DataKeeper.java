/*
 * Wraps one private SharedPreferences file. Each typed put writes through apply, so the value is
 * in memory at once and reaches disk in the background. Objects are Java-serialized and kept as a
 * Base64 string in the same key space, and readObject reverses that.
 */
package com.melnoro.leyaogo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 键值存储（SharedPreferences），对象以序列化后的 Base64 字符串保存
 */
public class DataKeeper {
    private final SharedPreferences sp;

    public DataKeeper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * object 须可序列化；null 删除该键
     */
    public void saveObject(String key, Object object) {
        // A null object is not serialized; the key is removed instead, so a later readObject
        // returns null.
        if (object == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the Base64 text on one line, and readObject decodes with the same
            // flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // Any failure, such as a field that is not Serializable, is rethrown as an unchecked
            // IllegalArgumentException that names the key.
            throw new IllegalArgumentException("saveObject " + key, e);
        }
    }

    /**
     * 没有保存过或无法读出时返回 null
     */
    public Object readObject(String key) {
        // A stored string that is not valid Base64 or serialized data fails inside the try below
        // and yields null instead of throwing.
        String value = sp.getString(key, null);
        if (value == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                // The result is a plain Object; callers cast it back to the type they saved.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
