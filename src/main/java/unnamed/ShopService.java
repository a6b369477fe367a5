/*
 * Builds and sends shop, box, account and statistics requests through one RetrofitApi created by
 * the singleton's constructor. Every request object first goes through fillRequest, which stamps
 * cid, action and system. On the login-checked path (prepareRequest) it also stamps the session.
 * Account actions such as login, registration, codes and password changes take the unchecked path,
 * since they run before a session exists. When the check fails, methods returning an Observable
 * throw a RuntimeException and callback methods skip enqueueing. FigureService also uses
 * prepareRequest to fill its own requests.
 */
package unnamed;

import android.text.TextUtils;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.model.ModelBoxStatus;
import com.ralnetro.commonres.retrofit.RetrofitBuilder;
import com.ralnetro.commonres.retrofit.model.RequestAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.RetrofitRequestBase;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.retrofit.RetrofitApi;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.RequestAllShop;
import com.ss.yutubox.retrofit.model.RequestBindShop;
import com.ss.yutubox.retrofit.model.RequestFigure;
import com.ss.yutubox.retrofit.model.RequestPutGold;
import com.ss.yutubox.retrofit.model.RequestSetupBox;
import com.ss.yutubox.retrofit.model.RequestSetupShop;
import com.ss.yutubox.retrofit.model.RequestShop;
import com.ss.yutubox.retrofit.model.RequestUnbindBox;
import com.ss.yutubox.retrofit.model.RequestUserOperation;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseBox;
import com.ss.yutubox.retrofit.model.ResponseHourCount;
import com.ss.yutubox.retrofit.model.ResponseListUser;
import com.ss.yutubox.retrofit.model.ResponsePassShop;
import com.ss.yutubox.retrofit.model.ResponseShop;
import com.ss.yutubox.retrofit.model.ResponseShopInfo;
import com.ss.yutubox.retrofit.rx.func.FuncResponse1;
import com.ss.yutubox.utils.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopService {
    /**
     * Created eagerly when the class initializes, so the Retrofit client is built on first use of
     * ShopService.
     */
    private static final ShopService instance = new ShopService();
    private RetrofitApi api;

    public static ShopService getInstance() {
        return instance;
    }

    private ShopService() {
        // The base URL is fixed here; no method in this class replaces api afterwards.
        api = RetrofitBuilder.getBuilder(RetrofitBuilder.host("http://api.example:10815/gf/"), false).create(RetrofitApi.class);
    }

    /**
     * Login-checked entry point. A false result comes after the unlogin toast and navigation have
     * already happened, so callers only need to stop.
     */
    public boolean prepareRequest(String action, RetrofitRequestBase requestBase) {
        return fillRequest(action, requestBase, true);
    }

    /**
     * With isCheckLogin true and an empty session or a cleared login flag, the request is left
     * without session, cid, action or system. With isCheckLogin false, no session is written and
     * the result is always true, so the account methods ignore it.
     */
    private boolean fillRequest(String action, RetrofitRequestBase requestBase, boolean isCheckLogin) {
        String session = UserPrefs.getSession();
        if (isCheckLogin) {
            if (TextUtils.isEmpty(session) || !UserPrefs.isLogin()) {
                ToastUtil.show(R.string.toast_unlogin_text);
                // With no tracked activity there is nothing to open login from, so all activities
                // are finished; otherwise login opens from the topmost (last) activity.
                if (ActivityCommonBase.activityList.isEmpty()) {
                    ActivityBase.finishAllActivity();
                } else {
                    ActivityCommonBase lastActivity = ActivityCommonBase.activityList.get(ActivityCommonBase.activityList.size() - 1);
                    Navigator.toLogin(lastActivity);
                }
                return false;
            }
            // Set only once the check has passed, so an unchecked request carries no session
            // unless its method sets one.
            requestBase.setSession(session);
        }
        // Stamped on both paths; for example, login sends action send_login, system android and
        // the stored cid, but no session.
        requestBase.setCid(UserPrefs.getCid());
        requestBase.setAction(action);
        requestBase.setSystem("android");
        return true;
    }

    /**
     * Here the shop id is set before the check, which gives the same result as the other order
     * because fillRequest never touches shopid. showError is passed as both FuncResponse1
     * arguments.
     */
    public static Observable<ResponseShopInfo> getShopInfo(boolean showError) {
        RequestAllLove requestAll = new RequestAllLove();
        //设置请求参数，如果有需要
        requestAll.setShopid(UserPrefs.getShopId());
        //填充方法必须调用，检查请求之前必要条件
        boolean preValidate = ShopService.getInstance().prepareRequest("shop_info", requestAll);
        if (!preValidate) {
            throw new RuntimeException();
        }
        return ShopService.getInstance()
                .api.requestShopInfo(requestAll)
                .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                .observeOn(AndroidSchedulers.mainThread())//获取结果和异常处理在UI线程
                .map(new FuncResponse1<ResponseShopInfo>(showError, showError));
    }


    /**
     * Requests the 3G MAC whitelist of one box, identified by hwid, in the current shop.
     * FuncResponse1 is built with its no-argument constructor here and in updateMacWhitelist.
     */
    public static Observable<ResponseBox> getMacWhitelist3g(String mac) {
        RequestAllShop requestAll = new RequestAllShop();
        boolean preValidate = ShopService.getInstance().prepareRequest("3g_mac_whitelist", requestAll);
        requestAll.setShopid(UserPrefs.getShopId());
        requestAll.setHwid(mac);
        if (!preValidate) {
            throw new RuntimeException();
        } else {
            return ShopService.getInstance()
                    .api.requestBox(requestAll)
                    .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//获取结果和异常处理在UI线程
                    .map(new FuncResponse1<ResponseBox>());
        }
    }

    /**
     * 更新mac白名单列表
     */
    public static Observable<ResponseBox> updateMacWhitelist(String boxId, ArrayList<String> whiteMacs) {
        RequestAllShop requestAll = new RequestAllShop();
        //填充方法必须调用，检查请求之前必要条件
        boolean preValidate = ShopService.getInstance().prepareRequest("update_mac_whitelist", requestAll);
        //设置请求参数，如果有需要
        requestAll.setShopid(UserPrefs.getShopId());
        requestAll.setHwid(boxId);
        // The whole list goes in one request for the box named by hwid.
        requestAll.setListWhite(whiteMacs);
        if (!preValidate) {
            throw new RuntimeException();
        }
        return ShopService.getInstance()
                .api.requestBox(requestAll)
                .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                .observeOn(AndroidSchedulers.mainThread())//获取结果和异常处理在UI线程
                .map(new FuncResponse1<ResponseBox>());
    }

    public static void sendRegisterCode(String phone, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        requestCode("1", phone, callback);
    }

    /**
     * The password is sent only as its MD5 hash. The code is the one requested through
     * sendRegisterCode, and no session is required.
     */
    public static void register(String phone, String password, String code, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("send_user", requestAllLove, false);
        requestAllLove.setPhone(phone);
        // Hashed before sending; login and the password methods hash the same way, so the same
        // input always yields the same value.
        requestAllLove.setPassword(MD5Utils.md5(password));
        requestAllLove.setCode(code);
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }

    public static void login(String phone, String password, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("send_login", requestAllLove, false);
        requestAllLove.setPhone(phone);
        requestAllLove.setPassword(MD5Utils.md5(password));
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }


    /**
     * changePassword and resetPassword share the setup_pass action and differ in which fields are
     * filled. Change sends the old and new password hashes with an empty code; reset sends the
     * code and the new hash with an empty password.
     */
    public static void changePassword(String phone, String oldPassword, String newPassword, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("setup_pass", requestAllLove, false);
        requestAllLove.setPhone(phone);
        requestAllLove.setPassword(MD5Utils.md5(oldPassword));
        requestAllLove.setNewpass(MD5Utils.md5(newPassword));
        requestAllLove.setCode("");
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }

    public static void sendCode(String phone, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        requestCode("2", phone, callback);
    }

    public static void resetPassword(String phone, String code, String newPassword, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("setup_pass", requestAllLove, false);
        requestAllLove.setPhone(phone);
        requestAllLove.setCode(code);
        requestAllLove.setNewpass(MD5Utils.md5(newPassword));
        requestAllLove.setPassword("");
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }


    /**
     * type separates the callers: sendRegisterCode passes 1 and sendCode passes 2. No login check
     * is made, and the phone is the only other field set.
     */
    private static void requestCode(String type, String phone, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("get_code", requestAllLove, false);
        requestAllLove.setPhone(phone);
        requestAllLove.setType(type);
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }

    /**
     * Sends the MAC to be configured with action send_network. A result for that device can arrive
     * later as a push_network push, which PushReceiver matches against the setup MAC.
     */
    public static void sendNetwork(String mac, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("send_network", requestAllLove);
        requestAllLove.setMac(mac);
        if (preValidate) {
            ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
        }
    }

    /**
     * brandId and the address parts go through nullToEmpty before filling; channelId and shop are
     * sent as passed.
     */
    public static void setupShop(String channelId, String brandId, String shop, String province, String city, String area, String address, RetrofitCallbackGehuo<ResponseShop> callback) {
        province = CommonUtils.nullToEmpty(province);
        city = CommonUtils.nullToEmpty(city);
        area = CommonUtils.nullToEmpty(area);
        address = CommonUtils.nullToEmpty(address);
        brandId = CommonUtils.nullToEmpty(brandId);

        RequestSetupShop requestSetupShop = new RequestSetupShop();
        boolean preValidate = ShopService.getInstance().prepareRequest("setup_shop", requestSetupShop);
        requestSetupShop.setAddress(address);
        requestSetupShop.setArea(area);
        requestSetupShop.setBrandid(brandId);
        requestSetupShop.setCity(city);
        requestSetupShop.setProvince(province);
        requestSetupShop.setChannelid(channelId);
        requestSetupShop.setShop(shop);
        if (preValidate) {
            ShopService.getInstance().api.setupShop(requestSetupShop).enqueue(callback);
        }
    }

    /**
     * Binds the box with this MAC to the shop at the given position.
     */
    public static void setupBox(String shopId, String mac, String position, RetrofitCallbackGehuo<ResponseBox> callback) {
        RequestSetupBox requestSetupBox = new RequestSetupBox();
        boolean preValidate = ShopService.getInstance().prepareRequest("setup_box", requestSetupBox);
        requestSetupBox.setMac(mac);
        requestSetupBox.setPosition(position);
        requestSetupBox.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.setupBox(requestSetupBox).enqueue(callback);
        }
    }

    /**
     * Sends the same setup_box request as setupBox, so a position change is sent by setting the
     * box up again with its new position.
     */
    public static void updateBoxPosition(String shopId, String mac, String position, RetrofitCallbackGehuo<ResponseBox> callback) {
        setupBox(shopId, mac, position, callback);
    }

    /**
     * Identifies the box by hwid and the shop by shopid, and expects only a ResponseBase back.
     */
    public static void unbindBox(String shopId, String mac, RetrofitCallbackGehuo<ResponseBase> callback) {
        RequestUnbindBox requestUnbindBox = new RequestUnbindBox();
        boolean preValidate = ShopService.getInstance().prepareRequest("unbind_box", requestUnbindBox);
        requestUnbindBox.setHwid(mac);
        requestUnbindBox.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.unbindBox(requestUnbindBox).enqueue(callback);
        }
    }

    /**
     * Sends only the shop id, with action pass_shop.
     */
    public static void passShop(String shopId, RetrofitCallbackGehuo<ResponsePassShop> callback) {
        RequestShop requestShop = new RequestShop();
        boolean preValidate = ShopService.getInstance().prepareRequest("pass_shop", requestShop);
        requestShop.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.passShop(requestShop).enqueue(callback);
        }
    }

    /**
     * Binds the current account to the shop using the shop password passed in, which is sent
     * unchanged.
     */
    public static void bindShop(String shopId, String password, RetrofitCallbackGehuo<ResponseBase> callback) {
        RequestBindShop requestBindShop = new RequestBindShop();
        boolean preValidate = ShopService.getInstance().prepareRequest("bind_shop", requestBindShop);
        requestBindShop.setShopid(shopId);
        requestBindShop.setPassword(password);
        if (preValidate) {
            ShopService.getInstance().api.bindShop(requestBindShop).enqueue(callback);
        }
    }

    /**
     * Runs without a login check. The cid argument goes into the shopid field, and the session is
     * explicitly blank.
     */
    public static void getVersion(String cid, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        ShopService.getInstance().fillRequest("get_version", requestAllLove, false);
        requestAllLove.setShopid(cid);
        requestAllLove.setSession("");
        ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
    }

    /**
     * Lists the users bound to the given shop.
     */
    public static void listUser(String shopId, RetrofitCallbackGehuo<ResponseListUser> callback) {
        RequestShop requestShop = new RequestShop();
        boolean preValidate = ShopService.getInstance().prepareRequest("list_user", requestShop);
        requestShop.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.listUser(requestShop).enqueue(callback);
        }
    }

    /**
     * admin_transfer and unbind_user build the same RequestUserOperation and call the same
     * userOperation endpoint; only the action string differs.
     */
    public static void adminTransfer(String shopId, String phone, RetrofitCallbackGehuo<ResponseBase> callback) {
        RequestUserOperation requestUserOperation = new RequestUserOperation();
        boolean preValidate = ShopService.getInstance().prepareRequest("admin_transfer", requestUserOperation);
        requestUserOperation.setPhone(phone);
        requestUserOperation.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.userOperation(requestUserOperation).enqueue(callback);
        }
    }

    public static void unbindUser(String shopId, String phone, RetrofitCallbackGehuo<ResponseBase> callback) {
        RequestUserOperation requestUserOperation = new RequestUserOperation();
        boolean preValidate = ShopService.getInstance().prepareRequest("unbind_user", requestUserOperation);
        requestUserOperation.setPhone(phone);
        requestUserOperation.setShopid(shopId);
        if (preValidate) {
            ShopService.getInstance().api.userOperation(requestUserOperation).enqueue(callback);
        }
    }

    /**
     * person and gold are sent as ints together with the shop and date.
     */
    public static void putGold(String shopId, int person, int gold, String date, RetrofitCallbackGehuo<ResponseBase> callback) {
        RequestPutGold requestPutGold = new RequestPutGold();
        boolean preValidate = ShopService.getInstance().prepareRequest("put_gold", requestPutGold);
        requestPutGold.setDate(date);
        requestPutGold.setShopid(shopId);
        requestPutGold.setGold(gold);
        requestPutGold.setPerson(person);
        if (preValidate) {
            ShopService.getInstance().api.putGold(requestPutGold).enqueue(callback);
        }
    }

    /**
     * Builds the body as a plain map instead of a RetrofitRequestBase, so the login check of
     * fillRequest is repeated by hand. On failure, login opens from callback.activity instead of
     * the top activity, and the callback is never invoked. The flag is sent as 1 for on and 0 for
     * off.
     */
    public static void messageSwitch(boolean on, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        String sessId = UserPrefs.getSession();
        if (TextUtils.isEmpty(sessId) || !UserPrefs.isLogin()) {
            ToastUtil.show(R.string.toast_unlogin_text);
            Navigator.toLogin(callback.activity);
            return;
        }
        params.put("cid", UserPrefs.getCid());
        params.put("session", sessId);
        params.put("action", "message_switch");
        params.put("system", "android");
        params.put("switch", on ? 1 : 0);
        ShopService.getInstance().api.messageSwitch(params).enqueue(callback);
    }

    /**
     * Sends only the common fields, with no shop id. isAlert is FuncResponse1's first argument and
     * true its second.
     */
    public static Observable<ResponseAll> getShops(boolean isAlert) {
        RequestAllLove requestAllLove = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_shops", requestAllLove);
        if (preValidate) {
            return ShopService.getInstance().api
                    .requestAll(requestAllLove)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new FuncResponse1<ResponseAll>(isAlert, true));
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Weather for the current shop on the given date; results are observed on the main thread.
     */
    public static Observable<ResponseAll> getWeather(String date) {
        RequestAllLove requestAllLove = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_weather", requestAllLove);
        requestAllLove.setShopid(UserPrefs.getShopId());
        requestAllLove.setDate(date);
        if (preValidate) {
            return ShopService.getInstance().api.
                    requestAll(requestAllLove)
                    .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//获取结果和异常处理在UI线程
                    .map(new FuncResponse1<ResponseAll>(false, false));
        } else {
            throw new RuntimeException();
        }
    }


    /**
     * begin and end are sent as strings. Only subscribeOn is set, so mapping and delivery run on
     * an IO thread unless the caller adds observeOn.
     */
    public static Observable<ResponseAll> getGold(String begin, String end) {
        RequestAllLove requestAllLove = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_gold", requestAllLove);
        requestAllLove.setShopid(UserPrefs.getShopId());
        requestAllLove.setBegin(begin);
        requestAllLove.setEnd(end);
        if (preValidate) {
            return ShopService.getInstance().api.
                    requestAll(requestAllLove)
                    .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                    .map(new FuncResponse1<ResponseAll>(false, false));
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Sends the given box status list as hwids for the shop; a failed check leaves the callback
     * uncalled.
     */
    public static void getStatus(String shopId, ArrayList<ModelBoxStatus> boxStatusList, RetrofitCallbackGehuo<ResponseAllLove> callback) {
        RequestAllLove requestAllLove = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_status", requestAllLove);
        requestAllLove.setShopid(shopId);
        requestAllLove.setHwids(boxStatusList);
        if (preValidate) {
            ShopService.getInstance().api.request(requestAllLove).enqueue(callback);
        }
    }

    /**
     * All dates go in one get_flow_shop request for the current shop. No schedulers are applied,
     * so the subscriber decides the threads.
     */
    public static Observable<ResponseHourCount> getHourCount(ArrayList<String> dates) {
        RequestFigure requestFigure = new RequestFigure();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_flow_shop", requestFigure);
        requestFigure.setShopid(UserPrefs.getShopId());
        requestFigure.setDates(dates);
        if (preValidate) {
            return ShopService.getInstance().api
                    .requestHourCount1(requestFigure)
                    .map(new FuncResponse1<ResponseHourCount>(false, false));
        } else {
            throw new RuntimeException();
        }
    }

}
