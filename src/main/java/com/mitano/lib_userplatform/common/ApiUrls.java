/*
 * Holds the endpoint URLs of the user platform's remote API as constants, each made by appending a
 * servlet path under /chinaapi to one shared base URL, so changing the base address moves every
 * endpoint at once.
 */
package com.mitano.lib_userplatform.common;

public class ApiUrls {
    /**
     * This and the URLs built from it are compile-time constants, so classes that use them inline
     * the values and must be recompiled after a change.
     */
    private static final String baseUrl = "https://passport.example";


    public static final String sendCheckCodeUrl = baseUrl+"/chinaapi/appSendCheckCodeServlet";

    public static final String userLogonUrl = baseUrl+"/chinaapi/appUserLogonServlet";

    public static final String thirdPartyLogonUrl = baseUrl+"/chinaapi/appThe3UserLogonServlet";
    public static final String userRegisterUrl = baseUrl+"/chinaapi/appUserRegisterServlet";
    public static final String modifyPasswordUrl = baseUrl+"/chinaapi/appModefyPasswordServlet";
    public static final String findPasswordUrl = baseUrl+"/chinaapi/appFindPasswordServlet";

    public static final String resetEmailPasswordUrl = baseUrl+"/chinaapi/appResetEmailPasswordServlet";
    public static final String getUserInfoUrl = baseUrl+"/chinaapi/appGetUserInfoServlet";
    public static final String modifyUserInfoUrl = baseUrl+"/chinaapi/appModefyUserInfoServlet";
    public static final String validateSidUrl = baseUrl+"/chinaapi/appValidateSidServlet";
    public static final String userLogoutUrl = baseUrl+"/chinaapi/appUserLogoutServlet";
    public static final String modifyUserNameUrl = baseUrl+"/chinaapi/appModefyUserNameServlet";


}
