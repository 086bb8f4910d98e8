/*
 * Holds one comment entry together with the item it refers to: category id, comment id, content,
 * favorite count, item id, link, post time and title. Every field is text, FavoriteNum included,
 * so counts must be parsed before arithmetic. It extends BaseObservable, yet its setters notify no
 * listeners.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class MyReviewEntity extends BaseObservable implements Serializable {

    private String CategoryId;
    private String CommentId;
    private String Content;
    private String FavoriteNum;
    /**
     * Id and CommentId are separate fields, and nothing here links one to the other.
     */
    private String Id;
    private String LinkUrl;
    private String PostTime;
    private String Title;

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public String getFavoriteNum() {
        return FavoriteNum;
    }

    public String getId() {
        return Id;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getPostTime() {
        return PostTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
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

    public void setId(String id) {
        Id = id;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setPostTime(String postTime) {
        PostTime = postTime;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
