/*
 * Null-tolerant accessors for org.json objects. Each one looks up a key and returns the stored
 * value, or a fallback when the object is null, the key is empty or absent, or the value cannot be
 * converted. The scalar opt methods take their fallback from the caller, while the get methods
 * fall back to fixed values such as 0, false, "" or null. The list accessors share toList to copy
 * a JSONArray into a typed ArrayList, and they return an empty list on any failure. The file also
 * loads a JSON object from a file path and writes log lines tagged with the calling class and line
 * number.
 */
package com.velritia.collage.util.io;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Throws for a null object or an empty key and returns normally otherwise. A null key with a
     * non-null object fails instead with a NullPointerException from key.equals.
     */
    public static void checkKey(JSONObject json, String key) throws JSONException
    {
        if (json == null || key.equals(""))
            throw new JSONException("Empty JSON or key");
    }

    /**
     * A present value is read as text and compared case-insensitively. "true", "yes", "on" or "1"
     * give true, and anything else gives false rather than defaultValue, so "maybe" yields false.
     * defaultValue applies only when json is null or lacks the key.
     */
    public static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        boolean boolRet = defaultValue;
        if( json != null && json.has(key) ) {
            try {
                String strValue = json.getString(key);
                boolRet = strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("yes") || strValue.equalsIgnoreCase("on") || strValue.equalsIgnoreCase("1");
                if( strValue.equalsIgnoreCase("false") || strValue.equalsIgnoreCase("no") || strValue.equalsIgnoreCase("off") || strValue.equalsIgnoreCase("0") )
                    boolRet = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return boolRet;
    }

    /**
     * The float default is widened to double on return. A value that is not numeric, e.g. "abc",
     * makes getDouble throw, and the default is returned.
     */
    public static double optDouble(JSONObject json, String key, float defaultValue)
    {
        try {
            if (json != null && !key.equals("")) {
                return json.has(key) ? json.getDouble(key) : defaultValue;
            } else
                return defaultValue;
        } catch(Exception e) {
            return defaultValue;
        }
    }


    /**
     * getInt also accepts numeric text and truncates fractions, so 3.9 or "3" gives 3; non-numeric
     * values give defaultValue.
     */
    public static int optInt(JSONObject json, String key, int defaultValue)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? json.getInt(key) : defaultValue;
            else
                return defaultValue;
        } catch(Exception e) {
            return defaultValue;
        }
    }

    /** The array's items as a list; an item of another type throws, so the caller gets its default. */
    private static <T> ArrayList<T> toList(JSONArray array, Class<T> type) throws JSONException
    {
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            // Integer items go through getInt, so numeric text and fractional numbers are coerced:
            // [1, "2", 3.5] gives [1, 2, 3]. Other types use a plain cast.
            list.add(type == Integer.class ? type.cast(array.getInt(i)) : type.cast(item));
        }
        return list;
    }

    /**
     * A missing key, a non-array value or any item that fails to convert yields an empty list,
     * never null.
     */
    public static ArrayList<Integer> optIntegerList(JSONObject json, String key)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? toList(json.getJSONArray(key), Integer.class) : new ArrayList<Integer>();
            else
                return new ArrayList<Integer>();
        } catch(Exception e) {
            return new ArrayList<Integer>();
        }
    }

    public static JSONArray optJSONArray(JSONObject json, String key)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? json.getJSONArray(key) : new JSONArray();
            else
                return new JSONArray();
        } catch(Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Uses the same text matching as optBoolean with a fallback of false, so a missing key and an
     * unrecognised value both give false.
     */
    public static boolean getBooleanFlag(JSONObject json, String key) {
        boolean boolRet = false;
        if(json != null && json.has(key)) {
            try {
                String strValue = json.getString(key);
                boolRet = strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("yes") || strValue.equalsIgnoreCase("on") || strValue.equalsIgnoreCase("1");
                if(strValue.equalsIgnoreCase("false") || strValue.equalsIgnoreCase("no") || strValue.equalsIgnoreCase("off") || strValue.equalsIgnoreCase("0"))
                    boolRet = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return boolRet;
    }

    /**
     * Every failure collapses to 0, including a null key, whose equals call throws inside the try.
     */
    public static double getDouble(JSONObject json, String key) {
        double ret = 0;
        try {
            if (json != null) {
                if (!key.equals("")) {
                    if (json.has(key)) {
                        ret = json.getDouble(key);
                    }
                }
            }
        } catch(Exception e) {}

        return ret;
    }

    /**
     * Reads the value as a double and then narrows it to float, so precision beyond float is lost;
     * e.g. 0.1 becomes the nearest float.
     */
    public static float getFloat(JSONObject json, String key) {
        float ret = 0;
        try {
            if (json != null) {
                if (!key.equals("")) {
                    if (json.has(key)) {
                        ret = (float)json.getDouble(key);
                    }
                }
            }
        } catch(Exception e) {}

        return ret;
    }

    /**
     * Behaves like optInt with a fallback of 0; a value that is neither a number nor numeric text
     * gives 0.
     */
    public static int getInt(JSONObject json, String key) {
        int ret = 0;
        try {
            if (json != null) {
                if (!key.equals("")) {
                    if (json.has(key)) {
                        ret = json.getInt(key);
                    }
                }
            }
        } catch(Exception e) {}

        return ret;
    }

    /**
     * Returns a boxed Long; each path gives a non-null value, with 0 on any failure.
     */
    public static Long getLong(JSONObject json, String key) {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? json.getLong(key) : 0L;
            else
                return 0L;
        } catch(Exception e) {
            return 0L;
        }
    }

    /**
     * Unlike the scalar getters, this falls back to null, so callers must check the result before
     * chaining further lookups.
     */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        JSONObject ret = null;
        try {
            if (json != null) {
                if (!key.equals("")) {
                    if (json.has(key)) {
                        ret = json.getJSONObject(key);
                    }
                }
            }
        } catch(Exception e) {}

        return ret;
    }

    /**
     * Falls back to an empty string, which callers cannot tell apart from a stored empty string.
     */
    public static String getString(JSONObject json, String key) {
        String ret = "";
        try {
            if (json != null) {
                if (!key.equals("")) {
                    if (json.has(key)) {
                        ret = json.getString(key);
                    }
                }
            }
        } catch(Exception e) {}

        return ret;
    }

    /**
     * An index out of range, a non-object item or a null array prints the exception and returns
     * null.
     */
    public static JSONObject getJSONObjectAt(JSONArray json, int index) {
        JSONObject ret = null;
        try {
            ret = json.getJSONObject(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Items are cast to Object, which never fails, so the list is empty only when json, the key or
     * the array itself is unusable.
     */
    public static ArrayList<Object> optObjectList(JSONObject json, String key)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? toList(json.getJSONArray(key), Object.class) : new ArrayList<Object>();
            else
                return new ArrayList<Object>();
        } catch(Exception e) {
            return new ArrayList<Object>();
        }
    }

    public static String optString(JSONObject json, String key, String defaultValue)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? json.getString(key) : defaultValue;
            else
                return defaultValue;
        } catch(Exception e) {
            return defaultValue;
        }
    }

    /**
     * A number or nested object in the array makes the String cast throw, so ["a", 2] gives an
     * empty list rather than ["a"].
     */
    public static ArrayList<String> optStringList(JSONObject json, String key)
    {
        try {
            if (json != null && !key.equals(""))
                return json.has(key) ? toList(json.getJSONArray(key), String.class) : new ArrayList<String>();
            else
                return new ArrayList<String>();
        } catch(Exception e) {
            return new ArrayList<String>();
        }
    }

    /**
     * Tag that logJson uses when the caller passes a null tag.
     */
    static final String LOG_TAG = "JSON_LOG";
    static final boolean DEBUG = true;

    /**
     * type is an android.util.Log priority such as Log.DEBUG, passed straight to Log.println.
     */
    public static void logJson(String tag, int type, String msg)
    {
        String logTag = tag == null ? LOG_TAG : tag;
        String logMsg = msg == null ? "" : msg;

        // Element 3 of the current stack trace is taken as the call site. Its class name is cut
        // after the last dot, so "com.x.Foo" becomes "Foo", and the message reads "(Foo:42) :
        // text".
        String callName = Thread.currentThread().getStackTrace()[3].getClassName();
        callName = callName.substring(callName.lastIndexOf(".") + 1);

        String loggerStr = "(" + callName + ":" + Thread.currentThread().getStackTrace()[3].getLineNumber() + ") : ";

        Log.println(type, logTag, loggerStr + logMsg);
    }

    /**
     * Returns null when the file is missing; any exception while reading or parsing is caught and
     * also leaves the result null.
     */
    public static JSONObject readJsonFile( String path ) {
        File f = new File(path);
        JSONObject jsonInfoRoot = null ;
        if( f.exists() )
        {
            FileInputStream fis= null;
            try {
                fis = new FileInputStream(f);
                StringBuffer buffer = new StringBuffer();
                byte[] bs=new byte[4096];//缓冲区
                int readLen;
                while ((readLen = fis.read(bs))!=-1){//当读取到文件末尾的时候返回-1
                    // Each chunk is decoded on its own with the platform default charset.
                    buffer.append(new String(bs,0,readLen));//转换字符串，放入字符缓冲区
                }
                String s = buffer.toString();
                jsonInfoRoot  = new JSONObject(s);
            } catch (Exception e) {
                String str = "\u89e3\u6790\u5185\u90e8json\u51fa\u9519: " + e.toString();
            }
        }

        return jsonInfoRoot;
    }
}
