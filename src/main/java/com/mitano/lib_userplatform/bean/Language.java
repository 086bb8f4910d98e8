/*
 * Two languages, each carrying a short code in rawValue.
 */
package com.mitano.lib_userplatform.bean;

public enum Language {
    English("en"),
            Chinese("zh");
    public String rawValue;
    Language(String value){
        this.rawValue = value;
    }
}
