/*
 * Wraps one private SharedPreferences file behind static getters and setters for login, shop,
 * brand, location, message, update and timing values. Every access reopens the file through the
 * app context. Each setter uses apply(), so the in-memory value changes at once while the disk
 * write happens later. Missing keys read as an empty string, 0 or false, except notify, which
 * reads as true. Many methods are aliases that share one key. The shop and box counts are read
 * from the database instead of preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.yutubox.db.DBHelperGehuo;

/**
 * 用户偏好设置(SharedPreferences)
 */
public class UserPrefs {

    private static final String PREFS_NAME = "user_prefs";

    private static final String KEY_LOGIN = "login";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_SESSION = "session";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_SHOP_NAME = "shop_name";
    private static final String KEY_CREATE_TIME = "create_time";
    private static final String KEY_ADMIN = "admin";
    private static final String KEY_BRAND_ID = "brand_id";
    private static final String KEY_BRAND_NAME = "brand_name";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_NOTIFY = "notify";
    private static final String KEY_UNREAD = "unread";
    private static final String KEY_NEW_VERSION_CODE = "new_version_code";
    private static final String KEY_NEW_APK_MD5 = "new_apk_md5";
    private static final String KEY_FORCE_UPDATE = "force_update";
    private static final String KEY_UPDATE_URL = "update_url";
    private static final String KEY_START_DATE = "start_date";
    private static final String KEY_START_MD5 = "start_md5";
    private static final String KEY_START_AD_URL = "start_ad_url";
    private static final String KEY_REFRESH_TIME = "refresh_time";
    private static final String KEY_LAST_UPLOAD_TIME = "last_upload_time";
    private static final String KEY_SERVER_TIME = "server_time";

    /**
     * Looked up on every call instead of cached, so AppContext must already hold a context before
     * the first access.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key gives "", so a value that was never set looks the same as one cleared to
     * empty.
     */
    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        // A null value is stored as "", so getString gives "" both for null writes and for missing
        // keys.
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * A missing long reads as 0; for example, the create time is 0 until a shop has been saved.
     */
    private static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * A missing int reads as 0, which is also the first role value and the "no unread" count.
     */
    private static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // ---------------- 登录 ----------------

