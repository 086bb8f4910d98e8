/*
 * Holds one schedule slot for data binding: content text plus start and end times, both kept as
 * strings. Ordering or comparing slots therefore needs parsing first, and the setters notify no
 * bound views.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class ProgramEntity extends BaseObservable implements Serializable {

    private String Content;
    private String EndTime;
    private String StartTime;

    public String getContent() {
        return Content;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
