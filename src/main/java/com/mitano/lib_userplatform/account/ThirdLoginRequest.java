/*
 * Logs a user in through a third-party account. thirdLogin requires a source and a non-empty user
 * id, then fills a ThirdToLoginBean with the source's rawValue, the id, the nickname, the head
 * icon URL and a fresh PhoneInfo. buildParams serializes and encrypts the bean into a form map
 * with appId and a fixed companyid. The map is posted as a GsonRequest on the shared Volley queue,
 * and the ThirdToLoginResponseCode result comes back through the listeners.
 */
package com.mitano.lib_userplatform.account;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.PhoneInfo;
import com.mitano.lib_userplatform.bean.Social;
import com.mitano.lib_userplatform.bean.ThirdToLoginBean;
import com.mitano.lib_userplatform.bean.ThirdToLoginResponseCode;
import com.mitano.lib_userplatform.common.AesCipher;
import com.mitano.lib_userplatform.common.JsonUtils;
import com.mitano.lib_userplatform.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class ThirdLoginRequest {
    private Activity activity;
    private String appId;

    public ThirdLoginRequest(Activity activity,String appId){
        this.activity = activity;
        this.appId = appId;
    }

    public void thirdLogin(Social from, String useId,String nickname,String headiconUrl,
                           Response.Listener listener, Response.ErrorListener errorListener)throws Exception{
        // from must be non-null because its rawValue is read below. nickname and headiconUrl are
        // passed on unchecked and may be null or empty.
        if(from==null){
            throw new Exception("form can't be empty");
        }
        if(useId==null||"".equals(useId)){
            throw new Exception("uid can't be empty");
        }
        ThirdToLoginBean bean = new ThirdToLoginBean();
        bean.setFrom(from.rawValue);
        bean.setUserID(useId);
        bean.setNickname(nickname);
        bean.setHeadiconUrl(headiconUrl);
        bean.setPhoneInfo(new PhoneInfo(activity));
        Map<String,String> paramMap = buildParams(bean);
        GsonRequest<ThirdToLoginResponseCode> request = new GsonRequest<ThirdToLoginResponseCode>(activity, Request.Method.POST,
                "https://accounts.example/chinaapi/appThe3UserLogonServlet", paramMap, ThirdToLoginResponseCode.class, listener, errorListener);
        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Works the same way as the session check. If encryption fails, the trace is printed and
     * "param" is sent as the empty string.
     */
    private Map<String,String> buildParams(ThirdToLoginBean bean){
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
