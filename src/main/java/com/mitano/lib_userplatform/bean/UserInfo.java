package com.mitano.lib_userplatform.bean;

/**
 * A user's profile, as the server sends it and as it is sent back for an update (only the fields
 * that are set go out).
 */
public class UserInfo {
    private String username;
    private String nickname;
    private String email;
    private String headiconURL;
    private String postCode;
    private String birthday;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadiconURL() {
        return headiconURL;
    }

    public void setHeadiconURL(String headiconURL) {
        this.headiconURL = headiconURL;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getBirthday() {
        return birthday;
    }
}
