/*
 * Shared-preference file and key names plus a few numeric codes; Temp reads and writes the
 * session, username, avatar, nickname and referer keys through PrefsUtils.
 */
package com.mitano.chinaplus.common;

public class AppConstants {
    public static final String PREFS_NAME = "chinaplus";
    public static final String PREF_SENT_TOKEN = "sentTokenToServer";
    public static final String PREF_REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PREF_SESSION = "session";
    public static final String PREF_USER_ID = "userId";
    public static final String PREF_USERNAME = "username";
    public static final String PREF_AVATAR = "avatar";
    public static final String PREF_LAST_LOGIN_EMAIL = "lastLoginEmail";
    public static final String PREF_SKIP_VERSION = "skipVersion";
    public static final String PLAYER_CHANNEL = "chinaplus_player_controller_channel";
    /**
     * The CODE_ fields are not final, so they aren't compile-time constants and can't serve as
     * switch case labels.
     */
    public static int CODE_1792 = 1792;
    public static final String NICKNAME = "nickname";
    public static int CODE_1793 = 1793;
    public static int CODE_4477 = 4477;
    public static final String referer = "referer";
}
