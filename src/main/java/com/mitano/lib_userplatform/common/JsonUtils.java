/*
 * Wraps Gson to convert objects to and from JSON. There are two shared instances: a plain one, and
 * dateGson, which reads Date values through DateDeserializer and writes them in the long date
 * format style. fromJsonToBaseResult builds its own Gson and returns null on malformed JSON
 * instead of throwing.
 */
package com.mitano.lib_userplatform.common;

import com.mitano.lib_userplatform.bean.BaseResultBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.util.Date;

public class JsonUtils {
    private static Gson gson = null;
    private static final Gson dateGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .setDateFormat(DateFormat.LONG).create();

    static {
        // gson is still null here, so this creates the plain instance once when the class loads.
        if (gson == null) {
            gson = new Gson();
        }
    }

    private JsonUtils() {
    }

    public static String toJsonWithDate(Object object) {
        return dateGson.toJson(object);
    }

    public static String toJson(Object object) {
        if (gson != null) {
            return gson.toJson(object);
        }
        return null;
    }

    public static Object fromJson(String json, Class classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static BaseResultBean fromJsonToBaseResult(String json, Class<?> container) {
        Gson gson = new Gson();
        BaseResultBean obj = null;
        try {
            obj = (BaseResultBean) gson.fromJson(json, container);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log("GSON From Json ERROR = " + e.toString());
        }
        return obj;
    }
}
