/*
 * Converts a model's public fields to and from plain maps and JSON text by reflection.
 * setModelByMap walks the fields from getFields and sends each present, non-null map value through
 * convert. convert chooses a branch from the field's declared and generic type and recurses into
 * arrays, collections and nested objects; nested BaseModel values call setModelByMap again, and
 * other classes are filled by fillPublicFields. toMap goes the other way through toPlain, turning
 * dates into seconds, enums into names, and models, collections and arrays into maps and lists.
 */
package com.eltetor.core;

import com.eltetor.common.JsonFormatter;
import com.eltetor.common.JsonHelper;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据模型基类。公共字段与 Map/JSON 之间按字段名互相转换：
 * <ul>
 * <li>Map 中没有的键、值为 null 的键不改动字段原值；</li>
 * <li>数字、字符串、布尔之间按字段类型转换；Date 接受秒或毫秒时间戳（不足 13 位按秒）或 yyyy-MM-dd HH:mm:ss 文本，输出为秒；</li>
 * <li>嵌套的模型字段、List 中的模型元素由 Map 创建并填充（按泛型参数确定元素类型）。</li>
 * </ul>
 * 可序列化，以便作为 Intent 的附加数据传递。
 */
public class BaseModel extends BaseObject implements Serializable {

    /**
     * 接口返回的原始 Map
     */
    private Map<String, Object> dataMap;

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    /**
     * Being private, the field is outside getFields, so it never appears in toMap output and no
     * conversion here sets it; it holds only what is passed to this setter.
     */
    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * 参与转换的字段：公共的非静态、非 final 字段（含父类的）。子类可覆盖以改变字段范围
     */
    public Field[] getFields() {
        // Uses the runtime class, so when called on a subclass its public fields are included too;
        // their order is whatever reflection returns.
        List<Field> list = new ArrayList<Field>();
        for (Field field : getClass().getFields()) {
            int mod = field.getModifiers();
            // Final fields would make field.set fail, and static ones are shared by every
            // instance, so neither kind takes part.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            list.add(field);
        }
        return list.toArray(new Field[list.size()]);
    }

    public void setModelByMap(Map map) {
        if (map == null) {
            return;
        }
        Field[] fields = getFields();
        // getFields may be overridden, so a null result is tolerated.
        if (fields == null) {
            return;
        }
        for (Field field : fields) {
            String name = field.getName();
            if (!map.containsKey(name)) {
                continue;
            }
            Object value = map.get(name);
            if (value == null) {
                continue;
            }
            try {
                // The field's generic type lets convert pick element types for fields such as
                // List<Foo>; this model is passed as outer so that non-static inner classes of the
                // model can be built.
                Object converted = convert(value, field.getType(), field.getGenericType(), this);
                // A null from convert means the value could not be converted, so the field keeps
                // its previous value: "abc" for an int field leaves it unchanged.
                if (converted != null) {
                    field.set(this, converted);
                }
            } catch (Exception e) {
                // A failing field, such as an unknown enum name that makes Enum.valueOf throw, is
                // passed to logErr and the remaining fields are still set.
                logErr(e);
            }
        }
    }

    public void setModelByJson(String json) {
        setModelByMap(JsonHelper.json2Map(json));
    }

    /**
     * 多层 JSON：内层对象（包括以 JSON 文本存放的内层对象）的键也用来填充本模型，外层的键优先
     */
    public void setModelByJsonMultipleLevel(String json) {
        Map<String, Object> map = JsonHelper.json2Map(json);
        if (map == null) {
            return;
        }
        // A LinkedHashMap keeps keys in the order they were found, breadth first from the
        // outermost object.
        Map<String, Object> flat = new LinkedHashMap<String, Object>();
        flatten(map, flat, 0);
        setModelByMap(flat);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        Field[] fields = getFields();
        if (fields == null) {
            return map;
        }
        // Each field is read on its own; fields whose plain value is null are left out of the map
        // rather than written as null.
        for (Field field : fields) {
            try {
                Object value = toPlain(field.get(this));
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (Exception e) {
                logErr(e);
            }
        }
        return map;
    }

    /**
     * 复制另一个模型的公共字段值（本模型同样拥有的字段）
     */
    public void copyFrom(BaseModel other) {
        if (other == null) {
            return;
        }
        // Fields come from other's runtime class. Any field whose declaring class this object is
        // not an instance of is skipped, so copying from a subclass into its superclass copies
        // only the shared fields. Values are assigned as the same references, without conversion.
        for (Field field : other.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || !field.getDeclaringClass().isInstance(this)) {
                continue;
            }
            try {
                field.set(this, field.get(other));
            } catch (Exception e) {
                logErr(e);
            }
        }
    }

