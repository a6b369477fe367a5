/*
 * Closes streams while ignoring null and any IOException thrown by close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流关闭工具
 */
public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void close(Closeable closeable) {
        // Same behaviour as closeQuietly.
        closeQuietly(closeable);
    }
}
