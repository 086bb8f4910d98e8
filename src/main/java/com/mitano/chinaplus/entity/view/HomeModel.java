/*
 * Pairs one news item with a list of top items; both start null and change only through the
 * setters.
 */
package com.mitano.chinaplus.entity.view;

import com.mitano.chinaplus.entity.NewsEntity;

import java.util.List;

public class HomeModel {

    private NewsEntity newsEntity = null;
    /**
     * Null until setTopEntity is called; the setter keeps the caller's list reference rather than
     * a copy.
     */
    private List<NewsEntity> topEntity = null;


    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public List<NewsEntity> getTopEntity() {
        return topEntity;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    public void setTopEntity(List<NewsEntity> topEntity) {
        this.topEntity = topEntity;
    }

    @Override
    public String toString() {
        return "HomeModel{" +
                "newsEntity=" + newsEntity.toString() +
                ", topEntity=" + topEntity +
                '}';
    }
}
