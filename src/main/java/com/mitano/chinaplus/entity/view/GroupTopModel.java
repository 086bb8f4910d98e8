package com.mitano.chinaplus.entity.view;

import java.io.Serializable;

/**
 * Header of one group in a grouped news list: the group's name and id (a tag or a category), and
 * an icon resource, where 0 means no icon.
 */
public class GroupTopModel implements Serializable {

    private String name;
    private String id;
    private int res = 0;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
