package com.mitano.chinaplus.common;

/**
 * Activity request codes. Keep them distinct so that results can be told apart.
 */
public class RequestCodes {
    public static int REQUEST_CODE_1011 = 1011;
    public static int REQUEST_CODE_1012 = 1012;
    public static int REQUEST_CODE_1010 = 1010;
}
