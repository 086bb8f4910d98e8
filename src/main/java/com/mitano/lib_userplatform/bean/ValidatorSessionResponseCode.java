package com.mitano.lib_userplatform.bean;

public class ValidatorSessionResponseCode extends BaseResultBean {
}
