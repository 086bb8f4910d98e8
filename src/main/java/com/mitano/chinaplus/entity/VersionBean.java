/*
 * Plain data holder for a version-check response, filled by Gson from JSON whose keys are named in
 * each SerializedName annotation and read back through getters; toString lists every field for
 * logging.
 */
package com.mitano.chinaplus.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionBean implements Serializable {

 
    /**
     * Each annotation binds the field to that exact JSON key, so renaming the field leaves the
     * mapping unchanged, but editing the annotation string breaks it.
     */
    @SerializedName("Status") 
    private String Status;
    @SerializedName("Message") 
    private String Message;
    /**
     * Boxed Integer, so a response without this key leaves it null rather than 0, and unboxing it
     * to int in a caller would then throw.
     */
    @SerializedName("CurrentCode") 
    private Integer CurrentCode;
    @SerializedName("CurrentName") 
    private String CurrentName;
    @SerializedName("DownloadUrl") 
    private String DownloadUrl;
    /**
     * Unlike the other keys this one starts in lower case, and as a primitive int it reads 0 when
     * the key is absent.
     */
    @SerializedName("forceUpdate") 
    private int forceUpdate;
    @SerializedName("UpdateTime") 
    private String UpdateTime;
   
    public Integer getCurrentCode() {
        return CurrentCode;
    }

    public String getCurrentName() {
        return CurrentName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCurrentCode(Integer currentCode) {
        CurrentCode = currentCode;
    }

    public void setCurrentName(String currentName) {
        CurrentName = currentName;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "Status='" + Status + '\'' +
                ", Message='" + Message + '\'' +
                ", CurrentCode=" + CurrentCode +
                ", CurrentName='" + CurrentName + '\'' +
                ", DownloadUrl='" + DownloadUrl + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", UpdateTime='" + UpdateTime + '\'' +
                '}';
    }
}
