/*
 * Serializable holder for one entry of a grouped news list: an optional top block, one news item,
 * a list of recommended items and three flags, all set and read through plain accessors with no
 * checks between them.
 */
package com.mitano.chinaplus.entity.view;

import com.mitano.chinaplus.entity.NewsEntity;

import java.io.Serializable;
import java.util.List;

public class GroupNewsModel implements Serializable {

    /**
     * Object fields start null and flags start false, so an entry carries only what its builder
     * set, and callers must test for null before use.
     */
    private GroupTopModel top = null;
    private NewsEntity newsEntity = null;
    private boolean bottom = false;
    /**
     * Left null, not empty, until setRecommendEntities is called; the setter stores the caller's
     * list reference, so later changes to that list show here.
     */
    private List<NewsEntity> recommendEntities;
    private boolean editTagButton = false;
    private boolean head = false;

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public List<NewsEntity> getRecommendEntities() {
        return recommendEntities;
    }

    public GroupTopModel getTop() {
        return top;
    }

    public boolean isBottom() {
        return bottom;
    }

    public boolean isEditTagButton() {
        return editTagButton;
    }

    public boolean isHead() {
        return head;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public void setEditTagButton(boolean editTagButton) {
        this.editTagButton = editTagButton;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    public void setRecommendEntities(List<NewsEntity> recommendEntities) {
        this.recommendEntities = recommendEntities;
    }

    public void setTop(GroupTopModel top) {
        this.top = top;
    }

    @Override
    public String toString() {
        return "GroupNewsModel{" +
                "top=" + top +
                ", newsEntity=" + newsEntity +
                ", bottom=" + bottom +
                ", recommendEntities=" + recommendEntities +
                ", editTagButton=" + editTagButton +
                ", head=" + head +
                '}';
    }
}
