/*
 * 代替推送 SDK (原代码里不出现 SDK 的类名, 接收端是 unnamed.PushReceiver):
 * start 生成一个随机 client id 交给 PushReceiver.onReceiveClientId; deliver 把推送服务器发来的消息交给 PushReceiver.onReceive。
 * 两者都在主线程上调用 (经主线程 Handler, 与真 SDK 一样是异步送达)。
 */
package pushstub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import unnamed.PushReceiver;

public class PushService {
    private static String clientId;

    public static synchronized String start(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        final String cid = clientId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushReceiver.onReceiveClientId(cid);
            }
        });
        return cid;
    }

    public static void deliver(final Context context, final String taskId, final byte[] payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushReceiver.getInstance().onReceive(context, taskId, payload);
            }
        });
    }
}
