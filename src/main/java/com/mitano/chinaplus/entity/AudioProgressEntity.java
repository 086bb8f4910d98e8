/*
 * Maps one row of the xUtils table AudioProgress, pairing a play URL with a saved progress value
 * for that URL.
 */
package com.mitano.chinaplus.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AudioProgress")
public class AudioProgressEntity{
    /**
     * Marked isId, so xUtils uses it as the row key; it has no getter or setter, and only toString
     * reads it here.
     */
    @Column(name = "order",isId = true)
    private int order;

    @Column(name = "playUrl")
    private String playUrl;

    @Column(name = "progress")
    private long progress;

    public String getPlayUrl() {
        return playUrl;
    }

    public long getProgress() {
        return progress;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "AudioProgressEntity{" +
                "order=" + order +
                ", playUrl='" + playUrl + '\'' +
                ", progress=" + progress +
                '}';
    }
}
