/*
 * Third-party login sources. ThirdLoginRequest sends rawValue, not the constant name; for example,
 * Wechat sends "WeiXin".
 */
package com.mitano.lib_userplatform.bean;

public enum  Social {
    QQ("QQ"),
    Weibo("WeiBo"),
    Wechat("WeiXin"),
    Facebook("Facebook"),
    Twitter("Twitter"),
    Instagram("Instagram"),
    Google("Google");

    public String rawValue;
    Social(String value){
        this.rawValue = value;
    }
}
