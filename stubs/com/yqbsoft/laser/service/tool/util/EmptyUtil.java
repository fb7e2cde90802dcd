/*
 * Stand-in for the maker's platform library (EmptyUtil), which no registry serves:
 * null, an empty text, collection or map is empty.
 */
package com.yqbsoft.laser.service.tool.util;

import org.springframework.util.ObjectUtils;

public class EmptyUtil {

    public static boolean isEmpty(Object value) { return ObjectUtils.isEmpty(value); }
}
