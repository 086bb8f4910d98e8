/*
 * Mutable holder for one entry of a radio programme list. It carries a stream URL, a play time, an
 * id, a channel name, a playing flag and two long counters, each with a plain getter and setter.
 */
package com.mitano.chinaplus.entity;

public class LiveDetileEntity{
	/**
	 * A default Gson fills these fields in RadioHistoryActivity by matching JSON keys to field
	 * names exactly, so renaming a field changes which key fills it.
	 */
	private String RadioUrl;
	private String PlayTime;
	private String PlayId;
	private String Channal;
	private boolean Playing;
	public String getRadioUrl() {
		return RadioUrl;
	}
	public void setRadioUrl(String RadioUrl) {
		this.RadioUrl=RadioUrl;
	}
	public String getPlayTime() {
		return PlayTime;
	}
	public void setPlayTime(String PlayTime) {
		this.PlayTime=PlayTime;
	}
	public boolean isPlaying() {
		return Playing;
	}
	public void setPlaying(boolean playing) {
		Playing=playing;
	}
	public String getPlayId() {
		return PlayId;
	}
	public void setPlayId(String playId) {
		PlayId=playId;
	}
	private long max;
	private long current;
	public long getMax() {
		return max;
	}
	public void setMax(long max) {
		this.max=max;
	}
	public long getCurrent() {
		return current;
	}
	public void setCurrent(long current) {
		this.current=current;
	}
	public String getChannal() {
		return Channal;
	}
	public void setChannal(String channal) {
		Channal=channal;
	}
	
}
