/*
 * Holds the application Context in a static field that the nested App class sets when the process
 * starts, and exposes it and its Resources to code that has no Context. App.onCreate also starts
 * push delivery and installs a crash handler that writes the stack trace to a file before passing
 * the crash on. The other static helpers read the brightness settings, write the brightness mode,
 * set one window's brightness, and make the status bar translucent while padding the content below
 * it. Before App.onCreate runs, getContext and get return null and getResources throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 全局Context及系统设置帮助类
 */
public class AppContext {

    /**
     * Set once in App.onCreate from getApplicationContext, so the static field refers to the
     * application and not to any Activity.
     */
    private static Context context;

    /**
     * 应用入口，初始化全局Context并启动推送
     */
    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            context = getApplicationContext();
            PushClient.start(this);
            // 崩溃时把堆栈写到错误日志目录（首页启动时上传），再交给原来的处理器
            final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
            // The previous default handler is captured before the new one is installed, so after
            // the log is written the crash still reaches it and the normal crash handling
            // continues. Each crash overwrites the same file, because PrintWriter(File) truncates
            // it.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    File log = new File(FilePaths.getErrorLogPath());
                    // Creates the log directory if it is missing, since PrintWriter cannot open a
                    // file in a directory that does not exist.
                    log.getParentFile().mkdirs();
                    try (PrintWriter out = new PrintWriter(log)) {
                        e.printStackTrace(out);
                    } catch (IOException ignored) {
                    }
                    if (before != null) {
                        before.uncaughtException(thread, e);
                    }
                }
            });
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same field as getContext.
     */
    public static Context get() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        // 状态栏透明，由SystemBarTintManager着色（颜色或图片）
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 内容从状态栏（着色的高度）下面开始，标题栏不被盖住
        Resources res = activity.getResources();
        // The height is looked up through the platform's status_bar_height dimension. The content
        // view's padding is replaced as a whole, so its left, right and bottom padding become 0.
        activity.findViewById(android.R.id.content).setPadding(0,
                res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
    }

    /**
     * 屏幕亮度模式 0:手动 1:自动
     */
    public static int getBrightnessMode(Context context) {
        // Returns manual mode when the setting has no value.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 屏幕亮度 0-255
     */
    public static int getBrightness(Context context) {
        // Returns 255 when the setting has no value.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Writing system settings needs the WRITE_SETTINGS permission; without it the
     * SecurityException is printed and the mode stays as it was.
     */
    public static void setBrightnessMode(Context context, int mode) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {//没有WRITE_SETTINGS权限
            e.printStackTrace();
        }
    }

    /**
     * 设置当前窗口亮度 0-255
     */
    public static void setBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The value is clamped to 1..255 and then scaled to the 0..1 float the window expects: 128
        // gives about 0.502, 0 gives 1/255 (about 0.0039) and 300 gives 1.0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        window.setAttributes(lp);
    }
}
