/*
 * Copies an input stream into a file, creating missing parent folders, and offers folder creation
 * and delete-if-present helpers that report success as a boolean.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作工具
 */
public class FileUtils {

    /**
     * 将流写入文件，完成后关闭流
     */
    public static boolean writeStreamToFile(String path, InputStream in, boolean append) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // append true adds to an existing file; false truncates it first.
            fos = new FileOutputStream(file, append);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // True when the folder already exists or was just created.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean deleteIfExists(String path) {
        File file = new File(path);
        // A file that is already absent counts as success.
        return !file.exists() || file.delete();
    }
}
