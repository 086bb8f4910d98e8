/*
 * Adds no fields; a reply of this type carries only BaseResultBean's state and message.
 */
package com.mitano.lib_userplatform.bean;

public class ChangePasswordResponseCode extends BaseResultBean {
}
