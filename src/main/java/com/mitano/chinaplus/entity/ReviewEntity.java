/*
 * Holds one comment as shown in a list: comment id, content, favorite count, portrait image, post
 * time and user name. All six fields are Strings, so FavoriteNum must be parsed before arithmetic,
 * and any unset field reads null. It extends BaseObservable, but the setters never call
 * notifyPropertyChanged.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class ReviewEntity extends BaseObservable implements Serializable {

    private String CommentId;
    private String Content;
    private String FavoriteNum;
    private String Portrait;
    private String PostTime;
    private String Username;

    public String getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public String getFavoriteNum() {
        return FavoriteNum;
    }

    public String getPortrait() {
        return Portrait;
    }

    public String getPostTime() {
        return PostTime;
    }

    public String getUsername() {
        return Username;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setFavoriteNum(String favoriteNum) {
        FavoriteNum = favoriteNum;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public void setPostTime(String postTime) {
        PostTime = postTime;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
