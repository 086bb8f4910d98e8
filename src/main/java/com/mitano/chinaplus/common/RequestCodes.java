package com.mitano.chinaplus.common;

/**
 * Activity request codes. Keep them distinct so that results can be told apart.
 */
public class RequestCodes {
    public static int REQUEST_CODE_1011 = 1011;
    public static int REQUEST_CODE_1012 = 1012;
    public static int REQUEST_CODE_1010 = 1010;
    /**
     * Names the code uses for the same flows: a news or photo screen started for a result is
     * 1010, the review screen 1012, and the "close and go back" result 1011.
     */
    public static int REQUEST_CODE = REQUEST_CODE_1010;
    public static int REQUEST_CODE_NEWS = REQUEST_CODE_1010;
    public static int NEWS_DETAIL = REQUEST_CODE_1010;
    public static int REQUEST_PHOTO_EXPLORER = REQUEST_CODE_1010;
    public static int REQUEST_CODE_REVIEW = REQUEST_CODE_1012;
    public static int RESULT_CODE = REQUEST_CODE_1011;
}
