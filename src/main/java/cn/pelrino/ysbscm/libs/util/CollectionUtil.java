/*
 * Adds a join helper to the framework collection utility; emptiness is judged by the inherited
 * isCollectionEmpty.
 */
package cn.pelrino.ysbscm.libs.util;

import java.util.Collection;

/**
 * 集合判空（同框架的CollectionUtil）与拼接
 */
public class CollectionUtil extends com.eltetor.common.CollectionUtil {

    /**
     * 用separator把各元素连成一个字符串，如["A","B"]与"、"得到"A、B"；空集合得到""
     */
    public static String join(Collection<?> collection, String separator) {
        StringBuilder sb = new StringBuilder();
        if (isCollectionEmpty(collection)) {
            return sb.toString();
        }
        // The separator goes only between items, never before the first; a null item is appended
        // as the text null.
        boolean first = true;
        for (Object item : collection) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }
}
