/*
 * Carries one third-party login: the source string, the user id, the nickname, the head icon URL
 * and PhoneInfo. ThirdLoginRequest fills it and turns it into JSON before encrypting it. Every
 * field starts null and is set only through its setter, with no checks.
 */
package com.mitano.lib_userplatform.bean;

public class ThirdToLoginBean {
    private String from;
    private String userID;
    private String nickname;
    private String headiconUrl;
    private PhoneInfo phoneInfo;

    public String getFrom() {
        return from;
    }

    public String getHeadiconUrl() {
        return headiconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public String getUserID() {
        return userID;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeadiconUrl(String headiconUrl) {
        this.headiconUrl = headiconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * phoneInfo is printed through its own toString, and unset fields appear as null.
     */
    @Override
    public String toString() {
        return "ThirdToLoginBean{" +
                "from='" + from + '\'' +
                ", userID='" + userID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headiconUrl='" + headiconUrl + '\'' +
                ", phoneInfo=" + phoneInfo +
                '}';
    }
}
