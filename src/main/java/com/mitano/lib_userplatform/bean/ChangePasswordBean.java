package com.mitano.lib_userplatform.bean;

/**
 * oldPassword stays unset (and out of the JSON) when the caller has none.
 */
public class ChangePasswordBean {
    private String oldPassword;
    private String newPassword;
    private String session;
    private PhoneInfo phoneInfo;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
