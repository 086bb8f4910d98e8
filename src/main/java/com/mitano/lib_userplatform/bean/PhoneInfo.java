/*
 * Records the device's state when it is constructed: identification, model, version, network type
 * and resolution are each read once from PhoneInfoUtil. The request classes build a new one for
 * each call and embed it in the beans they serialize.
 */
package com.mitano.lib_userplatform.bean;

import android.app.Activity;

import com.mitano.lib_userplatform.common.PhoneInfoUtil;

public class PhoneInfo {

    private String identification;
    /**
     * platform is the only field fixed at declaration, and the constructor leaves it unchanged.
     */
    private String platform="Android";
    private String model;
    private String version;
    private String networkType;
    private String resolution;


    public PhoneInfo(Activity activity){
        identification = PhoneInfoUtil.getIdentification(activity);
        model = PhoneInfoUtil.getModel(activity);
        version = String.valueOf(PhoneInfoUtil.getVersion(activity));
        networkType= PhoneInfoUtil.getNetworkType(activity);
        resolution= PhoneInfoUtil.getResolution(activity);
    }

    @Override
    public String toString() {
        return "PhoneInfo{" +
                "identification='" + identification + '\'' +
                ", platform='" + platform + '\'' +
                ", model='" + model + '\'' +
                ", version='" + version + '\'' +
                ", networkType='" + networkType + '\'' +
                ", resolution='" + resolution + '\'' +
                '}';
    }
}
