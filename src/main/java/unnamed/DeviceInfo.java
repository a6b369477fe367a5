/*
 * Reports the platform SDK level and this app's version code and name from the package manager,
 * giving 0 or an empty string when the context or package info is unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统及应用版本信息
 */
public class DeviceInfo {

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Null when AppContext has no context yet or the package lookup fails.
     */
    private static PackageInfo getPackageInfo() {
        Context context = AppContext.getContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersion() {
        return getVersionCode();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
