/*
 * Maps one row of the xUtils table Tag, holding a tag id, name and section flag. Equality and
 * hashing use TagId alone, so two tags with the same id but different names or section flags count
 * as equal. Hash sets therefore keep one entry per id, and list lookups match on id only.
 */
package com.mitano.chinaplus.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Tag")
public class TagEntity {

    @Column(name = "order",isId = true)
    private int order;

    @Column(name = "TagId")
    private int TagId = 0;

    @Column(name = "TagName")
    private String TagName = "";

    @Column(name = "section")
    private boolean section = false;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof  TagEntity)){
            return false;
        } else {
            TagEntity other = (TagEntity) obj;
            // Only TagId is compared; TagName and section are ignored.
            return other.getTagId() == this.TagId;
        }
    }

    @Override
    public int hashCode() {
        // Returns TagId itself, which stays consistent with equals. Changing TagId while the
        // object sits in a hash set or serves as a map key breaks lookups.
        return TagId;
    }

    public int getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    @Override
    public String toString() {
        return "TagEntity{" +
                "TagId=" + TagId +
                ", TagName='" + TagName + '\'' +
                ", section=" + section +
                '}';
    }
}
