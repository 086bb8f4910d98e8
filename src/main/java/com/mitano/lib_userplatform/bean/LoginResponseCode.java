package com.mitano.lib_userplatform.bean;

/**
 * Reply to a login: the new session with the user's avatar and nickname.
 */
public class LoginResponseCode extends BaseResultBean {
    private String session;
    private String headiconUrl;
    private String nickname;

    public String getSession() {
        return session;
    }

    public String getHeadiconUrl() {
        return headiconUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
