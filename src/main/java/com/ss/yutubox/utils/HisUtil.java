/*
 * Works on per-day shop history rows for the history screens. It pads a list with placeholder
 * days, fills in missing flow totals, figures, gold and order income, and weather from ShopService
 * and FigureService, writes the results back through the DAOs, and pushes totals into TextViews,
 * lists and charts. loadData chains getCounts, getFigureList and getGold on the io scheduler and
 * delivers the result on the main thread. refreshCommon reloads the list from a query and picks
 * the selected row, and the display methods render it. The exist flags on each row are shared
 * state: getCountDay, getCounts, getFigureDay and getWeather request data only while their flag is
 * false.
 */
package com.ss.yutubox.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopHistoryDao;
import com.ss.yutubox.db.DataShopHistorySumDao;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.db.model.DataShopHistorySum;
import com.ss.yutubox.model.ModelFigure;
import com.ss.yutubox.model.ModelGsonGetGoldIncome;
import com.ss.yutubox.model.ModelHourCount;
import com.ss.yutubox.model.ModelTotalCount;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseFigure;
import com.ss.yutubox.retrofit.model.ResponseHourCount;
import com.ss.yutubox.ui.chartview.ChartLineHisView;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.UserPrefs;
import unnamed.ShopService;
import unnamed.FigureService;
import unnamed.CommonUtils;
import unnamed.DateUtil;
import unnamed.JsonUtil;

public class HisUtil {

    /**
     * Pads a month list backwards from today, but only when data.get(0) is today's row. It
     * prepends getDayInMon()-1 placeholder days through handleComplement, each one day earlier
     * than the last, so data must be non-empty. For example, getDayInMon() of 5 adds four days
     * before today.
     */
    public static void complementMon(List<DataShopHistory> data) {
        long timestamp = UserPrefs.getTodayMillis();
        DataShopHistory dataShopHistory = data.get(0);
        if (dataShopHistory.getTimestamp() == timestamp) {
            for (int i = 0; i < dataShopHistory.getDayInMon() - 1; i++) {
                timestamp = handleComplement(data, timestamp);
            }
        }
    }

    /**
     * Pads a week list that has fewer than 7 rows and starts with today's row. It prepends one
     * placeholder day at a time and stops once the day being stepped from is a Monday. Example:
     * today is a Wednesday and data holds one row, so Tuesday is added, then Monday, and then the
     * Monday check returns, leaving three rows.
     */
    public static void complementWeek(List<DataShopHistory> data) {
        int day = data.size();
        if (day < 7) {
            Calendar calendar = Calendar.getInstance();
            DataShopHistory dataShopHistory = data.get(0);
            long timestamp = UserPrefs.getTodayMillis();
            if (dataShopHistory.getTimestamp() == timestamp) {
                // At most 7 - day placeholders are added, so the list never passes seven rows
                // here.
                for (int i = 0; i < (7 - day); i++) {
                    calendar.setTime(new Date(timestamp));
                    final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    // The check runs before stepping back, so the Monday itself is kept and
                    // nothing earlier is added.
                    if (dayOfWeek == Calendar.MONDAY) {
                        return;
                    }
                    timestamp = handleComplement(data, timestamp);
                }
            }
        }
    }


    /**
     * Shows stored period figures for the summary row whose key is dateStr exactly as given;
     * getFigureList stores such rows under makeKeySum keys. The layout is made visible only when
     * the row exists, its exist flag is set and its figure list is non-empty. In every other case
     * visibility is left unchanged, unlike setFigure, which hides the layout.
     */
    public static void displayFigureList(Activity activity, String dateStr, LinearLayout layoutFigure) {
        final DataShopHistorySumDao daoSum = DBHelperGehuo.getDataShopHistorySumDao();
        final DataShopHistorySum dataShopHistorySum = daoSum.load(dateStr);
        if (dataShopHistorySum != null) {
            if (dataShopHistorySum.getExist()) {
                ArrayList<ModelFigure> modelFigures = JsonUtil.fromJson(dataShopHistorySum.getFigure(), new TypeToken<ArrayList<ModelFigure>>() {
                });
                if (modelFigures != null) {
                    if (!modelFigures.isEmpty()) {
                        layoutFigure.setVisibility(View.VISIBLE);
                        FigureUtil.getInstance().setFigure(modelFigures, layoutFigure, activity);
                    }
                }
            }
        }
    }

