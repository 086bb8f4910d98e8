/*
 * Holds one program entry read from JSON by Gson, with each @SerializedName key equal to its field
 * name, so renaming a key on the wire means changing the annotation. The class is plain getters
 * and setters with no checks.
 */
package com.mitano.chinaplus.entity;

import com.google.gson.annotations.SerializedName;

public class AllProgramEntity {

    @SerializedName("programId")
    private String programId;
    @SerializedName("programUrl")
    private String programUrl;
    /**
     * Kept as a long, so the JSON value must be a whole number; a missing key leaves it at 0.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("title")
    private String title;

    public String getProgramId() {
        return programId;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
