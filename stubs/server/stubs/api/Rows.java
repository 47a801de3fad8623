// Helpers of the HTTP replacement's endpoints over the rows of its tables (see ApiServer).
package stubs.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Rows {
    private Rows() {
    }

    static Map<String, Object> find(List<Map<String, Object>> table, String key, long value) {
        for (Map<String, Object> row : snapshot(table)) {
            if (row.get(key) != null && num(row.get(key)) == value) return row;
        }
        return null;
    }

    static List<Map<String, Object>> snapshot(List<Map<String, Object>> table) {
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    /** Ids from a JSON list (numbers or numeric text). */
    static List<Long> ids(Object value) {
        List<Long> out = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) out.add(num(o));
        }
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof String && !((String) o).isEmpty()) {
            try {
                return (long) Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), whole(e.getValue()));
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) value) out.add(whole(o));
            return out;
        }
        return value;
    }

    static int count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (p.test(r)) n++;
        }
        return n;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean isEmpty(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
