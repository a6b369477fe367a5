/*
 * Runs one box network setup at a time through shared static state. begin cancels any earlier run
 * and records the box, callback and mode, and then the server is told before anything is sent. In
 * light mode the start is reported at once, and only a failed server call can undo it. In one-key
 * mode, SmartConfig starts only after the server accepts. A push result or a start failure clears
 * the callback, so later results for that run are dropped.
 */
package unnamed;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;

import igelinkstub.SmartConfig;
import retrofit2.Call;

/**
 * 盒子配网：光波配网（LightWaveView 刷屏）和 WiFi 一键配网（SmartConfig 发送 SSID/密码）。
 * 开始时告诉服务器（send_network），结果由推送 push_network 带回（onNetworkResult，type 为 1 表示成功）。
 */
public class WifiSetupHelper {

    public static final int RESULT_SUCCESS = 1;

    /**
     * 正在配网的盒子
     */
    public static String mac;
    /**
     * 光波刷屏是否继续
     */
    public static volatile boolean running;

    private static LightWaveCallback callback;
    private static boolean lightMode;

    /**
     * 光波配网
     *
     * @return 是否开始刷屏
     */
    public static boolean startConnect(String boxMac, String ssid, String pwd, LightWaveCallback cb) {
        begin(boxMac, cb, true);
        notifyServer(cb, ssid, pwd);
        // Reports the start without waiting for the server; if the server call fails later,
        // onStartFail still follows.
        cb.onStartSuccess();
        return true;
    }

    /**
     * WiFi 一键配网，服务器受理后开始发送
     */
    public static void startSetup(String boxMac, String ssid, String pass, LightWaveCallback cb) {
        begin(boxMac, cb, false);
        notifyServer(cb, ssid, pass);
    }

    public static void stop() {
        running = false;
        SmartConfig.stop();
    }

    public static void release() {
        stop();
        callback = null;
        mac = null;
    }

    /**
     * 推送 push_network 的结果
     */
    public static void onNetworkResult(int type) {
        // Copied to a local so that nulling the field does not affect the call below. A null
        // callback means no run is pending (released, finished or never started), so the result is
        // ignored.
        LightWaveCallback cb = callback;
        if (cb == null) {
            return;
        }
        stop();
        callback = null;
        if (type == RESULT_SUCCESS) {
            if (lightMode) {
                cb.onAlready();
            } else {
                cb.onSetNetSuccess();
            }
        } else {
            cb.onSetNetFail();
        }
    }

    private static void begin(String boxMac, LightWaveCallback cb, boolean light) {
        stop();
        mac = boxMac;
        callback = cb;
        lightMode = light;
        running = true;
    }

    private static void notifyServer(final LightWaveCallback cb, final String ssid, final String pass) {
        ShopService.sendNetwork(mac, new RetrofitCallbackGehuo<ResponseAllLove>(false, null, true) {
            @Override
            public void onSuccess(ResponseAllLove response) {
                // Ignores replies from a replaced run, replies in light mode, and replies that
                // arrive after stop().
                if (cb != callback || lightMode || !running) {
                    return;
                }
                if (SmartConfig.start(ssid, pass)) {
                    cb.onStartSuccess();
                } else {
                    startFail(cb);
                }
            }

            @Override
            public void onFail(int errorCode, String error, Call<ResponseAllLove> call) {
                // Only the current run fails; a late reply for an earlier begin is dropped.
                if (cb == callback) {
                    startFail(cb);
                }
            }
        });
    }

    private static void startFail(LightWaveCallback cb) {
        stop();
        callback = null;
        cb.onStartFail();
    }
}
