/*
 * Formats and parses dates and times in Locale.CHINA, shifting the current time by an offset
 * learned from the server, and checks phone numbers, SMS codes and MAC strings by length and
 * pattern. syncTime sets the offset that getToday, getYesterday, today and getCurrentTime read
 * through now(); until it gets a positive value the device clock is used as is.
 */
package unnamed;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化及手机号、验证码、MAC校验
 */
public class DateUtil {

    /**
     * 默认日期格式，与服务器约定一致
     */
    public static final String PATTERN_DATE = "yyyyMMdd";
    public static final String PATTERN_TIME = "HH:mm";
    private static final long DAY = 86400000L;
    private static final long TEN_MINUTES = 10 * 60 * 1000L;

    /**
     * Server minus local milliseconds; zero until syncTime gets a positive value, and shared by
     * all callers.
     */
    private static long timeOffset;//服务器时间与本地时间之差

    /**
     * 同步服务器时间
     */
    public static void syncTime(long serverTime) {
        // Non-positive values are ignored, so the last good offset stays in place.
        if (serverTime > 0) {
            timeOffset = serverTime - System.currentTimeMillis();
        }
    }

    private static long now() {
        // Device clock corrected by the server offset.
        return System.currentTimeMillis() + timeOffset;
    }

    public static String format(Date date, String pattern) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String formatDate(long millis) {
        return format(new Date(millis), PATTERN_DATE);
    }

    /**
     * 解析失败返回null
     */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing: an out-of-range field such as a thirteenth month makes parse fail and
        // return null instead of rolling over.
        sdf.setLenient(false);
        try {
            return sdf.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parseDate(text, PATTERN_DATE);
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static String getToday() {
        return formatDate(now());
    }

    public static String getYesterday() {
        // Subtracts a fixed 24 hours from the corrected time.
        return formatDate(now() - DAY);
    }

    /**
     * 今天，显示用
     */
    public static String today() {
        return format(new Date(now()), "yyyy年MM月dd日");
    }

    /**
     * 当前时间 HH:mm，按10分钟取整
     */
    public static String getCurrentTime() {
        return normalizeTime(formatTime(now()));
    }

    public static String formatTime(long millis) {
        return format(new Date(millis), PATTERN_TIME);
    }

    /**
     * HH:mm 向下取整到10分钟
     */
    public static String normalizeTime(String time) {
        if (time == null || time.length() != 5) return time;
        // Replaces the last minute digit with 0, e.g. "14:37" becomes "14:30"; null or any string
        // not exactly five characters long comes back unchanged.
        return time.substring(0, 4) + "0";
    }

    public static String formatPercent(double percent) {
        // At most one decimal and no trailing zero: 12.34 gives "12.3%", 50.0 gives "50%".
        return new DecimalFormat("0.#").format(percent) + "%";
    }

    /**
     * 手机号校验
     */
    public static boolean isValidPhone(String phone) {
        // A leading 1 and ten more digits, eleven in all.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 短信验证码校验
     */
    public static boolean isValidCode(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }

    /**
     * 从扫描结果取MAC: 12位时每2位加":"，17位原样，其它返回null
     */
    public static String extractMac(String scanResult) {
        if (scanResult == null) return null;
        int length = scanResult.length();
        if (length == 12) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append(scanResult.charAt(i));
                // A colon follows each odd index except the last: "AABBCCDDEEFF" becomes
                // "AA:BB:CC:DD:EE:FF".
                if (i % 2 == 1 && i != length - 1) {
                    sb.append(":");
                }
            }
            return sb.toString();
        } else if (length == 17) {
            // A 17-character value is returned without checking its separators or digits.
            return scanResult;
        }
        return null;
    }

    /**
     * MAC统一为 AA:BB:CC:DD:EE:FF 格式
     */
    public static String normalizeMac(String text) {
        if (text == null) return null;
        // Drops colons and dashes, trims and uppercases; only a 12-character result is regrouped,
        // otherwise the original text is returned unchanged.
        String hex = text.replace(":", "").replace("-", "").trim().toUpperCase(Locale.US);
        return hex.length() == 12 ? extractMac(hex) : text;
    }
}
