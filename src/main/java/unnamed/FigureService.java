/*
 * Sends statistics requests (shop flows, figures by timestamp, day, week or month, and a
 * big-figure summary) through a RetrofitApi whose base URL is set at run time. setBaseUrl must
 * succeed first. It fills the singleton's api and apiPath, and each request method reads both,
 * passing apiPath as the first argument of its api call. ShopService.prepareRequest fills each
 * request and checks the login session. When that check fails, the Observable methods throw and
 * getFigure skips the call.
 */
package unnamed;

import android.app.Activity;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.RetrofitBuilder;
import com.ralnetro.commonres.retrofit.model.RequestAllLove;
import com.ss.yutubox.retrofit.RetrofitApi;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.RequestBig;
import com.ss.yutubox.retrofit.model.RequestFigure;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseFigure;
import com.ss.yutubox.retrofit.model.ResponseFigureBig;
import com.ss.yutubox.retrofit.rx.func.FuncResponse1;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FigureService {
    /**
     * Null until setBaseUrl accepts a URL.
     */
    private RetrofitApi api;
    /**
     * Last path segment of the configured base URL.
     */
    private String apiPath;

    private FigureService() {}

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, when getInstance first
     * touches Holder.
     */
    static class Holder {
        private static final FigureService instance = new FigureService();
    }

    public static FigureService getInstance() {
        return Holder.instance;
    }


    /**
     * Splits the URL at its last slash. For a value ending in /root/api/, the trailing slash is
     * dropped first. index then points just past the slash before api, so apiPath becomes api and
     * Retrofit gets everything up to and including /root/. A value that fails isHttpUrl leaves
     * both fields as they were.
     */
    public static void setBaseUrl(String baseUrl) {
        if (CommonUtils.isHttpUrl(baseUrl)) {
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            int index = baseUrl.lastIndexOf("/") + 1;
            FigureService.getInstance().apiPath = baseUrl.substring(index);
            FigureService.getInstance().api = RetrofitBuilder.getBuilder(baseUrl.substring(0, index), false).create(RetrofitApi.class);
        }
    }

    /**
     * prepareRequest runs before shopid and date are set, which is harmless because it only writes
     * session, cid, action and system. When it fails, it has already shown the unlogin toast and
     * navigated, and this method then throws before any Observable exists.
     */
    public static Observable<ResponseAll> getFlows(Activity activity, String shopId, String date) {
        RequestAllLove requestAll = new RequestAllLove();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_flows", requestAll);
        requestAll.setShopid(shopId);
        requestAll.setDate(date);
        if (preValidate) {
            return FigureService.getInstance().api.
                    getFlows(FigureService.getInstance().apiPath, requestAll)
                    .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//获取结果和异常处理在UI线程
                    .map(new FuncResponse1<ResponseAll>(false, false));
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * When prepareRequest fails, nothing is enqueued, so the callback never fires.
     */
    public static void getFigure(long begin, RetrofitCallbackGehuo<ResponseFigure> callback) {
        RequestFigure requestFigure = new RequestFigure();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_figure", requestFigure);
        requestFigure.setShopid(UserPrefs.getShopId());
        requestFigure.setTimestamp(begin);
        if (preValidate) {
            FigureService.getInstance().api.getFigure(FigureService.getInstance().apiPath, requestFigure).enqueue(callback);
        }
    }

    /**
     * There is no subscribeOn or observeOn here, so the subscriber decides which threads run the
     * request and receive the result.
     */
    public static Observable<ResponseFigure> getDayFigure(Activity activity, String date, boolean isNew) {
        RequestFigure requestFigure = new RequestFigure();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_day_figure", requestFigure);
        requestFigure.setShopid(UserPrefs.getShopId());
        requestFigure.setDate(date);
        if (preValidate) {
            return FigureService.getInstance().api.
                    getFigureDay(FigureService.getInstance().apiPath, requestFigure)
                    .map(new FuncResponse1<ResponseFigure>(false, true));
        } else {
            throw new RuntimeException();
        }
    }

    public static Observable<ResponseFigure> getFigureByPeriod(Activity activity, String date, int type) {
        RequestFigure requestFigure = new RequestFigure();
        boolean preValidate;
        // type 1 selects the week action; any other value, including 0, selects the month action.
        if (type == 1) {
            preValidate = ShopService.getInstance().prepareRequest("get_week_figure", requestFigure);
        } else {
            preValidate = ShopService.getInstance().prepareRequest("get_month_figure", requestFigure);
        }
        requestFigure.setShopid(UserPrefs.getShopId());
        requestFigure.setDate(date);
        if (preValidate) {
            return FigureService.getInstance().api.
                    getFigureDay(FigureService.getInstance().apiPath, requestFigure)
                    .map(new FuncResponse1<ResponseFigure>(false, true));
        } else {
            throw new RuntimeException();
        }
    }

    public static Observable<ResponseFigureBig> getBigFigure(String date) {
        RequestBig requestBig = new RequestBig();
        boolean preValidate = ShopService.getInstance().prepareRequest("get_big_figure", requestBig);
        // The shop id travels inside a tag; for example, shop id 12 gives shopId#12.
        requestBig.setTag("shopId#" + UserPrefs.getShopId());
        requestBig.setDate(date);
        if (preValidate) {
            return FigureService.getInstance().api.
                    getFigureBig(FigureService.getInstance().apiPath, requestBig)
                    .subscribeOn(Schedulers.io())//网络请求处理在IO线程
                    .map(new Func1<ResponseBody, ResponseFigureBig>() {
                        // Reads the body as a string once, then pulls fields by key, with 0 or an
                        // empty string as the JsonUtil fallbacks. A read failure becomes a
                        // RuntimeException, which reaches the subscriber as onError.
                        private ResponseFigureBig parseBody(ResponseBody body) {
                            String json = "";
                            try {
                                json = body.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw new RuntimeException();
                            }
                            int result = JsonUtil.getInt(json, "result", 0);
                            String error = JsonUtil.getString(json, "error", "");
                            // Codes 0, 10007, 10031 and 10032 pass with no action. 306 shows the
                            // error, clears the login flag and calls failFast. Any other code
                            // calls failFast and shows the error only while
                            // ActivityCommonBase.isResume is set.
                            switch (result) {
                                case 0:
                                    break;
                                case 10007:
                                    break;
                                case 10031:
                                    break;
                                case 10032:
                                    break;
                                case 306:
                                    ToastUtil.showText(error);
                                    UserPrefs.setLogin(false);
                                    CommonUtils.failFast();
                                    break;
                                default:
                                    if (ActivityCommonBase.isResume)
                                        ToastUtil.showText(error);
                                    CommonUtils.failFast();
                                    break;
                            }
                            // These are read whatever the result code was, as long as failFast
                            // returns; a reply without these keys yields count 0 and an empty
                            // figure.
                            String figure = JsonUtil.getString(json, "figure", "");
                            int cover_count = JsonUtil.getInt(json, "count", 0);
                            return new ResponseFigureBig(cover_count, figure);
                        }

                        @Override
                        public ResponseFigureBig call(ResponseBody responseBody) {
                            return parseBody(responseBody);
                        }
                    });
        } else {
            throw new RuntimeException();
        }
    }
}