    /**
     * Walks data in order and appends one entry per row to dateList (month and day), flowList,
     * goldList and orderList, so all four stay index-aligned with data. The lists are not cleared
     * here; refreshCommon does that. Flow (near+middle+far), gold and person counts are summed and
     * written to the TextViews. Each row's totalCount must hold parseable JSON, and placeholders
     * from handleComplement carry an empty ModelHourCount.
     */
    public static void displayFlow(List<DataShopHistory> data, List<String> dateList,
                                   ArrayList<ModelHourCount> flowList, ArrayList<Integer> goldList,
                                   ArrayList<Integer> orderList,
                                   TextView tvOrderValue, ChartLineHisView chartFlow, TextView tvOrderFlowValue, TextView tvCardOrderValue
    ) {
        int allFlow = 0;
        int allGold = 0;
        int allOrder = 0;
        for (int i = 0; i < data.size(); i++) {
            DataShopHistory dataShopHistory = data.get(i);
            Date date = new Date(dataShopHistory.getTimestamp());
            dateList.add(DateUtil.formatDate(date, "MM月dd日"));
            ModelHourCount hourCounts = JsonUtil.fromJson(dataShopHistory.getTotalCount(), ModelHourCount.class);
            // Example: near 3, middle 5 and far 2 add 10 to allFlow.
            allFlow = allFlow + hourCounts.getNear() + hourCounts.getMiddle() + hourCounts.getFar();
            flowList.add(hourCounts);
            int gold = dataShopHistory.getGold();
            allGold = allGold + gold;
            goldList.add(gold);

            int order = dataShopHistory.getPerson();
            allOrder = allOrder + order;
            orderList.add(order);
        }
        // The chart is invalidated once, after every list has been filled.
        chartFlow.invalidate();
        setPeople(tvOrderFlowValue, allFlow);
        setOrder(tvCardOrderValue, tvOrderValue, allGold, allOrder);
    }


    /**
     * Steps the timestamp back 24 hours (86,400,000 ms), inserts a placeholder row for that day at
     * index 0, and returns the new timestamp so callers can chain steps. All four exist flags are
     * set to true, so getCountDay, getCounts, getWeather and getFigureDay return it without a
     * request. The row is only added to the list, not stored through a DAO, and its
     * shopid_timestamp is never set here.
     */
    private static long handleComplement(List<DataShopHistory> data, long todayMillis) {
        todayMillis -= 86400000L;
        DataShopHistory dataShopHistory = new DataShopHistory();
        dataShopHistory.setDateStr(DateUtil.formatDate(todayMillis));
        dataShopHistory.setTimestamp(todayMillis);
        dataShopHistory.setExistFlow(true);
        dataShopHistory.setExistTotal(true);
        dataShopHistory.setTotalCount(JsonUtil.toJson(new ModelHourCount()));
        dataShopHistory.setExistWeather(true);
        dataShopHistory.setExist(true);
        data.add(0, dataShopHistory);
        return todayMillis;
    }

