/*
 * Wraps one shared Gson instance for object mapping and org.json for reading single top-level
 * fields, turning parse errors into null or a caller-supplied default.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * JSON工具(Gson / org.json)
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 解析失败返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Any parse or type error is caught and gives null.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static int getInt(String json, String key, int def) {
        try {
            // Invalid JSON gives def; a missing or non-numeric value also gives def through
            // optInt.
            return new JSONObject(json).optInt(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static String getString(String json, String key, String def) {
        try {
            return new JSONObject(json).optString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static JSONObject optJsonObject(JSONObject root, String key, JSONObject def) {
        // A null root, a missing key or a value that is not an object all give def.
        if (root == null) return def;
        JSONObject obj = root.optJSONObject(key);
        return obj == null ? def : obj;
    }
}
