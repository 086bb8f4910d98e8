/*
 * Models one news item parsed by Gson and bound to views, carrying ids, category, title, digest,
 * picture and target links, times, type, video scale and sort order. Every String field starts as
 * "" and every int as 0, so an item built by its constructor, or parsed from JSON lacking a key,
 * gives non-null text. A JSON null still writes null, because Gson sets fields directly and the
 * setters make no null check. clickable is the one boolean and the one field without an explicit
 * SerializedName.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsEntity extends BaseObservable implements Serializable {

    /**
     * The "" defaults here and below let getters return empty text instead of null before any data
     * is set.
     */
    @SerializedName("CategoryId")
    private String CategoryId = "";
    @SerializedName("CategoryName")
    private String CategoryName = "";
    @SerializedName("NewsLikeNum")
    private String NewsLikeNum = "";
    @SerializedName("NewsUrl")
    private String NewsUrl = "";
    @SerializedName("PicUrl")
    private String PicUrl = "";
    @SerializedName("Time")
    private String Time = "";
    @SerializedName("Title")
    private String Title = "";
    @SerializedName("NewsId")
    private String NewsId = "";
    @SerializedName("NewsDigest")
    private String NewsDigest = "";
    @SerializedName("PlayTime")
    private String PlayTime = "";
    @SerializedName("TargetUrl")
    private String TargetUrl = "";
    /**
     * Type, VideoScale and Sort are ints starting at 0, so a missing key cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("Type")
    private int Type = 0;
    @SerializedName("VideoScale")
    private int VideoScale = 0;

    /**
     * Starts true, so every item is clickable unless setClickable(false) is called. With no
     * SerializedName, Gson matches it by the field name clickable.
     */
    private boolean clickable = true;
    /**
     * Sort order taken from the JSON key Sort. Nothing in this class sorts by it.
     */
    @SerializedName("Sort")
    private int Sort = 0;
    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getNewsDigest() {
        return NewsDigest;
    }

    public String getNewsId() {
        return NewsId;
    }

    public String getNewsLikeNum() {
        return NewsLikeNum;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public int getSort() {
        return Sort;
    }

    public String getTargetUrl() {
        return TargetUrl;
    }

    public String getTime() {
        return Time;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public int getVideoScale(){
        return VideoScale;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setNewsDigest(String newsDigest) {
        NewsDigest = newsDigest;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public void setNewsLikeNum(String newsLikeNum) {
        NewsLikeNum = newsLikeNum;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setTargetUrl(String targetUrl) {
        TargetUrl = targetUrl;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setVideoScale(int videoScale){VideoScale = videoScale;}
    /**
     * Prints every field, clickable included. BigCategoryEntity.toString relies on this to print
     * its FirstNews.
     */
    @Override
    public String toString() {
        return "NewsEntity{" +
                "CategoryId='" + CategoryId + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", NewsLikeNum='" + NewsLikeNum + '\'' +
                ", NewsUrl='" + NewsUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", Time='" + Time + '\'' +
                ", Title='" + Title + '\'' +
                ", NewsId='" + NewsId + '\'' +
                ", NewsDigest='" + NewsDigest + '\'' +
                ", PlayTime='" + PlayTime + '\'' +
                ", TargetUrl='" + TargetUrl + '\'' +
                ", Type=" + Type +
                ", VideoScale=" + VideoScale +
                ", Sort=" + Sort +
                ", clickable=" + clickable +
                '}';
    }
}
