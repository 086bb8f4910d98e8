package com.mitano.lib_userplatform.bean;

public class VerifyResponseResponseCode extends BaseResultBean {
}
