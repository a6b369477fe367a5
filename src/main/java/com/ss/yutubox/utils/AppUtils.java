/*
 * Handles in-app updates, installing a downloaded APK, a click throttle, a null-to-empty helper
 * and a check of a shop's service period. The expected APK name is the app name plus the new
 * version code, in an "apk" folder under the app directory. checkAPK and checkAPKFromStart scan
 * that folder and delete other .apk files. They return null when a file with that name and the MD5
 * saved in preferences is present, optionally installing it, and otherwise return the path to
 * download to. downloadNewStart downloads to that path on a pool thread. For forced updates it
 * then rechecks on the UI thread, so the finished file gets installed.
 */
package com.ss.yutubox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ss.yutubox.R;
import com.ss.yutubox.db.model.ShopInfo;

import java.io.File;
import java.util.Date;

import unnamed.AppContext;
import unnamed.DateUtil;
import unnamed.DeviceInfo;
import unnamed.DownloadCallback;
import unnamed.Downloader;
import unnamed.FilePaths;
import unnamed.FileUtils;
import unnamed.ThreadPools;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class AppUtils
{
    /**
     * Starts at -600 so that the very first isFastDoubleClick call sees a gap above 600 ms and is
     * accepted.
     */
    private static long lastClickTime = -600;

    /**
     * pro sets how loud the check is. At 0 it is silent; above 0 a ready APK is installed with a
     * toast; above 1 a toast also reports that no ready APK was found. Example: with pro=2 and no
     * matching file, every .apk is deleted, the "no new version" toast shows and the save path is
     * returned.
     */
    static public String checkAPK(final Activity activity, int pro)
    {
        int newVersion = UserPrefs.getNewVersionCode();
        int nowVersion = DeviceInfo.getVersionCode();
        String name = getString(R.string.app_name) + newVersion + ".apk";
        String dir = FilePaths.getAppDir() + "apk" + File.separator;
        FileUtils.createDirs(dir);
        File file = new File(dir);

        String savePath =dir + name;

        File[] fs = file.listFiles();
        if (null != fs)
        {
            for (File f : fs)
            {
                String md5 = MD5Utils.MD5File(f);
                String newApkMd5 = UserPrefs.getNewApkMd5();
                String fName = f.getName();
                // A file counts as ready only when a newer version is pending, its name matches
                // and its MD5 equals the stored one. If the installed version is already current,
                // every .apk in the folder is deleted. The MD5 is computed for each listed file
                // before these tests.
                if ((newVersion > nowVersion)&&(fName.equals(name))&&(md5.equals(newApkMd5)))
                {
                    if (pro > 0)
                    {
                        ToastUtil.show(R.string.toast_version_new);
                        installApk(activity, savePath);
                    }
                    // Returning here ends the scan, so .apk files listed after the ready one are
                    // not deleted on this call.
                    return null;
                }
                else if (fName.endsWith(".apk"))
                {
                    f.delete();
                }
            }
        }
        if (pro > 1)
        {
            ToastUtil.show(R.string.toast_version_no_new);
        }
        return savePath;
    }

    static public String checkAPKFromStart(final Activity activity)
    {
        int newVersion = UserPrefs.getNewVersionCode();
        int nowVersion = DeviceInfo.getVersionCode();
        String name = getString(R.string.app_name) + newVersion + ".apk";
        String dir = FilePaths.getAppDir() + "apk" + File.separator;
        FileUtils.createDirs(dir);
        File file = new File(dir);

        String savePath = dir + name;
        // Stays the save path unless the new apk is already downloaded; other apks are still cleaned up
        String result = savePath;
        File[] fs = file.listFiles();
        // If the folder can't be listed, the save path is returned without any check.
        if (null == fs) return savePath;
        for (File f : fs)
        {
            String fName = f.getName();
            if ((newVersion > nowVersion) && (fName.equals(name)) && MD5Utils.MD5File
                    (f).equals(UserPrefs.getNewApkMd5()))
            {
                // At startup only forced updates install automatically. Otherwise a ready file
                // just makes the result null, so no download starts.
                if (UserPrefs.isForceUpdate())
                {
                    ToastUtil.show(R.string.toast_version_force);
                    installApk(activity, savePath);
                }
                result = null;
            }
            else if (fName.endsWith(".apk"))
            {
                f.delete();
            }
        }
        return result;
    }

    public static boolean downloadNewStart(final Activity activity)
    {
        final String url = UserPrefs.getUpdateUrl();
        // A null path means the new APK is already present, which skips the download.
        final String savePath = checkAPKFromStart(activity);
        boolean download = false;
        if(!TextUtils.isEmpty(savePath) &&  UserPrefs.getNewVersionCode() > DeviceInfo.getVersionCode()){
            // The return value only reports that a download was started, not that it finished or
            // succeeded.
            download = true;
            ThreadPools.getDefaultPool().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    Downloader.downloadFile(url, savePath, new DownloadCallback()
                    {
                        @Override
                        public void onSuccess(String filePath)
                        {
                            activity.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // After a forced update finishes downloading, running the
                                    // check again finds the new file by name and MD5 and launches
                                    // the installer. Without force, the file waits for the next
                                    // check.
                                    if (UserPrefs.isForceUpdate())
                                        checkAPKFromStart(activity);
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg)
                        {

                        }
                    });
                }
            });
        }
        return download;
    }

    /**
     * Does nothing when the file is missing. On API 24 and above, the file URI is replaced by one
     * from the FileProvider whose authority is the file_provider string, and read permission is
     * granted on the intent.
     */
    private static void installApk(Activity activity, String filePath)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        if (file.exists())
        {
            Uri apkUri = Uri.fromFile(file);

            // 如果是7.0以上版本，需要使用FileProvider方式来打开安装apk
            if (Build.VERSION.SDK_INT >= 24)
            {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri = FileProvider.getUriForFile(activity,
                        activity.getString(R.string.file_provider),
                        new File(filePath));
            }

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    static public String getString(int id)
    {
        Context context = AppContext.getContext();
        // Without an application context the result is "". An APK name built from it is then just
        // the version code plus ".apk".
        if (null == context) return "";
        return context.getString(id);
    }

    /**
     * Returns false when called again within 600 ms of the last accepted call, and true otherwise;
     * only accepted calls move lastClickTime. Example: accepted at t, then false at t+300, then
     * true at t+700. If the clock moves backwards, timeD is 0 or less and the call is accepted.
     */
    public static boolean isFastDoubleClick()
    {
        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;

        if (0 < timeD && timeD < 600)
        {
            return false;
        }
        else
        {
            lastClickTime = time;
            return true;
        }
    }

    public static String fillNull(String s)
    {
        if (null == s)
        {
            s = "";
        }

        return s;
    }

    public static boolean isOutDate(ShopInfo info){
        return isOutDate(info, true);
    }

    /**
     * Returns true when the shop has no usable service period: the start date doesn't parse, or
     * now lies outside the range from start to end plus one day. toast only controls whether the
     * matching tip is shown.
     */
    public static boolean isOutDate(ShopInfo info, boolean toast){
        boolean shouldReturn = true;
        
        Date startD = DateUtil.parseDate(info.getStart());
        Date endD = DateUtil.parseDate(info.getEnd());
        if (startD == null) {
            if (toast){
                ToastUtil.show(R.string.toast_tips_unbuy_service);
            }
        } else {
            // The end is moved 86,400,000 ms (one day) later, so a moment up to 24 hours past the
            // parsed end still counts as inside the period.
            endD = new Date(endD.getTime() + 86400000L);
            Date nowD = new Date(System.currentTimeMillis());
            if (nowD.after(endD) || nowD.before(startD)){
                if (toast) {
                    ToastUtil.show(R.string.toast_tips_service_out_date);
                }
            } else {
                shouldReturn = false;
            }
        }

        return shouldReturn;
    }
}
