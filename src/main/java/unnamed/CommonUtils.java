/*
 * Groups static helpers: QR code rendering into a bitmap, Wi-Fi and network checks through the
 * context from AppContext, request signing built on CryptoUtils, weekday text, keyboard hiding and
 * small validation checks. isTestNetwork depends on getWifiSsid, which in turn depends on
 * isWifiConnected, so the test-network answer follows the currently connected Wi-Fi name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Date;

/**
 * 通用工具方法
 */

public class CommonUtils {

    /**
     * 1：二维矩阵转为一维像素数组
     * 2：控制黑白像素点的输出
     * 3：通过像素数组生成bitmap
     *
     * @param matrix 待转换的二维矩阵
     * @return 转换后的Bitmap对象
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        // Builds a row-major pixel array: the module at column x, row y lands at index y * width +
        // x, set modules black and the rest white. For a 3-wide matrix, (2,1) goes to index 5.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * 生成二维码图片
     * param str 将要转换成二维码的字符串
     * return 二维码Bitmap, 失败时返回null
     */
    public static Bitmap createQrCode(String str, int widthPix, int heightPix) {
        Bitmap bitmap = null;
        try {

            QRCodeWriter writer = new QRCodeWriter();

            // The matrix is sized from the requested width and height; an encoding failure leaves
            // bitmap null, and that null is what the caller gets.
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix);

            bitmap = toBitmap(matrix);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * 获取连接的WIFI名称
     *
     * @return WIFI名称, 如果未连接WIFI则返回空字符串
     */
    public static String getWifiSsid() {
        String ssid = "";

        Context context = AppContext.getContext();
        // Returns an empty string unless the active network is Wi-Fi, so no SSID is reported while
        // on another network type.
        if (isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //检查wifi服务的可用性
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();//返回"xxx"
                    // The platform reports the SSID wrapped in double quotes, so every quote is
                    // removed to get the bare name.
                    if (ssid.contains("\"")) {
                        ssid = ssid.replace("\"", "");
                    }
                }
            }
        }

