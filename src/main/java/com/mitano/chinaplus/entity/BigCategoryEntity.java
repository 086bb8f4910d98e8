/*
 * Describes one news category for data binding: its type, id, name, description, an image resource
 * id, a lead news item and a list of further items. It extends BaseObservable, but no setter calls
 * notifyPropertyChanged, so bound views do not refresh on their own when a field changes.
 * Serializable works for the whole object only because NewsEntity is Serializable too.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class BigCategoryEntity extends BaseObservable implements Serializable {

    private int CategoryType;
    /**
     * Starts at 0, the same as the default for an unset long, so 0 cannot be told apart from
     * "never set".
     */
    private long CategoryId = 0;
    private String CategoryName;
    private String CategoryDescription;
    /**
     * An int resource id that starts at 0 until setImgResId is called.
     */
    private int imgResId = 0;
    private NewsEntity FirstNews;
    private List<NewsEntity> NewsList;

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public NewsEntity getFirstNews() {
        return FirstNews;
    }

    public int getImgResId() {
        return imgResId;
    }

    public List<NewsEntity> getNewsList() {
        return NewsList;
    }

    public void setCategoryDescription(String categoryDescription) {
        CategoryDescription = categoryDescription;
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

    public void setFirstNews(NewsEntity firstNews) {
        FirstNews = firstNews;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setNewsList(List<NewsEntity> newsList) {
        NewsList = newsList;
    }

    /**
     * Leaves out NewsList, so printing a category does not dump its whole list; FirstNews is
     * printed through NewsEntity.toString.
     */
    @Override
    public String toString() {
        return "BigCategoryEntity{" +
                "CategoryType=" + CategoryType +
                ", CategoryId=" + CategoryId +
                ", CategoryName='" + CategoryName + '\'' +
                ", CategoryDescription='" + CategoryDescription + '\'' +
                ", imgResId=" + imgResId +
                ", FirstNews=" + FirstNews +
                '}';
    }
}
