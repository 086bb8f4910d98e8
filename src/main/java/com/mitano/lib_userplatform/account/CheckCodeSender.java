/*
 * Sends a check code for a phone number. sendCheckCode checks its inputs and builds a VerifyBean
 * from the number, the type and a fresh PhoneInfo. RequestParamsBuilder turns that bean into form
 * parameters, and a POST GsonRequest carrying them goes onto the shared Volley queue. The method
 * returns once the request is queued, and the VerifyResponseResponseCode result arrives only
 * through listener or errorListener.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.bean.VerifyBean;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;
import com.mitano.lib_userplatform.common.InputValidator;
import com.mitano.lib_userplatform.common.RequestParamsBuilder;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.Map;

class CheckCodeSender {
    private Activity activity;
    private String appId;

    public CheckCodeSender(Activity activity,String appId){
        this.activity = activity;
        this.appId =appId;
    }


    /**
     * The checks run in this order, so an empty number fails with "please input phoneNumber"
     * before the type or format is looked at. Each failure is a plain Exception thrown before any
     * network work.
     */
    public void sendCheckCode(String phoneNumber, String type, Response.Listener listener, Response.ErrorListener errorListener)throws Exception{
        if(phoneNumber==null||"".equals(phoneNumber)){
            throw new Exception("please input phoneNumber");
        }
        if(type==null||"".equals(type)){
            throw new Exception("please input type");
        }
        if(!InputValidator.isPhoneNumber(phoneNumber)){
            throw new Exception("phoneNumber format error");
        }
        VerifyBean bean = new VerifyBean();
        bean.setType(type);
        bean.setPhoneNumber(phoneNumber);
        bean.setPhoneInfo(new PhoneInfo(activity));
        Map<String,String> paramMap = RequestParamsBuilder.buildParams(appId,bean,activity);

        GsonRequest<VerifyResponseResponseCode> request = new GsonRequest<VerifyResponseResponseCode>(activity, Request.Method.POST, "https://accounts.example/chinaapi/appSendCheckCodeServlet", paramMap, VerifyResponseResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }
}
