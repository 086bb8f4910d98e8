/*
 * Holds a phone number, an email, a password and the device's PhoneInfo, each set through its own
 * setter. A field that is never set stays null, so a caller fills only the identity it has.
 */
package com.mitano.lib_userplatform.bean;

/**
 * Login body: phoneNumber or email, whichever the username is.
 */
public class LoginBean {
    private String phoneNumber;
    private String email;
    private String password;
    private PhoneInfo phoneInfo;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
