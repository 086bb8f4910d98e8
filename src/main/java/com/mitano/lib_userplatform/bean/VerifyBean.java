package com.mitano.lib_userplatform.bean;

public class VerifyBean {
    private String type;
    private String phoneNumber;
    private PhoneInfo phoneInfo;

    public void setType(String type) {
        this.type = type;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
