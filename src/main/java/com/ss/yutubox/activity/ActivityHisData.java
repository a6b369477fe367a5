/*
 * Shows a shop's stored visit and sales history as a line chart in day, week and month views,
 * reading records from a local greenDAO table and filling the figures through HisUtil. init wires
 * the tab group and the chart's point selection, and initData builds the queries and opens the
 * newest day. Each tab change or arrow press moves a position counter and calls refreshDay,
 * refreshWeek or refreshMon. Those methods share the three chart lists, listUnit, histories and
 * currentHis, which the selection listener and the subscribers read later on the main thread. The
 * chart lists are filled before setData, and the queries are built before any refresh runs.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.GlSubscriber;
import com.ralnetro.commonres.ui.MyScrollview;
import com.ralnetro.commonres.ui.chartview.LineChartHisListener;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopHistoryDao;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.model.ModelHourCount;
import com.ss.yutubox.ui.chartview.ChartLineHisView;
import com.ss.yutubox.utils.FlowUtil;
import com.ss.yutubox.utils.HisUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DateUtil;
import unnamed.HisScrollHolder;
import unnamed.UserPrefs;

public class ActivityHisData extends ActivityBase {
    @Bind(R.id.layout_data_category)
    LinearLayout layoutCategory;

    @Bind(R.id.tv_his_near)
    TextView tvNear; // 近处
    @Bind(R.id.tv_his_middle)
    TextView tvMiddle; // 中处
    @Bind(R.id.tv_his_far)
    TextView tvFar; // 远处
    @Bind(R.id.tv_his_date)
    TextView tvDate; // 日期

    @Bind(R.id.tv_his_temp)
    TextView tvTemp; // 温度
    @Bind(R.id.tv_his_weather)
    TextView tvWeather; // 天气

    @Bind(R.id.tv_his_select_people)
    TextView tvSelectPeople; // 选择日期的人数
    @Bind(R.id.tv_his_select_gold)
    TextView tvSelectGold; // 营收
    @Bind(R.id.tv_his_select_num)
    TextView tvSelectNum; // 客单

    @Bind(R.id.tv_his_select_unit)
    TextView tvSelectUnit; // 选中单元

    @Bind(R.id.tv_his_total_people)
    TextView tvTotalPeople; //人数统计
    @Bind(R.id.tv_his_total_gold)
    TextView tvTotalGold; //交易营收
    @Bind(R.id.tv_his_total_num)
    TextView tvTotalNum; //客单统计

    @Bind(R.id.radio_group_his)
    RadioGroup radioGroup; // tab
    @Bind(R.id.chart_line_his)
    ChartLineHisView chartLineView;

    /**
     * The chart series, one entry per chart unit. These list objects are never reassigned, and
     * setData is given these same objects, so every refresh changes them in place.
     */
    private ArrayList<ModelHourCount> dataListPeople = new ArrayList<>();
    private ArrayList<Integer> dataListGold = new ArrayList<>();
    private ArrayList<Integer> dataListNum = new ArrayList<>();

    private Calendar calendar;
    /**
     * currentHis is the record for the period on screen. historyToday is built from the current
     * clock, and only its week index and month string are read, to tell whether the viewed week or
     * month contains today.
     */
    private DataShopHistory currentHis, historyToday;
    private Query<DataShopHistory> queryIndexWeek, queryIndexMon, queryIndexDay,
            queryCurrentWeek, queryCurrentMon;
    private DataShopHistoryDao historyDao;
    /**
     * Holds the day list after initData, then the records of the shown week or month once
     * refreshWeek or refreshMon runs. onSelect and onClickRight read whichever list is current.
     */
    private List<DataShopHistory> histories;

    public List<String> listUnit = new ArrayList<>();
    /**
     * btnPosition is the active tab (0 day, 1 week, 2 month) and starts at 0. The week and month
     * positions start at -1 until their tab first loads, and refreshCommon receives that value.
     */
    private int currentPositionDay, currentPositionWeek = -1,
            currentPositionMon = -1, btnPosition;

    /**
     * 周索引 或 月索引
     */
    private List<DataShopHistory> historiesIndex = new ArrayList<>();

    @Override
    protected int getResourcesId() {
        return R.layout.activity_his_data;
    }

    @Override
    protected void init() {
        // Stores the scroll view in a static holder, so code outside this activity can reach it.
        HisScrollHolder.scrollView = (MyScrollview) findViewById(R.id.myScrollview_his);

        showBackLayout();
        calendar = Calendar.getInstance();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Bolds the checked tab and switches mode by the child's index. The radio buttons
                // must therefore be ordered day, week, month in the layout.
                for (int i = 0, count = group.getChildCount(); i < count; i++) {
                    TextView rb = (TextView) group.getChildAt(i);
                    if (checkedId == rb.getId()) {
                        rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        onClickChangeFrame(i);
                    } else {
                        rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

            }
        });

        chartLineView.setOnSelectListener(new LineChartHisListener() {
            @Override
            public void onSelect(int position) {
                // Selection text is shown only when a label exists for that index. Otherwise the
                // previous label stays.
                if (position < listUnit.size()) {
                    tvSelectUnit.setText(listUnit.get(position));
                }
                // Weather is looked up per point only in week and month views, where histories
                // holds one record per chart point. The empty onCompleted and onFail leave the
                // previous weather on screen.
                if ((btnPosition == 1 || btnPosition == 2)
                        && position < histories.size() && position >= 0) {
                    HisUtil.getWeather(ActivityHisData.this, histories.get(position), historyDao)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GlSubscriber<DataShopHistory>() {
                                @Override
                                public void onNext(DataShopHistory history) {
                                    HisUtil.setWeather(tvTemp, tvWeather,
                                            history.getTemperature(), history.getReport());
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onFail(Throwable e) {
                                }
                            });
                }

                // The selected total is the sum of the three distance buckets. For example, near
                // 3, middle 5 and far 2 shows 10, with 3人, 5人 and 2人 beside it. A point with no
                // data shows zeros.
                if (position < dataListPeople.size()) {
                    ModelHourCount item = dataListPeople.get(position);
                    int near = item.getNear();
                    int middle = item.getMiddle();
                    int far = item.getFar();
                    int total = near + middle + far;
                    tvSelectPeople.setText(total + "");

                    tvNear.setText(near + "人");
                    tvMiddle.setText(middle + "人");
                    tvFar.setText(far + "人");

                } else {
                    tvSelectPeople.setText("0");
                    tvNear.setText("0人");
                    tvMiddle.setText("0人");
                    tvFar.setText("0人");
                }
                if (position < dataListGold.size()) {
                    tvSelectGold.setText(dataListGold.get(position) + "");
                } else {
                    tvSelectGold.setText("0");
                }
                if (position < dataListNum.size()) {
                    tvSelectNum.setText(dataListNum.get(position) + "");
                } else {
                    tvSelectNum.setText("0");
                }
            }
        });

        // Preloads one zero entry per day unit, so the chart has a full series before any data
        // arrives. If listUnitDay has n units, each list starts with n zeros.
        int count = chartLineView.listUnitDay.size();
        for (int i = 0; i < count; i++) {
            dataListPeople.add(new ModelHourCount());
            dataListGold.add(0);
            dataListNum.add(0);
        }
    }

    /**
     * Resets totals and selected figures to zero before each refresh, so numbers from the previous
     * period are not shown while the new one loads.
     */
    private void clearTv() {
        HisUtil.setPeople(tvTotalPeople, 0);
        HisUtil.setOrder(tvTotalGold, tvTotalNum, 0, 0);

        tvSelectPeople.setText("0");
        tvSelectGold.setText("0");
        tvSelectNum.setText("0");
    }

    @Override
    protected void initData() {
        setAppTitle("历史数据");

        String shopId = UserPrefs.getShopId();
        // Today's record is built from the clock rather than read from the table. It serves only
        // for week and month comparison.
        historyToday = FlowUtil.getInstance()
                .newHisData(shopId, null, calendar, System.currentTimeMillis());
        tvDate.setText(DateUtil.today());

        historyDao = DBHelperGehuo.getDataShopHistoryDao();

        // Returns all of the shop's records oldest first. currentPositionDay indexes into this
        // list.
        queryIndexDay = historyDao.queryBuilder()
                .where(DataShopHistoryDao.Properties.Shopid.eq(shopId))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp)
                .build();
        // the second condition's value is a placeholder, replaced via setParameter(1, ...)
        queryCurrentWeek = historyDao.queryBuilder()
                .where(DataShopHistoryDao.Properties.Shopid.eq(shopId),
                        DataShopHistoryDao.Properties.WeekIndex.eq(shopId))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp)
                .build();
        queryCurrentMon = historyDao.queryBuilder()
                .where(DataShopHistoryDao.Properties.Shopid.eq(shopId),
                        DataShopHistoryDao.Properties.MonthStr.eq(shopId))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp)
                .build();


        // GROUP BY is appended inside the where text, so SQLite returns one row per distinct week
        // index, with the ? bound to shopId. For example, five records spread over two weeks give
        // two rows, ordered by timestamp.
        queryIndexWeek = historyDao.queryBuilder().where(new WhereCondition.StringCondition(
                DataShopHistoryDao.Properties.Shopid.columnName + " = ?"
                        + " GROUP BY " + DataShopHistoryDao.Properties.WeekIndex.columnName, shopId))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp)
                .build();

        // Works the same way as the week index query, giving one row per distinct month string.
        queryIndexMon = historyDao.queryBuilder().where(new WhereCondition.StringCondition(
                DataShopHistoryDao.Properties.Shopid.columnName + " = ?"
                        + " GROUP BY " + DataShopHistoryDao.Properties.MonthStr.columnName, shopId))
                .orderAsc(DataShopHistoryDao.Properties.Timestamp)
                .build();

        chartLineView.setData(dataListPeople, dataListGold, dataListNum);

        ShopInfo shop = DBHelperGehuo.getShopInfoDao().load(shopId);
        // Without a shop record the activity closes before loading. In that case histories stays
        // null.
        if (shop == null) {
            finish();
            return;
        }
        // Ascending order puts the newest day last, so size minus one opens on the latest day. An
        // empty table gives -1.
        histories = queryIndexDay.list();
        currentPositionDay = histories.size() - 1;
        refreshDay();
        // Checking the first tab fires the listener, but onClickChangeFrame ignores it because
        // btnPosition is already 0. That is why refreshDay is called directly above.
        radioGroup.check(radioGroup.getChildAt(0).getId());
    }

    private void refreshDay() {
        clearTv();
        // refreshCommon receives the wanted position and returns the chosen record. Its position
        // is stored back, so later arrow presses step from there.
        currentHis = HisUtil.refreshCommon(this, histories, queryIndexDay,
                currentPositionDay, dataListPeople, dataListGold, dataListNum, listUnit);
        currentPositionDay = currentHis.getPosition();
        chartLineView.setUnitType(0, null);
        // Adds the day unit labels that onSelect shows for the selected point.
        listUnit.addAll(chartLineView.listUnitDay);

        tvDate.setText(DateUtil.format(new Date(currentHis.getTimestamp()), "yyyy年MM月dd日"));

        // The steps run one after another on the io scheduler, each flatMap receiving the record
        // emitted by the previous one: counts, figures, weather, then gold with a one-element
        // list. Widgets are touched only after observeOn switches to the main thread.
        Observable.just(currentHis).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory history) {
                        return HisUtil.getCountDay(ActivityHisData.this, history);
                    }
                })
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory history) {
                        return HisUtil.getFigureDay(ActivityHisData.this, history, historyDao);
                    }
                })
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory history) {
                        return HisUtil.getWeather(ActivityHisData.this, history, historyDao);
                    }
                })
                .flatMap(new Func1<DataShopHistory, Observable<DataShopHistory>>() {
                    @Override
                    public Observable<DataShopHistory> call(DataShopHistory history) {
                        List<DataShopHistory> list = new ArrayList<>();
                        list.add(history);
                        return HisUtil.getGold(ActivityHisData.this, history, list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GlSubscriber<DataShopHistory>() {

                    @Override
                    public void onNext(DataShopHistory history) {
                    }

                    // Reads the figures from currentHis rather than from the emitted items, then
                    // closes the loading dialog.
                    @Override
                    public void onCompleted() {
                        HisUtil.setOrder(tvTotalGold, tvTotalNum,
                                currentHis.getGold(), currentHis.getPerson());
                        HisUtil.setWeather(tvTemp, tvWeather,
                                currentHis.getTemperature(), currentHis.getReport());
                        HisUtil.setCounts(currentHis, tvTotalPeople, chartLineView, dataListPeople);
                        HisUtil.setFigure(ActivityHisData.this, currentHis, layoutCategory);
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Draws the same widgets as onCompleted from whatever currentHis holds
                        // when a step fails.
                        HisUtil.setOrder(tvTotalGold, tvTotalNum,
                                currentHis.getGold(), currentHis.getPerson());
                        HisUtil.setWeather(tvTemp, tvWeather,
                                currentHis.getTemperature(), currentHis.getReport());
                        HisUtil.setCounts(currentHis, tvTotalPeople, chartLineView, dataListPeople);
                        HisUtil.setFigure(ActivityHisData.this, currentHis, layoutCategory);
                    }
                });

    }

    private void refreshWeek() {
        clearTv();
        currentHis = HisUtil.refreshCommon(this, historiesIndex, queryIndexWeek,
                currentPositionWeek, dataListPeople, dataListGold, dataListNum, listUnit);
        chartLineView.setUnitType(1, null);
        currentPositionWeek = currentHis.getPosition();
        // The week index string serves as both the date label and the query parameter.
        String weekIndex = currentHis.getWeekIndex();
        tvDate.setText(weekIndex);

        // Parameter index 1 is the second ?, so index 0 keeps the shopId bound when the query was
        // built.
        queryCurrentWeek.setParameter(1, weekIndex);
        histories = queryCurrentWeek.list();

        // For a week with no records, the dialog is closed and the chart keeps the values left by
        // refreshCommon and clearTv.
        if (histories.isEmpty()) {
            closeLoadingDialog();
            return;
        }

        // complementWeek receives the list before its first record is read, so dateStr comes from
        // the list as it stands after that call.
        HisUtil.complementWeek(histories);

        String dateStr = histories.get(0).getDateStr();
        // nowEqual is true when the viewed week is the one containing today. It is passed to
        // loadData along with mode 1.
        boolean nowEqual = historyToday.getWeekIndex().equals(weekIndex);

        // The key is built from the mode and the first record's date. displayFigureList later uses
        // it to find the figure sums.
        String key = HisUtil.makeKeySum(1, dateStr);
        HisUtil.loadData(histories, nowEqual, this, 1)
                .subscribe(getSubscriber(key));
    }

    @NonNull
    private Subscriber<DataShopHistory> getSubscriber(final String key) {
        return new GlSubscriber<DataShopHistory>() {
            @Override
            public void onNext(DataShopHistory history) {
            }

            @Override
            public void onCompleted() {
                layoutCategory.setVisibility(View.GONE);
                HisUtil.displayFlow(histories, listUnit, dataListPeople, dataListGold,
                        dataListNum, tvTotalNum, chartLineView, tvTotalPeople, tvTotalGold);
                HisUtil.displayFigureList(ActivityHisData.this, key, layoutCategory);
                closeLoadingDialog();
            }

            @Override
            protected void onFail(Throwable e) {
                layoutCategory.setVisibility(View.GONE);
                HisUtil.displayFlow(histories, listUnit, dataListPeople, dataListGold,
                        dataListNum, tvTotalNum, chartLineView, tvTotalPeople, tvTotalGold);
                HisUtil.displayFigureList(ActivityHisData.this, key, layoutCategory);
            }
        };
    }

    private void refreshMon() {
        clearTv();
        currentHis = HisUtil.refreshCommon(this, historiesIndex, queryIndexMon,
                currentPositionMon, dataListPeople, dataListGold, dataListNum, listUnit);
        currentPositionMon = currentHis.getPosition();
        String monthStr = currentHis.getMonthStr();
        // Parses the month string with the same pattern it was built in. The chart receives that
        // date for unit type 2.
        Date date = DateUtil.parse(monthStr, "yyyy年MM月");
        chartLineView.setUnitType(2, date);
        tvDate.setText(monthStr);

        // As with the week query, index 1 replaces the month placeholder while shopId stays bound.
        queryCurrentMon.setParameter(1, monthStr);
        histories = queryCurrentMon.list();

        if (histories.isEmpty()) {
            closeLoadingDialog();
            return;
        }

        HisUtil.complementMon(histories);

        String dateStr = histories.get(0).getDateStr();
        // nowEqual is true when the viewed month is the current one. It is passed to loadData with
        // mode 2.
        boolean nowEqual = historyToday.getMonthStr().equals(monthStr);

        String key = HisUtil.makeKeySum(2, dateStr);
        HisUtil.loadData(histories, nowEqual, this, 2)
                .subscribe(getSubscriber(key));

    }

    /**
     * Ignores a repeat selection of the same tab. btnPosition is set before the refresh, so
     * onSelect and the arrows already see the new mode.
     */
    void onClickChangeFrame(int position) {
        if (this.btnPosition != position) {
            this.btnPosition = position;
            switch (position) {
                case 0:
                    refreshDay();
                    break;
                case 1:
                    refreshWeek();
                    break;
                case 2:
                    refreshMon();
                    break;
            }
        }
    }

    /**
     * Steps one period back in the active mode, but never below index 0.
     */
    @OnClick(R.id.btn_left)
    void onClickLeft(View view) {
        switch (btnPosition) {
            case 0:
                if (currentPositionDay != 0) {
                    currentPositionDay--;
                    refreshDay();
                }
                break;
            case 1:
                if (currentPositionWeek != 0) {
                    currentPositionWeek--;
                    refreshWeek();
                }
                break;
            case 2:
                if (currentPositionMon != 0) {
                    currentPositionMon--;
                    refreshMon();
                }
                break;
        }

    }

    /**
     * Steps one period forward. Day mode is bounded by the size of histories, while week and month
     * are bounded by historiesIndex, the list refreshCommon receives with the index queries.
     */
    @OnClick(R.id.btn_right)
    void onClickRight(View view) {
        switch (btnPosition) {
            case 0:
                if (currentPositionDay < histories.size() - 1) {
                    currentPositionDay++;
                    refreshDay();
                }
                break;
            case 1:
                if (currentPositionWeek < historiesIndex.size() - 1) {
                    currentPositionWeek++;
                    refreshWeek();
                }
                break;
            case 2:
                if (currentPositionMon < historiesIndex.size() - 1) {
                    currentPositionMon++;
                    refreshMon();
                }
                break;
        }

    }

    @Override
    public void onCommonResult(Intent data) {

    }

    /**
     * Each lifecycle method posts true under a fixed tag after the super call. EventBus
     * subscribers registered for that tag are notified of the change.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(true, "NOTIFY_ON_DESTROY");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(true, "NOTIFY_ON_PAUSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(true, "NOTIFY_ON_RESUME");
    }

}
