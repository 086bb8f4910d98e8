package com.mitano.lib_userplatform.bean;

/**
 * Common part of every user platform reply: the state code ("0" is success, see ResponseMessages)
 * and the server's message.
 */
public class BaseResultBean {
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
