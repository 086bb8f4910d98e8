/*
 * Groups news items under one tag id and name, with NewsData holding the NewsEntity items for that
 * tag. Serializable works here only because every list element, a NewsEntity, is Serializable too.
 */
package com.mitano.chinaplus.entity;

import java.io.Serializable;
import java.util.List;

public class MyNewsEntity implements Serializable {

    private String TagId;
    private String TagName;
    private List<NewsEntity> NewsData;
    public String getTagId() {
        return TagId;
    }
    public String getTagName() {
        return TagName;
    }
    public List<NewsEntity> getNewsData() {
        return NewsData;
    }

    public void setNewsData(List<NewsEntity> newsData) {
        NewsData = newsData;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }
}
