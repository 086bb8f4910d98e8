/*
 * Maps one scheduled program from JSON through Gson, with each @SerializedName key equal to its
 * field name. It carries category and program ids, a day, start and end times, a separate time, a
 * title, info text and a program link. Every field is a String with no default, so a key missing
 * from the JSON leaves null, unlike HistoryPlaybackEntity, whose day and time default to "".
 */
package com.mitano.chinaplus.entity;

import com.google.gson.annotations.SerializedName;

public class ScheduleEntity {


    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("day")
    private String day;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("info")
    private String info;
    @SerializedName("programId")
    private String programId;
    /**
     * startTime, endTime and time are three separate strings; nothing here derives one from
     * another.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("time")
    private String time;
    @SerializedName("title")
    private String title;
    @SerializedName("programUrl")
    private String programUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInfo() {
        return info;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
