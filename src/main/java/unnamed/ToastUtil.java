/*
 * Shows short toasts from any thread. Calls made off the main thread are posted to a main-looper
 * handler, and each new toast cancels the one before it, so quick messages replace each other
 * instead of queueing. Every public entry point ends in show(String). Empty text and a missing app
 * context are ignored without error.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast提示，可在子线程调用
 */
public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside showNow, which always runs on the main thread.
     */
    private static Toast toast;

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = AppContext.getContext();
        if (context == null) return;
        show(context.getString(resId));
    }

    private static void showNow(String text) {
        Context context = AppContext.getContext();
        if (context == null) return;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }
}
