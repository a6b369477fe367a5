/*
 * Builds file locations under the external storage root, which is read once when the class loads,
 * and names new error log files.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.Date;

/**
 * 文件路径约定
 */
public class FilePaths extends FileUtils {

    private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * 大家庭根目录
     */
    public static String getAppDir() {
        return externalRoot + "ralnetro" + File.separator;
    }

    /**
     * 错误日志路径
     */
    public static final String errorLogDir = externalRoot + "ralnetro" + File.separator
            + "log" + File.separator
            + "error" + File.separator;

    public static String getErrorLogPath() {
        long now;
        // Uses the app's files dir when a context exists, else the external error directory. Both
        // names are the Date text, a dash, the same millisecond value and ".txt", the suffix
        // ErrorReporter parses back.
        return AppContext.getContext() == null
                ? errorLogDir + new Date(now = System.currentTimeMillis()).toString() + "-" + now + ".txt"
                : AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator
                    + "log" + File.separator
                    + "error" + File.separator + new Date(now = System.currentTimeMillis()).toString()
                    + "-" + now + ".txt";
    }
}
