/*
 * Five plain enum constants with no fields, one of them Error.
 */
package com.mitano.chinaplus.common;

public enum  NewsType {
    Home, News, Video, MostRead, Error

}
