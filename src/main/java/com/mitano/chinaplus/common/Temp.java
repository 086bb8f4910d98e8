/*
 * Keeps the signed-in user's session and profile together with display facts in one object,
 * loading the profile strings from preferences when built. login, logout, updateInfo and
 * setReferer write the preference store first and then the fields, so memory and storage stay in
 * step across restarts. The category list lives only in memory and stays null until
 * setCategoryEntities is called. Whether a user is signed in depends solely on the session string.
 */
package com.mitano.chinaplus.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.util.DeviceInfo;
import com.mitano.chinaplus.util.PrefsUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class Temp implements Serializable {
    /**
     * Each string except locale, currentYear and version mirrors a preference key. Those three and
     * width are captured once in the constructor and never refreshed.
     */
    private String session, username, avatar, nickname, locale, currentYear, version, referer;
    private int width;
    private List<CategoryEntity> categoryEntities;
    private Context context;
    public Temp(Context context) {
        this.context = context;
        this.session = PrefsUtils.getStringOrEmpty(context, AppConstants.PREF_SESSION);
        this.username = PrefsUtils.getStringOrEmpty(context, AppConstants.PREF_USERNAME);
        this.avatar = PrefsUtils.getStringOrEmpty(context, AppConstants.PREF_AVATAR);
        this.nickname = PrefsUtils.getStringOrEmpty(context, AppConstants.NICKNAME);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the width stays at its default of 0.
        if (wm != null) {
            this.width = wm.getDefaultDisplay().getWidth();
        }
        this.version = DeviceInfo.getAppVersion(context);
        // Only the country part of the configured locale is kept, for example US for an en_US
        // configuration, and it can be empty.
        this.locale = context.getResources().getConfiguration().locale.getCountry();
        this.categoryEntities = null;
        this.currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        this.referer = PrefsUtils.getStringOrEmpty(context, AppConstants.referer);
    }

    public String getAvatar() {
        return avatar;
    }

    public List<CategoryEntity> getCategoryEntities() {
        return categoryEntities;
    }

    /**
     * Uses the year captured at construction, so an instance kept past new year still shows the
     * earlier year.
     */
    public String getCopyright() {
        return context.getString(R.string.copyright_format, currentYear);
    }

    public String getLocale() {
        return TextUtils.isEmpty(locale) ? "" : locale;
    }

    public String getNickname() {
        // Falls back to the username whenever the nickname is null or empty.
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public String getReferer() {
        return referer;
    }

    public String getSession() {
        return session;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLogin() {
        // A null or empty session counts as signed out, which is how logout takes effect here.
        return !TextUtils.isEmpty(this.session);
    }

    /**
     * Leaves the nickname untouched, so one saved by an earlier updateInfo survives a new login.
     */
    public void login(String session, String avatar, String username) {
        PrefsUtils.putStringSafe(context, AppConstants.PREF_SESSION, session);
        PrefsUtils.putStringSafe(context, AppConstants.PREF_AVATAR, avatar);
        PrefsUtils.putStringSafe(context, AppConstants.PREF_USERNAME, username);
        this.session = session;
        this.username = username;
        this.avatar = avatar;
    }

    /**
     * Clears the four profile values in memory and storage; the referer and the category list are
     * kept.
     */
    public void logout() {
        this.session = "";
        this.username = "";
        this.avatar = "";
        this.nickname = "";
        PrefsUtils.putStringSafe(context, AppConstants.PREF_SESSION, "");
        PrefsUtils.putStringSafe(context, AppConstants.PREF_USERNAME, "");
        PrefsUtils.putStringSafe(context, AppConstants.PREF_AVATAR, "");
        PrefsUtils.putStringSafe(context, AppConstants.NICKNAME, "");
    }

    public void setCategoryEntities(List<CategoryEntity> categoryEntities) {
        this.categoryEntities = categoryEntities;
    }

    public void setReferer(String referer) {
        this.referer = referer;
        PrefsUtils.putStringSafe(context, AppConstants.referer, referer);
    }

    public void updateInfo(String avatar, String username, String nickname) {
        PrefsUtils.putStringSafe(context, AppConstants.PREF_USERNAME, username);
        PrefsUtils.putStringSafe(context, AppConstants.PREF_AVATAR, avatar);
        PrefsUtils.putStringSafe(context, AppConstants.NICKNAME, nickname);
        this.username = username;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    /**
     * Only the session changes; username, avatar and nickname keep their previous values.
     */
    public void login(String session) {
        PrefsUtils.putStringSafe(context, AppConstants.PREF_SESSION, session);
        this.session = session;
    }
}
