/*
 * Returns true for a null list as well as an empty one, so callers need no separate null check.
 */
package net.garrimex.utils;

import java.util.List;

public class ListUtil {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
