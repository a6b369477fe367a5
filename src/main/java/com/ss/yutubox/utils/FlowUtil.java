/*
 * Keeps a shop's customer-flow data in the local greenDAO database and shows it in the views bound
 * by init. loadAndDisplayFlow first pads yesterday's and then today's 10-minute slots with
 * placeholder rows. It asks the server only when some row of that date is not yet marked as
 * existing, writes the answer back, and then picks today's latest whole or half-hour slot for
 * fillFirgure. fillFirgure shows that slot and, when its figure breakdown is not cached, fetches
 * it through getFigure, which stores the result and calls fillFirgure again. checkHis separately
 * appends one history row per day up to yesterday.
 */
package com.ss.yutubox.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralnetro.commonres.model.ModelFlow;
import com.ralnetro.commonres.retrofit.GlSubscriber;
import com.google.gson.reflect.TypeToken;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopFlowDao;
import com.ss.yutubox.db.DataShopHistoryDao;
import com.ss.yutubox.db.model.DataShopFlow;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.model.ModelFigure;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseFigure;
import com.ss.yutubox.ui.ChartLineView;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DateUtil;
import unnamed.ErrorToaster;
import unnamed.CommonUtils;
import unnamed.FigureService;
import unnamed.JsonUtil;
import unnamed.UserPrefs;

/**
 * One shared instance holds the bound views, the flow lists that other code reads through the
 * public fields, and reusable queries; init must run first because the display methods use
 * activity and the views.
 */
public class FlowUtil {

    /**
     * Time label of a day's first slot, used when a date has no rows at all.
     */
    private static final String TIME_ZERO = "00:00";
    private ActivityBase activity;
    /**
     * Filled by ButterKnife.bind in init and set to null by the ViewBinder's unbind, so these are
     * null until init runs.
     */
    @Bind(R.id.tv_home_time) TextView tvTime;
    @Bind(R.id.tv_data_time) TextView tvTime2;
    @Bind(R.id.tv_home_person) TextView tvPerson;
    @Bind(R.id.layout_data_category) LinearLayout layoutCategory;
    @Bind(R.id.line_chart_view) ChartLineView chartLineView;

    /**
     * Reused buffer: checkHis clears and refills it from the database, and newHisData appends each
     * new row to it.
     */
    private ArrayList<DataShopHistory> histories = new ArrayList<>();
    /**
     * Both lists are cleared at the start of loadAndDisplayFlow and filled on the main thread as
     * each day's data arrives.
     */
    public List<DataShopFlow> shopFlowsYes = new ArrayList<>();
    public List<DataShopFlow> shopFlowsToday = new ArrayList<>();
    /**
     * Slot shown by fillFirgure after a load; null when today's list is empty.
     */
    private DataShopFlow shopFlowNow;

    /**
     * Per shop id, the wall-clock millis of the last loadAndDisplayFlow call.
     */
    private HashMap<String, Long> mapShopTimeGetFlow = new HashMap<>();
    private DataShopFlowDao shopFlowDao = DBHelperGehuo.getDataShopFlowDao();
    private DataShopHistoryDao historyDao = DBHelperGehuo.getDataShopHistoryDao();
    /**
     * Built once with the constructor's shop id; callers overwrite the parameters with
     * setParameter before each list call.
     */
    private Query<DataShopHistory> queryHistory;
    private Query<DataShopFlow> queryFlow;

    /**
     * Runs on the first getInstance; in queryFlow parameter 0 is the date and parameter 1 the shop
     * id, matching the setParameter calls below.
     */
    private FlowUtil() {
        String shopid = UserPrefs.getShopId();
        QueryBuilder<DataShopHistory> queryBuilder = historyDao.queryBuilder();
        queryBuilder.where(DataShopHistoryDao.Properties.Shopid.eq(shopid))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp);
        queryHistory = queryBuilder.build();

