package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

/**
 * One drawer entry: its title, whether it is the selected entry, and for category entries the
 * category id. Changes notify the bound row.
 */
public class NavEntity extends BaseObservable {

    private String title;
    private boolean select = false;
    private String categoryId;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyChange();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }
}
