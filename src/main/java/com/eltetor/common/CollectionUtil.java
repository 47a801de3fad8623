/*
 * Null-safe emptiness checks for collections: null counts as empty, so isCollectionNotEmpty(null)
 * is false.
 */
package com.eltetor.common;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isCollectionEmpty(collection);
    }
}