    public String toJsonString() {
        return JsonHelper.object2Json(toMap());
    }

    public String toJsonFormatString() {
        return JsonFormatter.format(toJsonString());
    }

    private static void flatten(Map<?, ?> map, Map<String, Object> flat, int depth) {
        // Breadth first: each pass records the current level's entries, then collects their map
        // values for the next pass, so a key seen at a shallower level is never overwritten by a
        // deeper one.
        List<Map<?, ?>> level = new ArrayList<Map<?, ?>>();
        level.add(map);
        while (true) {
            List<Map<?, ?>> inner = new ArrayList<Map<?, ?>>();
            for (Map<?, ?> current : level) {
                for (Map.Entry<?, ?> entry : current.entrySet()) {
                    String key = String.valueOf(entry.getKey());
                    Object value = entry.getValue();
                    // The first value found under a key wins, and it is stored raw: a nested JSON
                    // string stays text under its own key while its contents are read one level
                    // down.
                    if (!flat.containsKey(key)) {
                        flat.put(key, value);
                    }
                    // Strings that look like JSON objects are parsed so that their keys join the
                    // next level; only a Map result is descended into.
                    if (value instanceof String && ((String) value).trim().startsWith("{")) {
                        value = JsonHelper.json2Map((String) value);
                    }
                    if (value instanceof Map) {
                        inner.add((Map<?, ?>) value);
                    }
                }
            }
            // Stops when a level has no nested maps or once depth reaches 16. Starting from 0, at
            // most 17 levels are read, which also bounds a map that contains itself.
            if (depth >= 16 || inner.isEmpty()) {
                break;
            }
            depth++;
            level = inner;
        }
    }

    private static Object toPlain(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            // Dates become whole seconds and lose their milliseconds: 1234567890999 ms gives
            // 1234567890, which toDate reads back as seconds.
            return ((Date) value).getTime() / 1000;
        }
        if (value instanceof BaseModel) {
            // Nested models go through their own toMap, so any getFields override they have
            // applies.
            return ((BaseModel) value).toMap();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (Collection) value) {
                list.add(toPlain(o));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<Object, Object>();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                map.put(entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        // A byte[] is returned as the array itself; other arrays, including primitive ones, are
        // read element by element through java.lang.reflect.Array into lists.
        if (value.getClass().isArray() && !(value instanceof byte[])) {
            List<Object> list = new ArrayList<Object>();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                list.add(toPlain(Array.get(value, i)));
            }
            return list;
        }
        if (value instanceof Character || value instanceof Enum) {
            // Enums become their name(), which matches Enum.valueOf in convert; chars become
            // one-letter strings.
            return value instanceof Enum ? ((Enum) value).name() : value.toString();
        }
        return value;
    }

