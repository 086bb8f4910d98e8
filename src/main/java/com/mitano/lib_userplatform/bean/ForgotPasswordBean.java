/*
 * Holds a phone number, a verify code, a new password and the device's PhoneInfo. Each is filled
 * through its own setter and none has a getter, so the values are write-only here.
 */
package com.mitano.lib_userplatform.bean;

public class ForgotPasswordBean {
    private String phoneNumber;
    private String verifyCode;
    private String newPassword;
    private PhoneInfo phoneInfo;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
