/*
 * Group kinds, each carrying a numeric id in a mutable public field.
 */
package com.mitano.chinaplus.common;

public enum GroupType {
    Normal(123445), MyNews(102323), MyChina(479), Video(507), Hello(485);

    public int id;

    private GroupType(int id) {
        this.id = id;
    }
}
