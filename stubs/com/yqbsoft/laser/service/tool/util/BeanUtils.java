/*
 * Stand-in for the maker's platform library (BeanUtils), which no registry serves: Spring's bean copying.
 */
package com.yqbsoft.laser.service.tool.util;

public class BeanUtils {

    public static void copyAllPropertys(Object dest, Object orig) throws Exception {
        org.springframework.beans.BeanUtils.copyProperties(orig, dest);
    }
}
