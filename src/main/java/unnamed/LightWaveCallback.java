/*
 * Network-setup result hooks with empty bodies, so a subclass overrides only the events it needs.
 */
package unnamed;

/**
 * 配网结果回调
 */
public abstract class LightWaveCallback {

    public void onStartFail() {
    }

    public void onStartSuccess() {
    }

    /**
     * 光波配网：盒子已联网
     */
    public void onAlready() {
    }

    /**
     * WiFi配网成功
     */
    public void onSetNetSuccess() {
    }

    public void onSetNetFail() {
    }
}
