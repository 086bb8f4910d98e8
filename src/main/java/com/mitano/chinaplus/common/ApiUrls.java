/*
 * Holds the app's service endpoint strings, each built by joining one of three base addresses with
 * a path or a servlet query. Most endpoints hang off domain, the program and refer calls off
 * API_BASE, and the audio share call off CMS_BASE. All fields are public, static and not final.
 */
package com.mitano.chinaplus.common;

public class ApiUrls {
    public static String API_BASE = "https://radio-api.example/";
    public static String CMS_BASE = "http://media-cms.example/";
    public static String domain = "https://news-app.example/";
    /**
     * Derived URLs are computed once, in textual order, when the class initialises. Each base must
     * therefore stay declared above its users. Reassigning a base later leaves these already-built
     * strings unchanged.
     */
    public static String SPLASH_URL = domain + "getSplash";
    public static String CATEGORY_LIST_URL = domain + "CategoryServlet.do?processID=getCategoryList";
    public static String News =  domain + "NewsServlet.do";
    public static String TAG_INFO_URL = domain + "TagInfoServlet.do";
    public static String Live =  domain + "getLiveProgram";
    public static String RADIO_URL = domain + "RadioServlet.do";
    public static String USER_FAVORITE_URL = domain + "UserFavoriteServlet.do";
    public static String COMMENT_URL = domain + "CommentServlet.do";
    public static String MY_STORY_URL = domain + "MyStory.do";
    public static String SAVE_TOKEN_URL = domain + "SaveToken";
    public static String CATEGORY_URL = domain + "CategoryServlet.do";
    public static String APP_UPDATE_URL = domain + "appUpdate";
    public static String REFER_URL = API_BASE + "api/refer?platform=android&app=chinaplus";

    public static String ON_AIR_URL = API_BASE + "cp/program/onAir";
    public static String ALL_PROGRAMS_URL = API_BASE + "cp/program/all";
    public static String HISTORY_LIST_URL = API_BASE + "cp/program/historyList";
    public static String PROGRAM_LIST_URL = API_BASE + "cp/program/programList";
    public static String AUDIO_SHARE_URL = CMS_BASE + "v1/audio-share/get-res";
}
