/*
 * Holds the data for a nickname change: a session, a paramEncode string, the new nickname and the
 * device's PhoneInfo.
 */
package com.mitano.lib_userplatform.bean;

public class ChangeNickNameBean {

    /**
     * Every field starts null, and nothing here checks or defaults a value. getNickName and
     * setNickName read and write the lowercase nickname field.
     */
    private String session;
    private String paramEncode;
    private String nickname;
    private PhoneInfo phoneInfo;


    public String getNickName() {
        return nickname;
    }

    public String getParamEncode() {
        return paramEncode;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public String getSession() {
        return session;
    }


    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setParamEncode(String paramEncode) {
        this.paramEncode = paramEncode;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
