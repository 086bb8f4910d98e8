/*
 * Bundles a session string, the device's PhoneInfo and a UserInfo profile, each set through its
 * own setter and with no getters.
 */
package com.mitano.lib_userplatform.bean;

public class UpLoadInfoBean {
    private String session;
    private PhoneInfo phoneInfo;
    private UserInfo userInfo;

    public void setSession(String session) {
        this.session = session;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
