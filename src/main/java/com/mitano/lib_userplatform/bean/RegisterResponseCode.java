package com.mitano.lib_userplatform.bean;

/**
 * Reply to a registration: the session of the new account.
 */
public class RegisterResponseCode extends BaseResultBean {
    private String session;

    public String getSession() {
        return session;
    }
}
