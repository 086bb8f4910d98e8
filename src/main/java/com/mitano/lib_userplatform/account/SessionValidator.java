/*
 * Asks the server whether a session is valid. validateSession rejects a null or empty session and
 * wraps the session with the device's PhoneInfo in a ValidatorSessionBean. buildParams serializes
 * that bean to JSON, encrypts it with AesCipher and adds appId and a fixed companyid. The map is
 * posted as a GsonRequest on the shared Volley queue, and the ValidatorSessionResponseCode reply
 * reaches the caller only through the supplied listeners.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.bean.ValidatorSessionBean;
import com.mitano.lib_userplatform.bean.ValidatorSessionResponseCode;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.JsonUtils;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SessionValidator {

    private Activity activity;
    private String appId;

    public SessionValidator(Activity activity,String appId){
        this.activity = activity;
        this.appId =appId;
    }

    public void validateSession(String session,Response.Listener listener, Response.ErrorListener errorListener)throws Exception{
        if((session==null)||"".equals(session)){
            throw new Exception("session is  empty");
        }
        ValidatorSessionBean bean = new ValidatorSessionBean();
        bean.setSession(session);
        bean.setPhoneInfo(new PhoneInfo(activity));
        Map<String,String> paramMap = buildParams(bean);
        GsonRequest<ValidatorSessionResponseCode> request = new GsonRequest<ValidatorSessionResponseCode>(activity, Request.Method.POST, "https://accounts.example/chinaapi/appValidateSidServlet", paramMap, ValidatorSessionResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    /**
     * If AesCipher.encrypt throws, the exception is only printed and the request still goes out
     * with "param" left as the empty string it started as. appId is stored as given, so a null
     * appId is stored as null.
     */
    private Map<String,String> buildParams(ValidatorSessionBean bean){
        String param = JsonUtils.toJsonWithDate(bean);
        String encodeParam="";
        try {
            encodeParam = AesCipher.encrypt(param,activity);
        }catch(Exception e){
            e.printStackTrace();
        }
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("param",encodeParam);
        paramMap.put("appID",appId);
        paramMap.put("companyid", "hyrh");
        return paramMap;
    }
}