    /**
     * 把 Map/JSON 中的值转换成字段类型；无法转换时返回 null（字段保持原值）
     */
    @SuppressWarnings("unchecked")
    static Object convert(Object value, Class<?> type, Type genericType, Object outer) throws Exception {
        if (value == null) {
            return null;
        }
        // Primitive field types are mapped to their wrappers so that the class checks below treat
        // int and Integer alike.
        if (type.isPrimitive()) {
            type = wrap(type);
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
            // A map or collection given for a String field is stored as its JSON text.
            if (value instanceof Map || value instanceof Collection) {
                return JsonHelper.object2Json(value);
            }
            // Only whole-number doubles below 1e15 are shortened this way; 2.5 and 1e15 fall
            // through to String.valueOf and give "2.5" and "1.0E15".
            if (value instanceof Double && !((Double) value).isInfinite() && ((Double) value) == Math.rint((Double) value)
                    && Math.abs((Double) value) < 1e15) {
                // 整数值的小数（如 1.0）按整数文本输出
                return String.valueOf(((Double) value).longValue());
            }
            return String.valueOf(value);
        }
        if (Number.class.isAssignableFrom(type)) {
            return toNumber(value, type);
        }
        if (type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                // Any non-zero number is true, so 0.5 gives true and 0 gives false.
                return ((Number) value).doubleValue() != 0;
            }
            String s = value.toString().trim();
            // Text is true only for "true" in any letter case or exactly "1"; "yes" or "0" give
            // false, never null, so a boolean field is always overwritten.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == Character.class) {
            String s = value.toString();
            // Only the first character is kept; an empty string returns null and leaves the field
            // as it was.
            return s.length() > 0 ? s.charAt(0) : null;
        }
        if (type == Date.class) {
            return toDate(value);
        }
        if (type.isEnum()) {
            // The text must match a constant name exactly; otherwise Enum.valueOf throws and the
            // caller's catch handles it.
            return Enum.valueOf((Class<Enum>) type, value.toString());
        }
        if (type == Object.class) {
            // Fields of type Object take the raw value, whatever its class.
            return value;
        }
        // From here on, text is usable only if it is JSON, parsed into maps or lists for the
        // branches that follow, or if it is already of the target type; other text gives null.
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                value = JsonHelper.json2Object(s);
                if (value == null) {
                    return null;
                }
            } else if (type.isInstance(value)) {
                return value;
            } else {
                return null;
            }
        }
        if (type.isArray()) {
            if (!(value instanceof Collection)) {
                return null;
            }
            Collection c = (Collection) value;
            Class<?> componentType = type.getComponentType();
            Type componentGeneric = genericType instanceof GenericArrayType
                    ? ((GenericArrayType) genericType).getGenericComponentType() : componentType;
            // The array is sized from the source collection, so [1, "x", 3] for an int[] gives {1,
            // 0, 3}.
            Object array = Array.newInstance(componentType, c.size());
            int i = 0;
            for (Object o : c) {
                Object item = convert(o, componentType, componentGeneric, outer);
                // A null cannot be stored in a primitive array because Array.set would throw, so
                // that slot keeps its default 0 or false; the index still advances so positions
                // match the source.
                if (item != null || !componentType.isPrimitive()) {
                    Array.set(array, i, item);
                }
                i++;
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(type)) {
            if (!(value instanceof Collection)) {
                return null;
            }
            // The element type comes from the field's first type argument; a raw List or a
            // List<Object> copies its elements unconverted.
            Type elementGeneric = typeArgument(genericType, 0);
            Class<?> elementType = rawClass(elementGeneric);
            Collection<Object> result;
            // A concrete collection class is built with its public no-argument constructor, and a
            // failure there propagates to the caller; abstract Set types get a HashSet and every
            // other abstract type an ArrayList.
            if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                result = (Collection<Object>) type.newInstance();
            } else if (Set.class.isAssignableFrom(type)) {
                result = new HashSet<Object>();
            } else {
                result = new ArrayList<Object>();
            }
            for (Object o : (Collection) value) {
                // An element that converts to null is still added, as null.
                result.add(elementType == Object.class ? o : convert(o, elementType, elementGeneric, outer));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(type)) {
            if (!(value instanceof Map)) {
                return null;
            }
            // A map that already has the field's type is returned as the same object; otherwise
            // its entries are copied into a new map without converting keys or values.
            if (type.isInstance(value)) {
                return value;
            }
            Map<Object, Object> result = (!type.isInterface() && !Modifier.isAbstract(type.getModifiers()))
                    ? (Map<Object, Object>) type.newInstance() : new HashMap<Object, Object>();
            result.putAll((Map) value);
            return result;
        }
        // A value already of the field's class, such as a BaseModel instance, is used directly.
        if (type.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            // A map given for any other class becomes a new object, which is returned even if none
            // of its fields matched a key.
            Object obj = newInstance(type, outer);
            if (obj == null) {
                return null;
            }
            if (obj instanceof BaseModel) {
                ((BaseModel) obj).setModelByMap((Map) value);
            } else {
                fillPublicFields(obj, (Map) value);
            }
            return obj;
        }
        // Anything else, such as a number given for a model field, cannot be converted.
        return null;
    }

    private static void fillPublicFields(Object obj, Map map) {
        // Follows the same rules as setModelByMap, except that null map values reach convert,
        // which returns null for them, and conversion errors are ignored without logging.
        for (Field field : obj.getClass().getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !map.containsKey(field.getName())) {
                continue;
            }
            try {
                Object converted = convert(map.get(field.getName()), field.getType(), field.getGenericType(), obj);
                if (converted != null) {
                    field.set(obj, converted);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 创建字段值的实例；非静态内部类用外层对象创建
     */
    private static Object newInstance(Class<?> type, Object outer) {
        // Interfaces and abstract classes cannot be instantiated, so the field keeps its value.
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            Class<?> enclosing = type.getEnclosingClass();
            // A non-static member class's constructor takes the enclosing instance as its hidden
            // first parameter; outer is passed when it has that class, otherwise null.
            if (enclosing != null && type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                Constructor<?> constructor = type.getDeclaredConstructor(enclosing);
                constructor.setAccessible(true);
                return constructor.newInstance(enclosing.isInstance(outer) ? outer : null);
            }
            // setAccessible allows private no-argument constructors; a class without one makes
            // getDeclaredConstructor throw, and this method then returns null.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toNumber(Object value, Class<?> type) {
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else if (value instanceof Boolean) {
            // Booleans count as 1 and 0.
            number = ((Boolean) value) ? 1 : 0;
        } else {
            String s = value.toString().trim();
            if (s.isEmpty()) {
                return null;
            }
            try {
                // Text is tried as a Long first so that large whole numbers keep exact digits,
                // then as a Double; "12abc" fails both and gives null.
                number = Long.valueOf(s);
            } catch (NumberFormatException e) {
                try {
                    number = Double.valueOf(s);
                } catch (NumberFormatException e1) {
                    return null;
                }
            }
        }
        // Narrowing follows Java's Number conversions: "3.7" for an int gives 3, and 300 for a
        // byte gives 44.
        if (type == Integer.class) {
            return number.intValue();
        } else if (type == Long.class) {
            return number.longValue();
        } else if (type == Double.class) {
            return number.doubleValue();
        } else if (type == Float.class) {
            return number.floatValue();
        } else if (type == Short.class) {
            return number.shortValue();
        } else if (type == Byte.class) {
            return number.byteValue();
        } else if (type == java.math.BigDecimal.class) {
            // BigDecimal is built from text rather than from a double, so "0.1" stays exactly 0.1.
            return new java.math.BigDecimal(value instanceof Number ? number.toString() : value.toString().trim());
        }
        // Any other Number subclass is accepted only if the parsed Long or Double already has that
        // class.
        return type.isInstance(number) ? number : null;
    }

    private static Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        long time;
        if (value instanceof Number) {
            time = ((Number) value).longValue();
        } else {
            String s = value.toString().trim();
            // Digit-only text is handled like a number. Other text tries the full date-time
            // pattern, then the date alone, both in the default time zone, and gives null if
            // neither parses.
            try {
                time = Long.parseLong(s);
            } catch (NumberFormatException e) {
                for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
                    try {
                        return new SimpleDateFormat(pattern).parse(s);
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }
        }
        // 不足 13 位的是秒
        if (Math.abs(time) < 1000000000000L) {
            // For example, 1234567890 becomes 1234567890000 ms, while 1234567890123 is already in
            // milliseconds and kept.
            time *= 1000L;
        }
        return new Date(time);
    }

    private static Type typeArgument(Type genericType, int index) {
        // Non-parameterized types and a missing index both fall back to Object, which makes
        // collection elements copy as they are.
        if (genericType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) genericType).getActualTypeArguments();
            if (args.length > index) {
                return args[index];
            }
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        // Wildcards use their first upper bound, so List<? extends Foo> converts elements to Foo;
        // type variables fall through to Object.
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return upper.length > 0 ? rawClass(upper[0]) : Object.class;
        }
        if (type instanceof GenericArrayType) {
            // A generic array type becomes the matching array class by creating an empty array of
            // its component class.
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    private static Class<?> wrap(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