        return ssid;
    }

    /**
     * 创建内容签名
     *
     * @param url    接口的相对路径
     * @param srcStr 未经编码的字符串
     * @param appId  应用id
     * @param secret 应用密钥
     */
    public static String buildSignature(String url, String srcStr, String appId, String secret) {
        long timestamp = System.currentTimeMillis();

        try {
            // A null or empty payload signs as an empty string. Otherwise it is Base64-encoded
            // with DEFAULT flags, which insert line breaks, and the loop copies only non-CR/LF
            // bytes into ret, so k ends as the stripped length.
            if (TextUtils.isEmpty(srcStr)) {
                srcStr = "";
            } else {
                byte[] base64Bytes = CryptoUtils.base64Encode(srcStr.getBytes(), Base64.DEFAULT);
                byte[] ret = new byte[base64Bytes.length];
                int k = 0;
                for (int i = 0, size = base64Bytes.length; i < size; i++) {
                    if ((char) base64Bytes[i] != '\r' && (char) base64Bytes[i] != '\n') {
                        ret[k++] = base64Bytes[i];
                    }
                }
                srcStr = new String(ret, 0, k, "UTF-8");
            }

            StringBuilder sb = new StringBuilder();
            // The signed text is URL, timestamp and encoded payload with no separator; the same
            // timestamp value is reused in the returned string.
            sb.append(url).append(timestamp).append(srcStr);
            byte[] sha1Bytes = CryptoUtils.hmacSha1(sb.toString(), secret);
            String hex = CryptoUtils.toHex(sha1Bytes);
            byte[] hexBytes = hex.getBytes();

            // The HMAC-SHA1 digest becomes lowercase hex, and that hex text is Base64-encoded
            // URL-safe without wrapping, giving a single-line value.
            byte[] base64Bytes = CryptoUtils.base64Encode(hexBytes, Base64.URL_SAFE | Base64.NO_WRAP);//去掉\r\n
            String signStr = new String(base64Bytes, "UTF-8");
            sb.setLength(0);
            // Result shape: appId, timestamp and signature joined by commas; any exception instead
            // yields an empty string.
            sb.append(appId).append(",").append(timestamp).append(",").append(signStr);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据date获取周几
     * date:指定日期
     * preStr:显示前缀
     */
    public static String formatDateWithWeekday(Date date, String preStr) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar reads the date in the default time zone; any unmatched value keeps the Sunday
        // default. Example: a Wednesday date with prefix "周" returns "周三".
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        String week_str = "日";
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                week_str = "一";
                break;

            case Calendar.TUESDAY:
                week_str = "二";
                break;

            case Calendar.WEDNESDAY:
                week_str = "三";
                break;

            case Calendar.THURSDAY:
                week_str = "四";
                break;

            case Calendar.FRIDAY:
                week_str = "五";
                break;

            case Calendar.SATURDAY:
                week_str = "六";
                break;

            case Calendar.SUNDAY:
                week_str = "日";
                break;

        }

        return preStr + week_str;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打印信息
     *
     * @param msg 说明
     * @param url 接口
     * @param rsp json
     */
    public static void logInfo(String msg, String url, String rsp) {
        Logger.i(msg + " = " + rsp);

        Log.i("taskid", url);
    }



    /**
     * 判断是否为http链接
     *
     * @param url URL字符串
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * 是否测试网络
     *
     * @param isCheckout 是否检验
     */
    public static boolean isTestNetwork(boolean isCheckout) {
        String ssid = getWifiSsid();
        // True when the caller forces it or when the Wi-Fi name exactly matches one of the fixed
        // names below; with no Wi-Fi the name is empty and matches none.
        return isCheckout || "OfficeNet.example".equals(ssid) || "Office_Test".equals(ssid)
                || "TP_LINK_5773".equals(ssid)
                || "Office_Test Wi-Fi".equals(ssid) || "haomingzi".equals(ssid)
                || "user_wifi".equals(ssid) || "5lou".equals(ssid) || "怒而蛤斥".equals(ssid)
                || "PC_HOTSPOT".equals(ssid) || "Xiaomi_D428".equals(ssid)
                || "Office_5G".equals(ssid) || "McD-Guest".equals(ssid)
                || "Test@Wi-Fi".equals(ssid);
    }

    /**
     * 抛出异常
     *
     * @param msg 异常说明
     */
    public static void throwError(String msg) {
        Log.e("break!", "------>" + msg);
        // Always throws after logging, so a call ends the current path.
        throw new RuntimeException(msg);
    }

    /**
     * 判断是否连接上WiFi
     */
    public static boolean isWifiConnected() {
        Context context = AppContext.getContext();
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // Only an active network of type Wi-Fi counts; a null context, manager or network
                // all report false.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 当字符串为null时,返回空字符串
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }


    /**
     * 快速失败
     */
    public static void failFast() {
        throwError("");
    }

    /**
     * 判断当前设备是否拥有摄像头
     *
     * @return true 可以使用 false不可以使用
     */
    public static boolean isCameraAvailable() {
        boolean isEnable = true;
        Camera mCamera = null;
        try {
            // Camera.open returns null when there is no back-facing camera, and the next call then
            // throws, so that case reports false too.
            mCamera = Camera.open();

            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);

        } catch (Exception e) {
            isEnable = false;
        }
        // The camera is released whenever it was opened, even after a failure, so later users can
        // open it.
        if (mCamera != null) {
            mCamera.release();
        }

        return isEnable;

    }

    /**
     * 判断是否mac地址
     */
    public static boolean isMacAddress(String address) {
        // Colons are removed wherever they appear and exactly 12 hex digits must remain:
        // "aa:BB:01:23:45:67" passes, dash-separated text fails.
        String possible=address.replace(":","");//去掉所有的分割符:

        return possible.matches("([A-Fa-f0-9]{2}){6}");
    }
}
