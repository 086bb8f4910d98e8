// Stand-in for the Umeng push SDK (not served): the outcome of PushAgent.register, with the device token.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