        QueryBuilder<DataShopFlow> queryBuilder1 = shopFlowDao.queryBuilder();
        queryBuilder1.where(DataShopFlowDao.Properties.Date.eq(DateUtil.getToday()),
                DataShopFlowDao.Properties.Shopid.eq(shopid))
                .orderAsc(DataShopFlowDao.Properties.TimeInterval);
        queryFlow = queryBuilder1.build();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization makes that happen once.
     */
    static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FlowUtil INSTANCE = new FlowUtil();

        private SingletonHolder() {}
    }

    public static FlowUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Primary key format for both entity tables, e.g. shop "A" at 1000 ms gives "A_1000".
     */
    private static String makePriKey(String shopid, long timeInterval) {
        return shopid + "_" + timeInterval;
    }

    /**
     * Returns 0 for a shop that has never been loaded.
     */
    public static long getTimeFlow(String shopid) {
        Long time = getInstance().mapShopTimeGetFlow.get(shopid);
        return time == null ? 0 : time;
    }

    public static void putTimeFlow(String shopid) {
        getInstance().mapShopTimeGetFlow.put(shopid, System.currentTimeMillis());
    }

    /**
     * Binds the activity's views into the shared instance and keeps the activity for dialogs,
     * strings and service calls; a later call with another activity rebinds to that one.
     */
    public static void init(ActivityBase activity) {
        ButterKnife.bind(getInstance(), activity);
        getInstance().activity = activity;
    }

    /**
     * Shops whose stored creation time is below the fixed cutoff are skipped. Otherwise the shop's
     * history rows are loaded in timestamp order; with none, a first row is made at the creation
     * time, and then one row per day is added after the last.
     */
    public void checkHis(String shopid) {
        // greenDAO queries are tied to the thread that created them, so a per-thread copy is taken
        // before setting parameters.
        Query<DataShopHistory> query = queryHistory.forCurrentThread();
        long create = DBHelperGehuo.getShopInfoDao().load(shopid).getCreate();
        if (create < 1467500000000L) {
            return;
        }
        Calendar calendar = Calendar.getInstance();

        query.setParameter(0, shopid);
        histories.clear();
        histories.addAll(query.list());
        // newHisData appends to histories, so the list is non-empty for the get below.
        if (histories.isEmpty()) {
            newHisData(shopid, histories, calendar, create);
        }
        //从最后一条生成到昨天的历史数据
        DataShopHistory dataShopHistory = histories.get(histories.size() - 1);
        String dateStr = dataShopHistory.getDateStr();
        long timestamp = dataShopHistory.getTimestamp();
        // now is shifted one day back, so the loop stops once the last row is less than a day
        // older than the current time or is dated yesterday; e.g. a last row three days old gets
        // two more rows, for two days ago and yesterday.
        long now = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        while (now - timestamp > 0 && !dateStr.equals(DateUtil.getYesterday())) {
            timestamp += 24 * 60 * 60 * 1000;
            dateStr = newHisData(shopid, histories, calendar, timestamp).getDateStr();
        }
    }

    /**
     * Yesterday's slots are padded and, if needed, fetched, then copied into shopFlowsYes and the
     * chart is redrawn; today's slots are then padded up to the current time and fetched the same
     * way, and onNext fills shopFlowsToday and the detail views. Does nothing when the shop id is
     * empty.
     */
    public void loadAndDisplayFlow(final String shopid) {
        if (queryFlow == null || TextUtils.isEmpty(shopid)) {
            return;
        }
        activity.showLoadingDialog();
        shopFlowsToday.clear();
        shopFlowsYes.clear();
        // Records the load time before any data arrives, so it marks the start of the attempt, not
        // its success.
        putTimeFlow(shopid);
        shopFlowNow = null;

        // Observable.just receives an already computed value, so this first fillFlow0 runs on the
        // calling thread; subscribeOn and the observeOn switches below place the later steps.
        Observable.just(fillFlow0(shopid, false))
                .subscribeOn(Schedulers.io())//子线程处理
                .flatMap(new Func1<List<DataShopFlow>, Observable<List<DataShopFlow>>>() {
                    @Override
                    public Observable<List<DataShopFlow>> call(List<DataShopFlow> dataShopFlows) {
                        return getFlows0(shopid, dataShopFlows, DateUtil.getYesterday());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<DataShopFlow>, List<DataShopFlow>>() {
            // Runs on the main thread because it touches the chart view.
            @Override public List<DataShopFlow> call(List<DataShopFlow> dataShopFlows) {
                shopFlowsYes.addAll(dataShopFlows);
                chartLineView.invalidate();
                return dataShopFlows;
            }
        })
                .observeOn(Schedulers.io())//子线程处理
                .map(new Func1<List<DataShopFlow>, List<DataShopFlow>>() {
                    // Ignores its input; it only orders today's padding after yesterday has been
                    // shown.
                    @Override public List<DataShopFlow> call(List<DataShopFlow> dataShopFlows) {
                        return fillFlow0(shopid, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<DataShopFlow>, Observable<List<DataShopFlow>>>() {
                    @Override
                    public Observable<List<DataShopFlow>> call(List<DataShopFlow> dataShopFlows) {
                        return getFlows0(shopid, dataShopFlows, DateUtil.getToday());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GlSubscriber<List<DataShopFlow>>() {
                    @Override public void onCompleted() {
                        chartLineView.invalidate();
                    }

                    @Override public void onFail(Throwable e) {
                        chartLineView.invalidate();
                    }

                    @Override public void onNext(List<DataShopFlow> dataShopFlows) {
                        activity.closeLoadingDialog();
                        shopFlowsToday.addAll(dataShopFlows);
                        // Rounds the last index down to a multiple of 3; with slots 10 minutes
                        // apart from 00:00 this lands on the latest whole or half hour, e.g. 8
                        // slots (00:00 to 01:10) give index 6, which is 01:00.
                        int i = shopFlowsToday.size() - 1;
                        if (!shopFlowsToday.isEmpty()) {
                            while (i % 3 != 0) {
                                i--;
                            }
                            shopFlowNow = shopFlowsToday.get(i);
                        }
                        fillFirgure(shopFlowNow);
                    }
                });
    }

    /**
     * Returns every row of the date, padded with new rows in 10-minute steps up to the target
     * time: the current time for today, 23:50 for yesterday. Only the newly made rows are written,
     * in one transaction.
     */
    private List<DataShopFlow> fillFlow0(String shopid, boolean today) {
        Query<DataShopFlow> query = queryFlow.forCurrentThread();
        List<DataShopFlow> shopFlows = new ArrayList<>();
        String date;
        String time;
        if (today) {
            date = DateUtil.getToday();
            time = DateUtil.getCurrentTime();
        } else {
            date = DateUtil.getYesterday();
            time = "23:50";
        }
        // Upper bound for the loop below, so it ends even if no generated time string ever equals
        // time.
        long max = DateUtil.parseDate(date + time, "yyyyMMddHH:mm").getTime();

        query.setParameter(0, date);
        query.setParameter(1, shopid);
        List<DataShopFlow> shopFlows1 = new ArrayList<>(query.list());
        // With no rows for the date, a 00:00 row is made so there is a last row to step from.
        if (shopFlows1.isEmpty()) {//一个也没，那就补第一个
            DataShopFlow flow = makeFlowIn(shopid, TIME_ZERO, DateUtil.parseDate(date + TIME_ZERO,
                    "yyyyMMddHH:mm").getTime(), date);
            shopFlows.add(flow);
            shopFlows1.add(flow);
        }
        DataShopFlow last = shopFlows1.get(shopFlows1.size() - 1);
        long timeInterval = last.getTimeInterval();
        // E.g. a last row at 09:20 with target 09:50 adds 09:30, 09:40 and 09:50.
        while (!last.getTime().equals(time) && last.getTimeInterval() < max) {
            timeInterval += 10 * 60 * 1000;
            last = makeFlow(shopid, timeInterval, date);
            shopFlows.add(last);
            shopFlows1.add(last);
        }
        if (!shopFlows.isEmpty()) {
            shopFlowDao.insertOrReplaceInTx(shopFlows);
        }

        return shopFlows1;
    }

    /**
     * Any row not yet marked as existing triggers one request for the whole date, and
     * handleGetFlows then returns that date's rows read again from the database. If every row
     * already exists, the list is passed on without a request.
     */
    private Observable<List<DataShopFlow>> getFlows0
            (final String shopid, List<DataShopFlow> list, final String date) {
        Observable<List<DataShopFlow>> observable;
        for (int i = 0; i < list.size(); i++) {//找到第一个没有数据补足的项
            if (!list.get(i).getExist()) {
                observable = FigureService.getFlows(activity, shopid, date)
                        .flatMap(new Func1<ResponseAll, Observable<List<DataShopFlow>>>() {
                            @Override
                            public Observable<List<DataShopFlow>> call(ResponseAll responseFlows) {
                                List<DataShopFlow> dataShopFlows =
                                        handleGetFlows(responseFlows, shopid, date);
                                return Observable.just(dataShopFlows);
                            }
                        });
                return observable;
            }
        }
        return Observable.just(list);
    }

    /**
     * Reads the date's rows again instead of using the caller's list, so rows padded by fillFlow0
     * are included.
     */
    private List<DataShopFlow> handleGetFlows(ResponseAll response, String shopid, String date) {
        Query<DataShopFlow> query = queryFlow.forCurrentThread();
        query.setParameter(0, date);
        query.setParameter(1, shopid);
        List<DataShopFlow> list = query.list();
        int result = response.getResult();
        switch (result) {
            case 0:
                ArrayList<ModelFlow> flows = response.getFlows();
                if (flows == null) {
                    flows = new ArrayList<>();
                }
                // Server flows are keyed by their formatted time so each slot finds its count by
                // its own time string; a later flow with the same time replaces an earlier one.
                Map<String, ModelFlow> map = new HashMap<>();
                for (ModelFlow flow : flows) {
                    map.put(DateUtil.formatTime(flow.getTime()), flow);
                }
                // On success every row is marked existing, matched or not, so it is not requested
                // again; unmatched rows keep their current count.
                for (DataShopFlow dataShopFlow : list) {
                    ModelFlow modelFlow = map.get(dataShopFlow.getTime());
                    if (modelFlow != null) {
                        dataShopFlow.setFlowCount(modelFlow.getFlowCount());
                    }
                    //即使请求不到数据也显示数据
                    dataShopFlow.setExist(true);
                }
                getInstance().shopFlowDao.updateInTx(list);
                break;
            // Code 10031 marks only yesterday's rows as existing; today's rows stay unmarked, so
            // the next load asks again.
            case 10031:
                if (date.equals(DateUtil.getYesterday())) {//昨天的设为已存在
                    for (DataShopFlow dataShopFlow : list) {
                        dataShopFlow.setExist(true);
                    }
                    getInstance().shopFlowDao.updateInTx(list);
                }
                break;
            // Other codes only show a toast; the rows are returned unchanged and stay unmarked.
            default:
                ErrorToaster.showErrorToast(result);
                break;
        }
        return list;
    }

    /**
     * Builds the history row for the day of timestamp with its date, month, day of month, weekday
     * and week label; it is added to list and inserted into the database only when list is not
     * null, otherwise it is just returned.
     */
    public DataShopHistory newHisData(String shopid, List<DataShopHistory> list,
                                      Calendar calendar, long timestamp) {
        Date date = new Date(timestamp);
        String date1 = DateUtil.formatDate(date);
        DataShopHistory dataShopHistory = new DataShopHistory();
        dataShopHistory.setShopid_timestamp(makePriKey(shopid, timestamp));
        dataShopHistory.setShopid(shopid);
        dataShopHistory.setTimestamp(timestamp);
        dataShopHistory.setDateStr(date1);

        String monthStr = DateUtil.formatDate(date, "yyyy年MM月");
        calendar.setTime(date);
        calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int indexWeekThisYear = calendar.get(Calendar.WEEK_OF_YEAR);
        String indexWeekStr = CommonUtils.formatDateWithWeekday(date, "周");
        // A Sunday counts toward the week before it, so the weeks in the label run Monday to
        // Sunday.
        if ("周日".equals(indexWeekStr)) {
            indexWeekThisYear -= 1;
        }
        dataShopHistory.setMonthStr(monthStr);
        dataShopHistory.setDayInMon(day);
        // 年底几天已算在新一年的第1周，年份随周
        String indexWeekYearStr = (calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.WEEK_OF_YEAR) == 1 ? 1 : 0)) + "年";
        if (indexWeekThisYear == 0) {//有可能是新的一年的第一周，按照计算的话就是0，所以要按照周日那天来计算
            // E.g. a Sunday whose WEEK_OF_YEAR is 1 drops to 0 above; the label then takes the
            // year before and the week number of the Saturday before it.
            indexWeekYearStr = (Integer.parseInt(indexWeekYearStr.substring(0, 4)) - 1) + "年";
            Date dayBefore = new Date(timestamp - 24 * 60 * 60 * 1000);
            calendar.setTime(dayBefore);
            indexWeekThisYear = calendar.get(Calendar.WEEK_OF_YEAR);
        }
        dataShopHistory.setWeekIndex(indexWeekYearStr + "第" + indexWeekThisYear + "周");
        dataShopHistory.setWeekStr(indexWeekStr);
        if (list != null) {
            list.add(dataShopHistory);
            getInstance().historyDao.insert(dataShopHistory);
        }
        return dataShopHistory;
    }

    /**
     * Turns a raw millisecond value into a slot: the time is formatted, normalized by DateUtil and
     * parsed back with the date, so the key and timeInterval match the stored time string.
     */
    private static DataShopFlow makeFlow(String shopid, long timeInterval, String date) {
        String time = DateUtil.formatTime(timeInterval);
        time = DateUtil.normalizeTime(time);
        long timeInterval1 = DateUtil.parseDate(date + time, "yyyyMMddHH:mm").getTime();
        return makeFlowIn(shopid, time, timeInterval1, date);
    }

    private static DataShopFlow makeFlowIn(String shopid, String time, long timeInterval1, String date) {
        DataShopFlow dataShopFlow = new DataShopFlow();
        dataShopFlow.setShopid(shopid);
        dataShopFlow.setShopid_timeInterval(makePriKey(shopid, timeInterval1));
        dataShopFlow.setTimeInterval(timeInterval1);
        dataShopFlow.setDate(date);
        dataShopFlow.setTime(time);
        // Expects time to start with two hour digits, as in "09:30"; fillFirgure reads this hour.
        dataShopFlow.setHour(Integer.parseInt(time.substring(0, 2)));
        return dataShopFlow;
    }

    /**
     * Shows the slot's time, the window label and the count, then the figure breakdown. Cached
     * JSON is parsed and drawn into the second child of layoutCategory, an uncached slot hides the
     * layout and starts getFigure, and a null slot just hides the layout.
     */
    public void fillFirgure(DataShopFlow dataShopFlow) {
        if (dataShopFlow == null) {
            layoutCategory.setVisibility(View.GONE);
            return;
        }
        String time = dataShopFlow.getTime();
        tvTime.setText(time);
        time.substring(0, 2);
        String substring = time.substring(3);
        int i = dataShopFlow.getHour();
        int begin;
        int timeMinute = Integer.parseInt(substring);
        // begin is how many 10-minute steps the slot lies past its half hour, e.g. 14:40 gives 1
        // and 14:50 gives 2; any other minute counts as 0.
        switch (timeMinute) {
            case 0:
            case 30:
                begin = 0;
                break;
            case 10:
            case 40:
                begin = 1;
                break;
            case 20:
            case 50:
                begin = 2;
                break;
            default:
                begin = 0;
                break;
        }
        String to;
        String from;
        int j;
        // Arguments for the window text: before the half hour, 14:10 passes 13, "30", 14, "00",
        // and hour 0 wraps the first hour to 23; from the half hour on, 14:40 passes 14, "00", 14,
        // "30".
        if (timeMinute < 30) {
            j = i - 1;
            from = "30";
            to = "00";
            if (j < 0) {
                j = 23;
            }
        } else {
            from = "00";
            to = "30";
            j = i;
        }
        String dataTime =
                activity.getString(R.string.text_data_time, j, from, i, to);
        tvTime2.setText(dataTime);
        tvPerson.setText(dataShopFlow.getFlowCount() + "");

        if (!dataShopFlow.getExistFigure()) {//判断有没有数据，有就显示，没有就获取
            layoutCategory.setVisibility(View.GONE);
            getFigure(dataShopFlow, begin);
        } else {
            String figure = dataShopFlow.getFigure();
            if (TextUtils.isEmpty(figure)) {//一些意想不到的情况
                layoutCategory.setVisibility(View.GONE);
            } else {
                layoutCategory.setVisibility(View.VISIBLE);
                ArrayList<ModelFigure> figures = JsonUtil.fromJson(figure, new TypeToken<ArrayList<ModelFigure>>() {
                });
                // setFigure's return decides visibility, so a parsed list with nothing to draw
                // hides the layout.
                boolean existData = FigureUtil.getInstance().setFigure(figures, (LinearLayout) layoutCategory.getChildAt(1), activity);
                if (existData) {
                    layoutCategory.setVisibility(View.VISIBLE);
                } else {
                    layoutCategory.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests the figures for the start of the slot's half hour, timeInterval minus begin
     * 10-minute steps; e.g. 14:40 with begin 1 asks for 14:30.
     */
    private void getFigure(final DataShopFlow dataShopFlow, final int begin) {
        final String shopid_timeInterval = dataShopFlow.getShopid_timeInterval();
        final long timeInterval = dataShopFlow.getTimeInterval();
        FigureService.getFigure(timeInterval - begin * 10 * 60 * 1000L, new RetrofitCallbackGehuo<ResponseFigure>(activity, false) {
            @Override public void onSuccess(ResponseFigure resp) {
                // Skips all updates once the activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // Reloads the row by key so the update acts on the stored copy.
                DataShopFlow dataShopFlow1 = shopFlowDao.load(shopid_timeInterval);
                ArrayList<ModelFigure> figures = resp.getFigures();
                dataShopFlow1.setExistFigure(true);
                // Null figures still mark the row as fetched, but the layout stays hidden and
                // nothing is redrawn.
                if (figures == null) {
                    shopFlowDao.update(dataShopFlow1);
                    return;
                }
                dataShopFlow1.setFigure(JsonUtil.toJson(figures));
                shopFlowDao.update(dataShopFlow1);
                // The row now has existFigure set, so this call draws instead of fetching again.
                fillFirgure(dataShopFlow1);
            }

            @Override public void onFail(int code, String msg, Call<ResponseFigure> c) {
                switch (code) {
                    case 10031:
                        // With 10031 the slot is marked fetched only once it started more than 5
                        // minutes ago, and the redraw hides the layout when the row has no figure
                        // JSON; newer slots stay unmarked so a later display asks again.
                        if (System.currentTimeMillis() - timeInterval > 5 * 60 * 1000) {
                            DataShopFlow dataShopFlow1 = shopFlowDao.load(shopid_timeInterval);
                            dataShopFlow1.setExistFigure(true);
                            shopFlowDao.update(dataShopFlow1);
                            fillFirgure(dataShopFlow1);
                        }
                        break;
                    // Other errors show a toast and hide the layout; the row stays unfetched.
                    default:
                        ErrorToaster.showErrorToast(code);
                        layoutCategory.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
}
