/*
 * Holds a session string and the device's PhoneInfo, each set through its setter.
 */
package com.mitano.lib_userplatform.bean;

public class LogoutBean {
    private String session;
    private PhoneInfo phoneInfo;

    public void setSession(String session) {
        this.session = session;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
