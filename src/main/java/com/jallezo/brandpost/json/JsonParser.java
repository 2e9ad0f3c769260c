package com.jallezo.brandpost.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns JSON text into model objects and back, with Gson.
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
