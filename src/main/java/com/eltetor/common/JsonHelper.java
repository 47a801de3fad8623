/*
 * Converts between JSON text and plain Java values. Parsing goes through org.json's JSONTokener
 * and then toPlain, which rebuilds JSONObject and JSONArray trees as LinkedHashMap and ArrayList;
 * the typed, Map and List variants all build on json2Object. Writing goes through the recursive
 * write, which renders scalars itself, hands BaseModel instances to their toMap and reflects over
 * the fields of any other object with fieldsToMap. Parse failures are logged through LogUtil and
 * give null.
 */
package com.eltetor.common;

import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 与 Map/List/对象之间的转换。
 * 解析结果：对象为 Map，数组为 List，整数为 Integer（超出范围为 Long），小数为 Double，null 为 null。
 * 输出时 Date 写为秒级时间戳，BaseModel 按其 toMap() 输出，其它对象按其字段输出。
 */
public class JsonHelper {

    /**
     * 解析任意 JSON 文本，失败返回 null
     */
    public static Object json2Object(String json) {
        if (json == null) {
            return null;
        }
        try {
            // A top-level scalar such as a number or quoted string comes back as that value;
            // toPlain only rewrites objects, arrays and JSON null.
            return toPlain(new JSONTokener(json).nextValue());
        } catch (Exception e) {
            LogUtil.LogErr(JsonHelper.class, e);
            return null;
        }
    }

    /**
     * 解析 JSON 文本为指定类型；BaseModel 子类会用解析出的 Map 填充。类型不符时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T json2Object(String json, Class<T> clazz) {
        Object obj = json2Object(json);
        if (obj == null || clazz == null) {
            return null;
        }
        // A parsed value that already has the requested type is returned directly, so Map.class,
        // List.class, or String.class for a quoted top-level string all work.
        if (clazz.isInstance(obj)) {
            return (T) obj;
        }
        // A JSON object requested as a BaseModel subclass is filled through setModelByMap on a
        // no-argument instance; a failing constructor is logged and the method falls through to
        // null.
        if (BaseModel.class.isAssignableFrom(clazz) && obj instanceof Map) {
            try {
                T model = clazz.newInstance();
                ((BaseModel) model).setModelByMap((Map) obj);
                return model;
            } catch (Exception e) {
                LogUtil.LogErr(JsonHelper.class, e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> json2Map(String json) {
        Object obj = json2Object(json);
        // Gives null both when parsing fails and when the top level is an array or a scalar.
        return obj instanceof Map ? (Map<String, Object>) obj : null;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> json2List(String json) {
        Object obj = json2Object(json);
        // Elements are not checked against T: they are whatever toPlain produced.
        return obj instanceof List ? (List<T>) obj : null;
    }

    public static String map2Json(Map map) {
        return object2Json(map);
    }

    public static String list2Json(List list) {
        return object2Json(list);
    }

    public static String object2Json(Object obj) {
        StringBuilder sb = new StringBuilder();
        write(sb, obj, 0);
        return sb.toString();
    }

    /**
     * 取 JSON 对象顶层的某个键的值
     */
    public static Object getValueByName(String json, String name) {
        // Only top-level keys are looked up; a name inside an inner object, unparsable text or
        // non-object text all give null.
        return getValueByName(json2Map(json), name);
    }

    public static Object getValueByName(Map map, String name) {
        if (map == null || name == null) {
            return null;
        }
        // Map.get returns null both for a missing key and for a JSON null value, so the two cases
        // look the same here.
        return map.get(name);
    }

    private static Object toPlain(Object value) throws Exception {
        // JSONObject.NULL is a sentinel object distinct from Java null; mapping it to null lets
        // callers test values with == null.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Recursion converts nested objects and arrays at any depth, so the result holds
                // no org.json types.
                map.put(key, toPlain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.get(i)));
            }
            return list;
        }
        return value;
    }

    private static void write(StringBuilder sb, Object obj, int depth) {
        // Nesting deeper than 64 levels is written as null instead of recursing further, which
        // ends output for self-referencing structures; models and plain objects use one level for
        // their intermediate map.
        if (depth > 64) {
            // 防止循环引用
            sb.append("null");
            return;
        }
        if (obj == null || obj == JSONObject.NULL) {
            sb.append("null");
        } else if (obj instanceof String || obj instanceof Character || obj instanceof Enum) {
            sb.append(JSONObject.quote(obj instanceof Enum ? ((Enum) obj).name() : obj.toString()));
        } else if (obj instanceof Number) {
            double d = ((Number) obj).doubleValue();
            // JSON has no literals for NaN or infinity, so such values become null; other numbers
            // use their toString, so a BigDecimal keeps its digits.
            sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : obj.toString());
        } else if (obj instanceof Boolean) {
            sb.append(obj.toString());
        } else if (obj instanceof Date) {
            // Dates are written as whole seconds since the epoch: 1500 ms becomes 1.
            sb.append(((Date) obj).getTime() / 1000);
        } else if (obj instanceof JSONObject || obj instanceof JSONArray) {
            // org.json containers are already JSON and are emitted as their own text.
            sb.append(obj.toString());
        } else if (obj instanceof BaseModel) {
            write(sb, ((BaseModel) obj).toMap(), depth + 1);
        } else if (obj instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Object o : ((Map) obj).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (!first) {
                    sb.append(',');
                }
                first = false;
                // Keys are stringified with String.valueOf, so a null key is written as "null" and
                // an Integer key 5 as "5".
                sb.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
                write(sb, entry.getValue(), depth + 1);
            }
            sb.append('}');
        } else if (obj instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection) obj) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, o, depth + 1);
            }
            sb.append(']');
        } else if (obj.getClass().isArray()) {
            sb.append('[');
            int length = Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(sb, Array.get(obj, i), depth + 1);
            }
            sb.append(']');
        } else {
            // Any other object is written as a JSON object built from its fields.
            write(sb, fieldsToMap(obj), depth + 1);
        }
    }

    /**
     * 普通对象：取其类及父类声明的所有非静态、非 transient 字段
     */
    private static Map<String, Object> fieldsToMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // The walk goes from the runtime class up to, but not including, Object, so subclass
        // fields are met first.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Skipping names already present lets a subclass field hide a same-named
                // superclass field.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    // Null fields are left out, and fields that cannot be read are skipped without
                    // logging.
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return map;
    }
}
