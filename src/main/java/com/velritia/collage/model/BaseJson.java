/*
 * Abstract JSON converter with one shared instance: get() creates a GsonImplHelp on the first call
 * and returns that same object on every later call.
 */
package com.velritia.collage.model;

import java.util.List;

public abstract class BaseJson {
    private static BaseJson json= null;

    BaseJson(){

    }

    public static BaseJson get(){
        if (json == null){
            json = new GsonImplHelp();
        }

        return json;
    }

    public abstract String toJson(Object src);

    public abstract <T> List<T> toList(String json, Class<T> classOfT);

    public abstract <T> T toObject(String json, Class<T> classOfT);

    public abstract <T> T toObject(byte[] json, Class<T> classOfT);
}
