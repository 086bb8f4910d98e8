/*
 * Holds one live-stream entry (channel, stream URL, play time, play id) plus row state for a list:
 * a playing flag, an expanded flag and a max and current pair. None of it is annotated or
 * persisted, so any JSON mapping depends on field names matching keys exactly.
 */
package com.mitano.chinaplus.entity;

public class LiveDetailEntity {

    private String Channal;
    private String RadioUrl;
    private String PlayTime;
    private String PlayId;
    private boolean Playing;

    private boolean expand;

    /**
     * max and current are plain longs with no check between them. A caller computing current over
     * max must handle a max of 0 and a current above max itself.
     */
    private long max;
    private long current;

    public String getChannal() {
        return Channal;
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    public String getPlayId() {
        return PlayId;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public String getRadioUrl() {
        return RadioUrl;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isPlaying() {
        return Playing;
    }

    public void setChannal(String channal) {
        Channal = channal;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setPlayId(String playId) {
        PlayId = playId;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public void setPlaying(boolean playing) {
        Playing = playing;
    }

    public void setRadioUrl(String radioUrl) {
        RadioUrl = radioUrl;
    }

    /**
     * Lists every field, including the UI flags and the max and current values.
     */
    @Override
    public String toString() {
        return "LiveDetailEntity{" +
                "Channal='" + Channal + '\'' +
                ", RadioUrl='" + RadioUrl + '\'' +
                ", PlayTime='" + PlayTime + '\'' +
                ", PlayId='" + PlayId + '\'' +
                ", Playing=" + Playing +
                ", expand=" + expand +
                ", max=" + max +
                ", current=" + current +
                '}';
    }
}