    public static boolean isLogin() {
        // Defaults to false, so a fresh install starts logged out.
        return prefs().getBoolean(KEY_LOGIN, false);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * setLoggedIn, setLoginStatus and setAutoLogin all write the same flag as setLogin; none of
     * them adds behavior of its own.
     */
    public static void setLoggedIn(boolean login) {
        setLogin(login);
    }

    public static void setLoginStatus(boolean login) {
        setLogin(login);
    }

    public static void setAutoLogin(boolean login) {
        setLogin(login);
    }

    public static void setLoginTime(long time) {
        putLong(KEY_LOGIN_TIME, time);
    }

    public static String getSession() {
        return getString(KEY_SESSION);
    }

    public static void setSession(String session) {
        putString(KEY_SESSION, session);
    }

    public static void clearSession() {
        // Removes the key instead of writing "", though getSession returns "" either way.
        prefs().edit().remove(KEY_SESSION).apply();
    }

    /**
     * 推送客户端id
     */
    public static String getCid() {
        // Read under the name getCid but written by setClientId; both use the client_id key.
        return getString(KEY_CLIENT_ID);
    }

    public static void setClientId(String clientId) {
        putString(KEY_CLIENT_ID, clientId);
    }

    // ---------------- 账号 ----------------

    public static String getPhone() {
        return getString(KEY_PHONE);
    }

    public static void setPhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    public static String getAccount() {
        return getPhone();
    }

    /**
     * getUserId and getUserName return the stored shop id and shop name; there are no separate
     * user keys.
     */
    public static String getUserId() {
        return getShopId();
    }

    public static String getUserName() {
        return getShopName();
    }

    /**
     * 退出登录
     */
    public static void clearUser() {
        // The session removal and the logout flag share one editor. clearShop then applies a
        // second edit, so phone, brand, channel and location keys survive logout.
        prefs().edit().remove(KEY_SESSION).putBoolean(KEY_LOGIN, false).apply();
        clearShop();
    }

    public static void clearUserInfo() {
        // Unlike clearUser, this leaves the session and the login flag untouched.
        clearShop();
    }

    // ---------------- 门店 ----------------

    public static String getShopId() {
        return getString(KEY_SHOP_ID);
    }

    public static void setShopId(String shopId) {
        putString(KEY_SHOP_ID, shopId);
    }

    /**
     * Returns the same stored value as getShopId.
     */
    public static String getToken() {
        return getShopId();
    }

    public static String getShopName() {
        return getString(KEY_SHOP_NAME);
    }

    public static void setShopName(String shopName) {
        putString(KEY_SHOP_NAME, shopName);
    }

    /**
     * 门店创建时间
     */
    public static void setCreateTime(long createTime) {
        putLong(KEY_CREATE_TIME, createTime);
    }

    public static long getCreateTime() {
        return getLong(KEY_CREATE_TIME);
    }

    /**
     * 大数据最早时间：门店创建时间
     */
    public static long getStartTimestamp() {
        // getStartTimestamp and getTodayMillis both return the shop creation time, so after
        // clearShop they give 0.
        return getCreateTime();
    }

    /**
     * 第一条历史数据的时间：门店创建时间
     */
    public static long getTodayMillis() {
        return getCreateTime();
    }

    /**
     * 0:店员 1:店主 2:管理员
     */
    public static void setAdmin(int admin) {
        putInt(KEY_ADMIN, admin);
    }

    /**
     * Reads the value written by setAdmin; a missing value reads as 0.
     */
    public static int getRole() {
        return getInt(KEY_ADMIN);
    }

    public static int getShopCount() {
        // Counts rows in the shop table through the DAO and narrows the long count to int.
        return (int) DBHelperGehuo.getShopInfoDao().count();
    }

    public static int getBoxCount() {
        return (int) DBHelperGehuo.getBoxInfoDao().count();
    }

    public static void clearShop() {
        // Removes exactly four keys: shop id, shop name, role and creation time.
        prefs().edit().remove(KEY_SHOP_ID).remove(KEY_SHOP_NAME).remove(KEY_ADMIN).remove(KEY_CREATE_TIME).apply();
    }

    public static void clearShopInfo() {
        clearShop();
    }

    // ---------------- 品牌、渠道、位置 ----------------

    public static String getBrandId() {
        return getString(KEY_BRAND_ID);
    }

    public static void setBrandId(String brandId) {
        putString(KEY_BRAND_ID, brandId);
    }

    public static String getBrandName() {
        return getString(KEY_BRAND_NAME);
    }

    public static void setBrandName(String brandName) {
        putString(KEY_BRAND_NAME, brandName);
    }

    /**
     * Changes only the brand name; the brand id stays as it was.
     */
    public static void setBrand(String brandName) {
        setBrandName(brandName);
    }

    public static String getChannelId() {
        return getString(KEY_CHANNEL_ID);
    }

    public static void setChannelId(String channelId) {
        putString(KEY_CHANNEL_ID, channelId);
    }

    /**
     * Coordinates are kept as strings; an unset coordinate reads as "", not 0.
     */
    public static String getLatitude() {
        return getString(KEY_LATITUDE);
    }

    public static void setLatitude(String latitude) {
        putString(KEY_LATITUDE, latitude);
    }

    public static String getLongitude() {
        return getString(KEY_LONGITUDE);
    }

    public static void setLongitude(String longitude) {
        putString(KEY_LONGITUDE, longitude);
    }

    /**
     * 当前定位 "纬度,经度"(WGS-84)
     */
    public static String getLocation() {
        // Uses its own key: setLocation does not update latitude or longitude, and their setters
        // do not update it.
        return getString(KEY_LOCATION);
    }

    public static void setLocation(String location) {
        putString(KEY_LOCATION, location);
    }

    // ---------------- 消息 ----------------

    /**
     * 消息推送开关，默认打开
     */
    public static boolean isNotify() {
        // Unlike the other flags, this defaults to true, so notifications stay on until they are
        // turned off.
        return prefs().getBoolean(KEY_NOTIFY, true);
    }

    public static void setNotify(boolean notify) {
        prefs().edit().putBoolean(KEY_NOTIFY, notify).apply();
    }

    public static boolean hasUnread() {
        // Any positive count means unread messages exist; a missing key reads as 0.
        return getInt(KEY_UNREAD) > 0;
    }

    public static void increaseUnread() {
        // Reads the count and then writes it back plus one. Starting from a missing key, two calls
        // store 2. clearUnread writes 0 instead of removing the key.
        putInt(KEY_UNREAD, getInt(KEY_UNREAD) + 1);
    }

    public static void clearUnread() {
        putInt(KEY_UNREAD, 0);
    }

    // ---------------- 版本、启动页 ----------------

    public static int getNewVersionCode() {
        // Reads 0 while no newer version has been recorded.
        return getInt(KEY_NEW_VERSION_CODE);
    }

    public static void setNewVersionCode(int versionCode) {
        putInt(KEY_NEW_VERSION_CODE, versionCode);
    }

    public static String getNewApkMd5() {
        return getString(KEY_NEW_APK_MD5);
    }

    public static void setNewApkMd5(String md5) {
        putString(KEY_NEW_APK_MD5, md5);
    }

    public static boolean isForceUpdate() {
        return prefs().getBoolean(KEY_FORCE_UPDATE, false);
    }

    public static void setForceUpdate(boolean force) {
        prefs().edit().putBoolean(KEY_FORCE_UPDATE, force).apply();
    }

    public static String getUpdateUrl() {
        return getString(KEY_UPDATE_URL);
    }

    public static void setUpdateUrl(String url) {
        putString(KEY_UPDATE_URL, url);
    }

    public static void saveStartDate(String date) {
        putString(KEY_START_DATE, date);
    }

    public static String getStartMd5() {
        return getString(KEY_START_MD5);
    }

    /**
     * Shares one key with getStartMd5 despite the different names.
     */
    public static void setStartImgMd5(String md5) {
        putString(KEY_START_MD5, md5);
    }

    /**
     * Reads the key written by setStartAdUrl.
     */
    public static String getAdUrl() {
        return getString(KEY_START_AD_URL);
    }

    public static void setStartAdUrl(String url) {
        putString(KEY_START_AD_URL, url);
    }

    // ---------------- 时间 ----------------

    /**
     * 进入后台的时间
     */
    public static void saveTime(long time) {
        // saveTime and setRefreshTime write the same refresh_time key, so the time of going to the
        // background and the refresh time are one value.
        putLong(KEY_REFRESH_TIME, time);
    }

    public static long getRefreshTime() {
        return getLong(KEY_REFRESH_TIME);
    }

    public static void setRefreshTime(long time) {
        putLong(KEY_REFRESH_TIME, time);
    }

    public static long getLastUploadTime() {
        return getLong(KEY_LAST_UPLOAD_TIME);
    }

    public static void setLastUploadTime(long time) {
        putLong(KEY_LAST_UPLOAD_TIME, time);
    }

    public static long getServerTime() {
        // Only a getter appears here; it reads 0 while server_time is unset.
        return getLong(KEY_SERVER_TIME);
    }
}
