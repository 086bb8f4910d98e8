/*
 * Holds one live radio station: its id, name, update time and a playing flag. Because it is
 * Serializable, the Playing flag travels with the object, so a copy passed that way keeps whatever
 * playing state it had when sent.
 */
package com.mitano.chinaplus.entity;

import java.io.Serializable;

public class LiveEntity implements Serializable {

    private String RadioId;
    private String RadioName;
    private String UpdateTime;
    private boolean Playing;

    public String getRadioId() {
        return RadioId;
    }

    public String getRadioName() {
        return RadioName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public boolean isPlaying() {
        return Playing;
    }

    public void setPlaying(boolean playing) {
        Playing = playing;
    }

    public void setRadioId(String radioId) {
        RadioId = radioId;
    }

    public void setRadioName(String radioName) {
        RadioName = radioName;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
