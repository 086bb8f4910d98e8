/*
 * Fixed content identifiers: VIDEO and AUDIO as strings, two more as longs.
 */
package com.mitano.chinaplus.common;

public class ContentIds {

    public static final String VIDEO = "483";
    public static final String AUDIO = "480";
    public static final long ITEM_ID_488 = 488;
    public static final long ITEM_ID_489 = 489;
}
