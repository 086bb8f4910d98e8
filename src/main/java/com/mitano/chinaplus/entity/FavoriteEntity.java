/*
 * Holds one favorited news item for data binding and for passing whole through Serializable. Every
 * field is a String except Type, so ids, the like count and the time arrive as text and need
 * parsing before numeric use. Its setters fire no change notifications.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class FavoriteEntity extends BaseObservable implements Serializable {

    /**
     * A String here, while BigCategoryEntity and CategoryEntity keep CategoryId as a long, so
     * values moving between them need converting.
     */
    private String CategoryId;
    private String NewsId;
    private String NewsLikeNum;
    private String NewsUrl;
    private String PicUrl;
    private String Time;
    private String Title;
    private int Type;

    public String getCategoryId() {
        return CategoryId;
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

    public String getTime() {
        return Time;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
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

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
