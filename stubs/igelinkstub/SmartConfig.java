/*
 * 代替盒子厂商的 WiFi 一键配网 (igelink smart config) 发送端: 不真的广播,
 * 只记下要发送的 SSID 和密码, 回答已开始 (true), stop() 停止发送。
 */
package igelinkstub;

public class SmartConfig {
    public static volatile String ssid;
    public static volatile String password;
    public static volatile boolean sending;

    public static boolean start(String ssid, String password) {
        SmartConfig.ssid = ssid;
        SmartConfig.password = password;
        sending = true;
        return true;
    }

    public static void stop() {
        sending = false;
    }
}
