/*
 * Holds an email address, a language value and the device's PhoneInfo, each filled through its own
 * setter, with no getters to read them back.
 */
package com.mitano.lib_userplatform.bean;

/**
 * language is a Language rawValue, e.g. "en".
 */
public class ForgotPasswordViaEmailBean {
    private String email;
    private String language;
    private PhoneInfo phoneInfo;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
