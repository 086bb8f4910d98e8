/*
 * Holds one photo entry with five independent text fields: content, image title, image URL, desc
 * and url. No setter derives one field from another, so ImageUrl and url can differ, and a reader
 * must use whichever one its source fills. Serializable lets a whole photo be passed along.
 */
package com.mitano.chinaplus.entity;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    private String Content;
    private String ImageTitle;
    private String ImageUrl;
    private String desc;
    private String url;

    public String getContent() {
        return Content;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageTitle() {
        return ImageTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageTitle(String imageTitle) {
        ImageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Includes all five fields, so both URL fields show side by side.
     */
    @Override
    public String toString() {
        return "PhotoEntity{" +
                "Content='" + Content + '\'' +
                ", ImageTitle='" + ImageTitle + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
