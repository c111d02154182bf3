/*
 * Gson-backed BaseJson that keeps one Gson instance for writing and for single-object parsing.
 */
package com.velritia.collage.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonImplHelp extends BaseJson {
    private Gson gson = new Gson();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> List<T> toList(String json, Class<T> classOfT) {
        List<T> lst =  new ArrayList<>();

        // Any failure, such as text that is not a JSON array or an element Gson cannot map, is
        // swallowed and the items converted so far are returned, an empty list if it fails first.
        try {
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(json).getAsJsonArray();

            for(JsonElement obj : Jarray ) {
                T cse = new Gson().fromJson( obj , classOfT);
                lst.add(cse);
            }
        } catch(Exception e) {

        }

        return lst;
    }

    @Override
    public <T> T toObject(String json, Class<T> classOfT) {
        return this.gson.fromJson(json, classOfT);
    }

    @Override
    public <T> T toObject(byte[] json, Class<T> classOfT) {
        // The bytes become text with the platform default charset before parsing.
        return this.gson.fromJson(new String(json), classOfT);
    }
}
