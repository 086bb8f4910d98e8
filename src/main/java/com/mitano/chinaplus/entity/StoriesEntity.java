/*
 * Holds one story submission for data binding: a title, content text, an array of image URLs and
 * the adoption flag.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

public class StoriesEntity extends BaseObservable {


    /**
     * Adopt : 是否采纳(true/false)
     */
    private boolean Adopt;
    private String Content;
    /**
     * getImageUrl returns this array itself, so a caller that changes its elements changes the
     * entity. It is null until set.
     */
    private String[] ImageUrl;
    private String Title;

    public String getContent() {
        return Content;
    }

    public String[] getImageUrl() {
        return ImageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isAdopt() {
        return Adopt;
    }

    public void setAdopt(boolean adopt) {
        Adopt = adopt;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setImageUrl(String[] imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
