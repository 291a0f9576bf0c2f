/*
 * Thin helpers over org.json that read values from a JSONObject, and parse text that may not be
 * JSON without throwing.
 */
package com.ixlanor.memorial.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：JSON取值
 */
public class JsonUtils {

    /** 取字符串；键不存在或为null时返回null */
    public static String optString(JSONObject json, String key) {
        // isNull is true for a missing key and for an explicit JSON null, so neither one reaches
        // optString.
        return json.isNull(key) ? null : json.optString(key);
    }

    public static int optInt(JSONObject json, String key) {
        // Gives 0 when the key is missing or cannot be read as a number.
        return json.optInt(key);
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    /** 解析JSON对象；不是JSON时返回null */
    public static JSONObject parseObject(String text) {
        try {
            // Failed HTTP requests pass "" here; it is not JSON, so null comes back.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
