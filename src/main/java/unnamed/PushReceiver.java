/*
 * Dispatches push messages by the action field of their JSON payload. Notifications open the
 * notification list, kicks log the user out, and box unbinds and network results are forwarded.
 * Offline reports are stored and mark the shop's boxes offline in the local database. Results
 * reach other parts of the app through EventBus posts under fixed tags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ss.yutubox.R;
import com.ss.yutubox.activity.ActivityListNotify;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.db.model.OfflineInfo;
import com.ss.yutubox.utils.MenuUtil;

import de.greenrobot.dao.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 推送消息的接收处理
 */
public class PushReceiver {
    private static final PushReceiver instance = new PushReceiver();
    private Query<BoxInfo> boxQuery;

    private PushReceiver() {
        // Built once with an empty placeholder as parameter 0; handleOfflinePush binds the real
        // shop id before each list call.
        boxQuery = DBHelperGehuo.getBoxInfoDao().queryBuilder().where(BoxInfoDao.Properties.Shopid.eq("")).build();
    }

    public static PushReceiver getInstance() {
        return instance;
    }

    public static void onReceiveClientId(String clientId) {
        android.util.Log.e("CloudListener", "onReceiveClientId -> " + "clientid = " + clientId);
        PushClient.clientId = clientId;
        UserPrefs.setClientId(clientId);
        EventBus.getDefault().post(clientId, "NOTIFY_REC_CID");
    }

    public void onReceive(Context context, String topic, byte[] message) {
        if (message == null) {
            android.util.Log.e("CloudListener", "receiver payload = null");
        } else {
            // Decoded with the platform default charset. A missing action, or one not listed
            // below, is ignored.
            String msg = new String(message);
            CommonUtils.logInfo("rec", topic, msg);
            String action = JsonUtil.getString(msg, "action", "");
            switch (action) {
                case "notify":
                    // Without the login flag and a stored account, the push only shows the unlogin
                    // toast and posts no event.
                    if (!UserPrefs.isLogin() || TextUtils.isEmpty(UserPrefs.getAccount())) {
                        ToastUtil.show(R.string.toast_unlogin_text);
                        return;
                    }
                    // With no tracked activity, the app starts through the splash screen with
                    // KEY_CLICK_NOTIFY set. Otherwise the topmost (last) activity navigates to the
                    // list, unless it already is the splash or the list.
                    int size = ActivityBase.activityList.size();
                    if (size == 0) {
                        Intent launch = new Intent(context, ActivitySplash.class);
                        launch.putExtra("KEY_CLICK_NOTIFY", true);
                        context.startActivity(launch);
                    } else {
                        ActivityCommonBase activity = ActivityBase.activityList.get(size - 1);
                        if (!(activity instanceof ActivitySplash) && !(activity instanceof ActivityListNotify)) {
                            Navigator.toNotifyList(activity, false);
                        }
                    }
                    // Posted whether or not navigation happened; a missing type posts 0.
                    int notifyType = JsonUtil.getInt(msg, "type", 0);
                    EventBus.getDefault().post(notifyType, "NOTIFY_CLICK");
                    break;
                case "push_kick":
                    UserPrefs.setLogin(false);
                    if (!ActivityBase.activityList.isEmpty()) {
                        // Navigates from the oldest tracked activity; with none tracked, only the
                        // login flag is cleared.
                        Navigator.toLogin(ActivityBase.activityList.get(0));
                    }
                    break;
                case "push_unbind_box":
                    EventBus.getDefault().post(msg, "NOTIFY_BOX_UNBIND");
                    break;
                case "push_offline_box": {
                    OfflineInfo offlineInfo = JsonMapper.fromJson(msg, OfflineInfo.class);
                    handleOfflinePush(offlineInfo);
                    break;
                }
                case "push_network":
                    String hwid = JsonUtil.getString(msg, "mac", "");
                    int type = JsonUtil.getInt(msg, "type", 0);
                    // Matched case-insensitively against the MAC in WifiSetupHelper, so results
                    // for other devices are dropped.
                    if (hwid.equalsIgnoreCase(WifiSetupHelper.mac)) {
                        WifiSetupHelper.onNetworkResult(type);
                    }
                    break;
            }
        }
    }

    /**
     * A null record does nothing. The record is saved and counted as unread only when an account
     * is stored, but the box status update below runs either way.
     */
    void handleOfflinePush(OfflineInfo offlineInfo) {
        String account = UserPrefs.getAccount();
        if (offlineInfo != null) {
            if (!TextUtils.isEmpty(account)) {
                offlineInfo.setAccount(account);
                DBHelperGehuo.getOfflineInfoDao().insert(offlineInfo);
                EventBus.getDefault().post(offlineInfo, "NOTIFY_BOX_OFFLINE");
                UserPrefs.increaseUnread();
                MenuUtil.getInstance().setUnreadVis();
            }
            boxQuery.setParameter(0, offlineInfo.getShopid());
            List<BoxInfo> boxInfoList = boxQuery.list();

            // Indexes the shop's boxes by MAC. With duplicate MACs the last one wins, so only that
            // box is marked offline, and reported MACs with no local box are skipped.
            Map<String, BoxInfo> boxInfoMap = new HashMap<>();
            for (BoxInfo boxInfo : boxInfoList) {
                boxInfoMap.put(boxInfo.getMac(), boxInfo);
            }
            for (String mac : offlineInfo.getMacs()) {
                BoxInfo boxInfo = boxInfoMap.get(mac);
                if (boxInfo != null) {
                    boxInfo.setOnline(false);
                }
            }
            // Writes back every loaded box in one transaction, changed or not, then posts so the
            // device UI refreshes.
            DBHelperGehuo.getBoxInfoDao().updateInTx(boxInfoList);
            EventBus.getDefault().post(true, "notifyDeviceUI");
        }
    }
}
