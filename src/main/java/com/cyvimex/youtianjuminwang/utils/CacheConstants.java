/*
 * Cache key constant; saveObject uses a key as the private file name.
 */
package com.cyvimex.youtianjuminwang.utils;

public class CacheConstants {
    public static final String BOOTBEAN = "bootbean";
}
