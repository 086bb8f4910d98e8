package com.mitano.lib_userplatform.bean;

public class UserInfoResponseCode extends BaseResultBean {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
