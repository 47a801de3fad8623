/*
 * Static store for user settings held in one SharedPreferences file. The file is opened by init
 * or, if init was never called, lazily through the application instance under the package name.
 * Writes pick the typed put method from the value's runtime class and commit with apply. Reads
 * fetch the raw stored object and convert it to the requested class, falling back to the default.
 * When no preferences object can be obtained, writes do nothing and reads return the default.
 */
package com.eltetor.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetor.TITApplication;

/**
 * 用户设置的保存与读取（SharedPreferences）。
 * 读取时按要求的类型转换已存的值；键不存在时，要求基本类型（如 int.class）返回其默认值（0/false），其它类型返回 null。
 */
public class SharedPreferencesHelper {

    /**
     * Shared by all calls; init can be called again to switch to another file name.
     */
    private static SharedPreferences sPreferences;

    public static void init(Context context, String name) {
        // Uses the application context so no Activity is held by the static field.
        sPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        // If init was never called, the file is named after the package; if the application
        // instance is also null, this returns null.
        if (sPreferences == null && TITApplication.getInstance() != null) {
            init(TITApplication.getInstance(), TITApplication.getInstance().getPackageName());
        }
        return sPreferences;
    }

    public static boolean hasUserDefault(String key) {
        SharedPreferences sp = preferences();
        return sp != null && sp.contains(key);
    }

    public static <T> T getUserDefault(String key, Class<T> clazz) {
        return getUserDefault(key, clazz, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getUserDefault(String key, Class<T> clazz, T defaultValue) {
        SharedPreferences sp = preferences();
        // getAll returns each value in the type it was stored with, which convert then adapts; a
        // missing key and a missing preferences object both give null.
        Object value = sp == null ? null : sp.getAll().get(key);
        if (value == null) {
            // For a missing key, a caller default wins; otherwise primitive classes get 0 or false
            // and other classes null. So getUserDefault(k, int.class) gives 0 rather than a null
            // that would fail on unboxing.
            return defaultValue != null ? defaultValue : (T) primitiveDefault(clazz);
        }
        Object converted = convert(value, clazz);
        // A stored value that cannot be converted gives defaultValue, which can be null even when
        // a primitive class was asked for.
        return converted != null ? (T) converted : defaultValue;
    }

    /**
     * 保存设置；value 为 null 时删除该键
     */
    public static void setUserDefault(String key, Object value) {
        SharedPreferences sp = preferences();
        if (sp == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double and any other object are stored as their toString text: 1.5 reads back as the
            // String "1.5", and convert parses it again when a number class is requested.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; reads through this class see the new value at
        // once.
        editor.apply();
    }

    /**
     * Zero values for primitive classes only; boxed classes such as Integer.class get null.
     */
    private static Object primitiveDefault(Class<?> clazz) {
        if (clazz == boolean.class) return false;
        if (clazz == int.class) return 0;
        if (clazz == long.class) return 0L;
        if (clazz == float.class) return 0f;
        if (clazz == double.class) return 0d;
        return null;
    }

    private static Object convert(Object value, Class<?> clazz) {
        // Returns the value unchanged when no class is given or the value already fits. int.class
        // never fits here, because isInstance is false for primitive classes, so primitives go
        // through the conversions below.
        if (clazz == null || clazz == Object.class || clazz.isInstance(value)) {
            return value;
        }
        if (clazz == String.class) {
            return String.valueOf(value);
        }
        try {
            if (clazz == boolean.class || clazz == Boolean.class) {
                // Any text other than "true" in any letter case becomes false.
                return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
            }
            // Non-numbers are parsed as text: the String "12" becomes 12.0 and then int 12, while
            // unparseable text throws and ends in null.
            Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            // Narrowing truncates: a stored float 2.9 read as int gives 2.
            if (clazz == int.class || clazz == Integer.class) return number.intValue();
            if (clazz == long.class || clazz == Long.class) return number.longValue();
            if (clazz == float.class || clazz == Float.class) return number.floatValue();
            if (clazz == double.class || clazz == Double.class) return number.doubleValue();
        } catch (Exception ignored) {
        }
        return null;
    }
}
