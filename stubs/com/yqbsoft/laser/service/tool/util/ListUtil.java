/*
 * Stand-in for the maker's platform library (ListUtil), which no registry serves.
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) { return null == list || list.isEmpty(); }

    public static boolean isNotEmpty(List<?> list) { return !isEmpty(list); }
}
