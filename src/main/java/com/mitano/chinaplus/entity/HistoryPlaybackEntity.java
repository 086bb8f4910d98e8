/*
 * Records one played item in the xUtils table Playlist and can also be filled by Gson, since most
 * fields carry both a column and a JSON name. Playing and expand have no column, so they are not
 * stored in the table and act as state for a list row. setDay and setTime turn null into an empty
 * string. Gson writes fields directly rather than through setters, though, so a JSON null for time
 * or day still leaves null.
 */
package com.mitano.chinaplus.entity;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Playlist")
public class HistoryPlaybackEntity {

    /**
     * Row key for xUtils (isId); it has no accessor, and only toString reads it.
     */
    @Column(name = "order",isId = true)
    private int order;

    /**
     * Starts as an empty string rather than null, matching the rule setTime keeps for null
     * arguments.
     */
    @Column(name = "time")
    @SerializedName("time")
    private String time = "";

    @Column(name = "title")
    @SerializedName("title")
    private String title;

    @Column(name = "mediaUrl")
    @SerializedName("mediaUrl")
    private String mediaUrl;

    @Column(name = "programId")
    @SerializedName("programId")
    private String programId;

    @Column(name = "programTitle")
    @SerializedName("programTitle")
    private String programTitle;

    /**
     * Same empty-string default as time; setDay keeps it for null input.
     */
    @Column(name = "day")
    @SerializedName("day")
    private String day = "";

    @Column(name = "programUrl")
    @SerializedName("programUrl")
    private String programUrl;

    @Column(name = "type")
    @SerializedName("type")
    private int type;

    /**
     * Stored as a column but carries no SerializedName, so Gson matches it by its field name
     * radioId.
     */
    @Column(name = "radioId")
    private String radioId;

    /**
     * Not a column, so it is never written to the table; a row read back starts with false.
     */
    private boolean Playing;

    /**
     * Like Playing, held only in memory; it is false on every new or reloaded object.
     */
    private boolean expand;

    public String getDay() {
        return day;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isPlaying() {
        return Playing;
    }

    public void setDay(String day) {
        // Null becomes "", so callers comparing or concatenating day need no null check unless
        // Gson wrote null straight into the field.
        this.day = day == null ? "" : day;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPlaying(boolean playing) {
        Playing = playing;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setTime(String time) {
        // Null becomes "", as with setDay.
        this.time = time == null ? "" : time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HistoryPlaybackEntity{" +
                "order=" + order +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", programId='" + programId + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", day='" + day + '\'' +
                ", programUrl='" + programUrl + '\'' +
                ", type=" + type +
                ", radioId='" + radioId + '\'' +
                ", Playing=" + Playing +
                ", expand=" + expand +
                '}';
    }
}
