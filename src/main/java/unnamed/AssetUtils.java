/*
 * Reads a text file from the app's assets into one string. It returns an empty string when the
 * context or name is null, and whatever was read so far if opening or reading fails.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * assets获取文件帮助类
 */
public class AssetUtils {

    /**
     * 获取assets文本文件的内容
     */
    public static String readAssetText(Context context, String fileSubName) {
        StringBuilder sb = new StringBuilder();
        if(context ==null||fileSubName == null) return sb.toString();
        InputStream ins = null;
        InputStreamReader isReader = null;
        BufferedReader bufReader = null;
        try {
            ins = context.getResources().getAssets().open(fileSubName);
            isReader = new InputStreamReader(ins);
            bufReader = new BufferedReader(isReader);
            String line = null;
            // readLine strips line terminators and nothing is appended between lines, so a
            // multi-line file comes back as one joined line.
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufReader);
            IoUtils.closeQuietly(isReader);
            IoUtils.closeQuietly(ins);
        }

        return sb.toString();
    }

}
