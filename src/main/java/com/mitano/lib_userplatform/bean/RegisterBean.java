package com.mitano.lib_userplatform.bean;

/**
 * Register body: a phone number with its verify code, or an email with its type (1 company
 * mail, 2 other; left out for a phone number).
 */
public class RegisterBean {
    private String phoneNumber;
    private String verifyCode;
    private String email;
    private Integer type;
    private String password;
    private PhoneInfo phoneInfo;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
