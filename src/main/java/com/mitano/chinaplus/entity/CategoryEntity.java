/*
 * Maps one row of the xUtils table Category, holding a category's type, numeric id and name. It is
 * Serializable, so a whole row object can be passed along.
 */
package com.mitano.chinaplus.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Category")
public class CategoryEntity implements Serializable {

    /**
     * The field order is stored in a column named id and is the key. CategoryId is an ordinary
     * column, and nothing here stops two rows from holding the same CategoryId.
     */
    @Column(name = "id", isId = true)
    private int order;

    @Column(name = "CategoryType")
    private int CategoryType;
    @Column(name = "CategoryId")
    private long CategoryId;
    @Column(name = "CategoryName")
    private String CategoryName;

    public long getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public void setCategoryId(long categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setCategoryType(int categoryType) {
        CategoryType = categoryType;
    }


}
