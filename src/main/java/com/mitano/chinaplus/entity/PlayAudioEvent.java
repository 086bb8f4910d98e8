package com.mitano.chinaplus.entity;

/**
 * Posted on EventBus when a news page starts its audio or video. Every other page pauses its own
 * audio when the id is not its news id.
 */
public class PlayAudioEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
