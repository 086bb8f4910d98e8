/*
 * Builds the form parameters for an API request: the bean is serialized with the date-aware Gson,
 * encrypted with AesCipher, and sent as param next to appID. An encryption exception leaves param
 * empty, and a null result from encrypt is stored as null.
 */
package com.mitano.lib_userplatform.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    public static Map<String, String> buildParams(String appId, Object bean, Context context) {
        String params = JsonUtils.toJsonWithDate(bean);

        String param;
        try {
            param = AesCipher.encrypt(params, context);
        } catch (Exception e1) {
            e1.printStackTrace();
            param = "";
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("param", param);
        requestParams.put("appID", appId);
        return requestParams;
    }
}
