/*
 * Saves a list as a file in the app cache directory in two lines, the class name of its first
 * element and the list as JSON, and reads it back with Gson into an ArrayList of that class. Both
 * methods go through getFile, which returns null when AppContext has no Context yet; putList then
 * does nothing and getList returns null. Every element is decoded as the first element's class.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表磁盘缓存：第一行元素类名，第二行JSON
 */
public class CacheUtil {

    private static final Gson gson = new Gson();

    private static File getFile(String key) {
        Context context = AppContext.getContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "list_cache");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, key);
    }

    public static void putList(String key, List<?> list) {
        File file = getFile(key);
        if (file == null) return;
        // A null list, an empty list or a null first element writes an empty type line, which
        // getList reads back as an empty ArrayList.
        String type = list == null || list.isEmpty() || list.get(0) == null ? "" : list.get(0).getClass().getName();
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(type + "\n" + gson.toJson(list) + "\n");
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * 无缓存时返回null
     */
    public static List<?> getList(String key) {
        File file = getFile(key);
        // A missing file means nothing was cached, and returns null rather than an empty list so
        // callers can tell the two apart.
        if (file == null || !file.exists()) return null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String type = reader.readLine();
            String json = reader.readLine();
            if (type == null || type.isEmpty() || json == null) return new ArrayList<>();
            // TypeToken.getParameterized builds the ArrayList-of-T type at runtime, so Gson
            // creates real T objects. An unknown class name or malformed JSON falls into the catch
            // and returns null, the same as having no cache.
            return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, Class.forName(type)).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }
}
