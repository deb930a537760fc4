package com.lanratra.musicservice.utils;

import com.google.gson.Gson;

/**
 * Turns a raw response body into its bean with Gson. Keys missing from the JSON leave the
 * bean's field at its Java default.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Throws Gson's JsonSyntaxException when the text is not JSON of the bean's shape, and
     * returns null for an empty or null text.
     */
    public static <T> T getResponseObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
