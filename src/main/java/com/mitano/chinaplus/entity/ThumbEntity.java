package com.mitano.chinaplus.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the xUtils table Thumb: one row per news the user has liked. A like is saved only after
 * the server accepted it, and the thumb icons are read from this table alone.
 */
@Table(name = "Thumb")
public class ThumbEntity {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "newsId")
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