    /**
     * Returns the row unchanged when its hourly flow is already loaded; otherwise it requests hour
     * counts for that single date.
     */
    public static Observable<DataShopHistory> getCountDay(Activity activity, final DataShopHistory dataShopHistory) {
        if (dataShopHistory.getExistFlow()) {
            return Observable.just(dataShopHistory);
        }
        ArrayList<String> dateStrs = new ArrayList<>();
        dateStrs.add(dataShopHistory.getDateStr());
        return ShopService.getHourCount(dateStrs)
                .flatMap(new Func1<ResponseHourCount, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseHourCount response) {
                        // Only the first returned flow is used. If none comes back, the flags stay
                        // false but the row is still written by dao.update, so the next call
                        // requests it again.
                        ArrayList<ModelTotalCount> flows = response.getFlows();
                        if (flows != null && !flows.isEmpty()) {
                            ModelTotalCount totalCount = flows.get(0);
                            dataShopHistory.setTotalCount(JsonUtil.toJson(totalCount.getTotalCount()));
                            dataShopHistory.setHourCounts(JsonUtil.toJson(totalCount.getHourCounts()));
                            dataShopHistory.setExistFlow(true);
                            dataShopHistory.setExistTotal(true);
                        }
                        final DataShopHistoryDao dao = DBHelperGehuo.getDataShopHistoryDao();
                        dao.update(dataShopHistory);
                        return Observable.just(dataShopHistory);
                    }
                });
    }

    /**
     * Requests totals in one call for every row whose existTotal is false, indexing them by
     * dateStr in map. Downstream it emits the first row with a non-empty dateStr, or null if there
     * is none. When nothing is missing, that row is emitted at once with no network call. If two
     * rows share a dateStr, map keeps only the later one, so only that row receives the total,
     * though both are in toUpdate.
     */
    public static Observable<DataShopHistory> getCounts(Activity activity, final List<DataShopHistory> data) {
        final List<DataShopHistory> toUpdate = new ArrayList<>();
        final Map<String, DataShopHistory> map = new HashMap<>();
        final ArrayList<String> dateStrs = new ArrayList<>();
        DataShopHistory first = null;
        for (int i = 0; i < data.size(); i++) {
            final DataShopHistory dataShopHistory = data.get(i);
            final String dateStr = dataShopHistory.getDateStr();
            if (!dataShopHistory.getExistTotal()) {
                toUpdate.add(dataShopHistory);
                dateStrs.add(dateStr);
                map.put(dateStr, dataShopHistory);
            }
            if (first == null && !TextUtils.isEmpty(dateStr)) {
                first = dataShopHistory;
            }
        }
        final DataShopHistory finalFirst = first;
        if (dateStrs.isEmpty()) {
            return Observable.just(finalFirst);
        }
        return ShopService.getHourCount(dateStrs)
                .flatMap(new Func1<ResponseHourCount, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseHourCount response) {
                        final ArrayList<ModelTotalCount> flows = response.getFlows();
                        if (flows != null) {
                            for (ModelTotalCount totalCount : flows) {
                                // Responses are matched back by date string. Dates the server
                                // omits keep existTotal false but are still written by updateInTx,
                                // and are requested again on the next call.
                                final DataShopHistory dataShopHistory = map.get(totalCount.getDate());
                                if (dataShopHistory != null) {
                                    dataShopHistory.setExistTotal(true);
                                    dataShopHistory.setTotalCount(JsonUtil.toJson(totalCount.getTotalCount()));
                                }
                            }
                        }
                        final DataShopHistoryDao dao = DBHelperGehuo.getDataShopHistoryDao();
                        dao.updateInTx(toUpdate);
                        return Observable.just(finalFirst);
                    }
                });
    }

    /**
     * Skips the request when exist is already true. Otherwise it fetches the day's figures, sets
     * exist to true whatever the response holds, and stores the flow count and figure JSON through
     * the given dao.
     */
    public static Observable<DataShopHistory> getFigureDay(Activity activity, final DataShopHistory dataShopHistory, final DataShopHistoryDao dao) {
        if (dataShopHistory.getExist()) {
            return Observable.just(dataShopHistory);
        }
        return FigureService.getDayFigure(activity, dataShopHistory.getDateStr(), true)
                .flatMap(new Func1<ResponseFigure, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseFigure response) {
                        dataShopHistory.setExist(true);
                        dataShopHistory.setFlowCount(response.getFlowCount());
                        dataShopHistory.setFigure(JsonUtil.toJson(response.getFigures()));
                        dao.update(dataShopHistory);
                        return Observable.just(dataShopHistory);
                    }
                });
    }

    /**
     * Makes sure a summary row keyed by makeKeySum(type, dateStr) exists, inserting an empty one
     * on first use. It then fetches period figures for dataShopHistory's own date and stores them
     * on that summary row. The key comes from the dateStr parameter, while the request uses
     * dataShopHistory.getDateStr(). Every path emits the passed-in dataShopHistory.
     */
    public static Observable<DataShopHistory> getFigureList(Activity activity, String dateStr, int type, boolean isCurrent, final DataShopHistory dataShopHistory) {
        final String dateStr1 = dataShopHistory.getDateStr();
        final String keySum = HisUtil.makeKeySum(type, dateStr);
        final DataShopHistorySumDao historySumDao = DBHelperGehuo.getDataShopHistorySumDao();
        DataShopHistorySum historySum = historySumDao.load(keySum);
        if (historySum == null) {
            historySum = new DataShopHistorySum(keySum);
            historySum.setDateStr(dateStr);
            // The row is inserted even when isCurrent is true, so a later load of this key finds a
            // row with exist false rather than null.
            historySumDao.insert(historySum);
        }
        final DataShopHistorySum finalHistorySum = historySum;
        // 当前周期或已有图像时不再请求
        if (isCurrent || finalHistorySum.getExist()) {
            return Observable.just(dataShopHistory);
        }
        return FigureService.getFigureByPeriod(activity, dateStr1, type)
                .flatMap(new Func1<ResponseFigure, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseFigure response) {
                        // exist is set regardless of the response's content, so this period is not
                        // requested again.
                        finalHistorySum.setExist(true);
                        finalHistorySum.setFlowCount(response.getFlowCount());
                        finalHistorySum.setTotal(response.getTotalCount());
                        finalHistorySum.setFigure(JsonUtil.toJson(response.getFigures()));
                        historySumDao.update(finalHistorySum);
                        return Observable.just(dataShopHistory);
                    }
                });
    }

    /**
     * Requests gold income for the range from dataShopHistory's date to the last row's date and
     * writes gold and person onto every row of data. Rows with no matching date get 0, which
     * overwrites any earlier values. Only rows with a non-null shopid_timestamp are written back.
     * It emits data.get(0), captured before the request.
     */
    public static Observable<DataShopHistory> getGold(final Activity activity, final DataShopHistory dataShopHistory, final List<DataShopHistory> data) {
        final DataShopHistory first = data.get(0);
        final String start = dataShopHistory.getDateStr();
        final String end = data.get(data.size() - 1).getDateStr();
        return ShopService.getGold(start, end)
                .flatMap(new Func1<ResponseAll, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseAll response) {
                        final ArrayList<ModelGsonGetGoldIncome> income = response.getIncome();
                        final Map<String, ModelGsonGetGoldIncome> map = new HashMap<>();
                        if (income != null) {
                            for (ModelGsonGetGoldIncome gold : income) {
                                map.put(gold.getDate(), gold);
                            }
                        }
                        List<DataShopHistory> toUpdate = new ArrayList<>();
                        for (DataShopHistory history : data) {
                            int gold = 0;
                            int person = 0;
                            ModelGsonGetGoldIncome orderNumGold = map.get(history.getDateStr());
                            if (orderNumGold != null) {
                                gold = orderNumGold.getGold();
                                person = orderNumGold.getPerson();
                            }
                            history.setGold(gold);
                            history.setPerson(person);
                            if (history.getShopid_timestamp() != null) {
                                toUpdate.add(history);
                            }
                        }
                        DBHelperGehuo.getDataShopHistoryDao().updateInTx(toUpdate);
                        return Observable.just(first);
                    }
                });
    }

    /**
     * Builds the summary-table key from user id, period and date; type 1 means week and any other
     * value means month. For example, user id "u1", type 2 and date "d" give "u1_mon_d".
     */
    public static String makeKeySum(int type, String date) {
        return UserPrefs.getUserId() + "_" + (type == 1 ? "week" : "mon") + "_" + date;
    }

    /**
     * Clears the four display lists, shows the loading dialog (which is not dismissed here), and
     * reloads data from the query. It returns the row at position with that position stored on it.
     * A position of -1 selects the last row, and values past the end are clamped: with 5 rows, -1
     * and 9 both become 4. With no rows, position ends as -1 and FlowUtil builds a new row for the
     * current user and time, carrying position -1.
     */
    public static DataShopHistory refreshCommon(ActivityBase activity, List<DataShopHistory> data, Query<DataShopHistory> query,
                                                int position,
                                                ArrayList<ModelHourCount> flowList, ArrayList<Integer> goldList, ArrayList<Integer> orderList, List<String> dateList) {
        dateList.clear();
        flowList.clear();
        goldList.clear();
        orderList.clear();

        activity.showLoadingDialog();
        data.clear();
        List<DataShopHistory> list = query.list();
        data.addAll(list);
        if (position == -1) {
            position = data.size() - 1;
        }
        if (position >= list.size()) {
            position = list.size() - 1;
        }
        DataShopHistory history = null;
        if (position >= 0) {
            history = list.get(position);
        }
        if (history == null) {
            final FlowUtil flowUtil = FlowUtil.getInstance();
            history = flowUtil.newHisData(UserPrefs.getUserId(), null, Calendar.getInstance(), System.currentTimeMillis());
        }
        history.setPosition(position);
        return history;
    }


    /**
     * Shows the day's total flow and appends exactly 24 hourly entries, hours 0 to 23, to
     * flowCounts, which is not cleared here. Hourly JSON is parsed only when the total is
     * positive. Each parsed entry goes into the slot for its hour, which must be 0 to 23, and a
     * later duplicate hour replaces an earlier one. Empty slots get a zero entry with its hour
     * set, so data for hours 9 and 14 only yields those two plus 22 zero entries.
     */
    public static void setCounts(DataShopHistory history, TextView peopleView, ChartLineHisView chart, ArrayList<ModelHourCount> flowCounts) {
        final String totalCountStr = history.getTotalCount();
        ModelHourCount modelTotal = JsonUtil.fromJson(totalCountStr, ModelHourCount.class);
        int totalFlow = modelTotal.getNear() + modelTotal.getMiddle() + modelTotal.getFar();
        HisUtil.setPeople(peopleView, totalFlow);
        String jsonCounts = history.getHourCounts();
        ModelHourCount[] counts = new ModelHourCount[24];

        if (totalFlow > 0) {
            ArrayList<ModelHourCount> modelCounts = JsonUtil.fromJson(jsonCounts, new TypeToken<ArrayList<ModelHourCount>>() {
            });
            for (int j = 0; j < modelCounts.size(); j++) {
                ModelHourCount modelHourCount = modelCounts.get(j);
                counts[modelHourCount.getHour()] = modelHourCount;
            }
        }
        for (int j = 0; j < counts.length; j++) {
            if (counts[j] == null) {
                counts[j] = new ModelHourCount();
                counts[j].setHour(j);
            }
            flowCounts.add(counts[j]);
        }
        chart.invalidate();
    }

    /**
     * A null parse result is treated as an empty list. The layout is shown only when flowCount is
     * positive and figures exist; otherwise it is set to GONE, so figures from a previously shown
     * row do not stay visible.
     */
    public static void setFigure(Activity activity, DataShopHistory dataShopHistory, LinearLayout layoutFigure) {
        ArrayList<ModelFigure> modelFigures = JsonUtil.fromJson(dataShopHistory.getFigure(), new TypeToken<ArrayList<ModelFigure>>() {
        });
        if (modelFigures == null) {
            modelFigures = new ArrayList<>();
        }
        if (dataShopHistory.getFlowCount() > 0 && (!modelFigures.isEmpty())) {
            layoutFigure.setVisibility(View.VISIBLE);
            FigureUtil.getInstance().setFigure(modelFigures, layoutFigure, activity);
        } else {
            layoutFigure.setVisibility(View.GONE);
        }
    }

    /**
     * Total gold goes into tvCardOrderValue with the 元 suffix and the order count into
     * tvOrderValue with 单; for example, 120 and 3 show "120元" and "3单".
     */
    public static void setOrder(TextView tvCardOrderValue, TextView tvOrderValue, int allGold, int allOrder) {
        tvCardOrderValue.setText(allGold + "元");
        tvOrderValue.setText(allOrder + "单");
    }

    /**
     * For example, a count of 15 shows "15人".
     */
    public static void setPeople(TextView tvOrderFlowValue, int allFlow) {
        tvOrderFlowValue.setText(allFlow + "人");
    }

    public static void setWeather(TextView tvTemperature, TextView tvReport, String temperature, String report) {
        tvTemperature.setText(CommonUtils.nullToEmpty(temperature));
        tvReport.setText(CommonUtils.nullToEmpty(report));
    }

    /**
     * Skips the request when weather is already stored. Otherwise it fetches weather for the row's
     * date and sets existWeather whatever the response holds, so that date is not requested again.
     */
    public static Observable<DataShopHistory> getWeather(Activity activity, final DataShopHistory dataShopHistory, final DataShopHistoryDao dao) {
        if (dataShopHistory.getExistWeather()) {
            return Observable.just(dataShopHistory);
        }
        return ShopService.getWeather(dataShopHistory.getDateStr())
                .flatMap(new Func1<ResponseAll, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(ResponseAll response) {
                        String temperature = response.getTemperature();
                        String report = response.getReport();
                        dataShopHistory.setExistWeather(true);
                        dataShopHistory.setReport(CommonUtils.nullToEmpty(report));
                        dataShopHistory.setTemperature(CommonUtils.nullToEmpty(temperature));
                        dao.update(dataShopHistory);
                        return Observable.just(dataShopHistory);
                    }
                });
    }

    /**
     * Runs the load pipeline for data, with each step starting only after the previous one emits.
     * getCounts fills missing totals, getFigureList loads period figures keyed by data.get(0)'s
     * date, and getGold fills income. The work runs on the io scheduler, and getGold's result,
     * data.get(0), is delivered on the Android main thread. data must be non-empty, and the value
     * passed into the first step is ignored.
     */
    public static Observable<DataShopHistory> loadData(final List<DataShopHistory> data, boolean isCurrent, final ActivityBase activity, int type) {
        return Observable.just(data.get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory dataShopHistory) {
                        return HisUtil.getCounts(activity, data);
                    }
                })
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory dataShopHistory) {
                        return HisUtil.getFigureList(activity, data.get(0).getDateStr(), type, isCurrent, dataShopHistory);
                    }
                })
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory dataShopHistory) {
                        return HisUtil.getGold(activity, dataShopHistory, data);
                    }
                })
        .observeOn(AndroidSchedulers.mainThread())
        ;

    }

}
