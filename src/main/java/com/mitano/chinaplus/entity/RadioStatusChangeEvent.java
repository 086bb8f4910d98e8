/*
 * Carries a change in radio playback: which program and radio it concerns, whether it is now
 * playing and whether it is live. It has no constructor taking arguments, so the sender must set
 * each field; unset flags read false and unset ids read null.
 */
package com.mitano.chinaplus.entity;

public class RadioStatusChangeEvent {

    private String programId;
    private String radioId;
    private boolean playing;
    private boolean live;

    public String getProgramId() {
        return programId;
    }

    public String getRadioId() {
        return radioId;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    @Override
    public String toString() {
        return "RadioStatusChangeEvent{" +
                "programId='" + programId + '\'' +
                ", radioId='" + radioId + '\'' +
                ", playing=" + playing +
                ", live=" + live +
                '}';
    }
}
