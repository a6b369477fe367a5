/*
 * Starts the push service through the application context, so callers may pass any Context, even a
 * short-lived one.
 */
package unnamed;

import android.content.Context;

import pushstub.PushService;

/**
 * 推送：启动推送服务，client id 到达后由 PushReceiver.onReceiveClientId 记下
 */
public class PushClient {

    public static String clientId;

    public static void start(Context context) {
        PushService.start(context.getApplicationContext());
    }
}
