/*
 * Fetches, stores and shows weekly figure data for each shop. complementWeek makes sure a DataBig
 * row exists for the week before the current one, keyed by the shop id and that week's start date.
 * downBig fetches the figure for a given id and flattens its JSON into a ModelFigure list through
 * FigureUtil. It then writes that list, the flow count and the exist flag into the same row.
 * displayFigureList and setFigure read the stored JSON back and render it into a LinearLayout,
 * hiding the layout when there is nothing to show.
 */
package com.ss.yutubox.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataBigDao;
import com.ss.yutubox.db.model.DataBig;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.model.ModelFigure;
import com.ss.yutubox.retrofit.model.ResponseFigureBig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

import unnamed.DateUtil;
import unnamed.FigureService;
import unnamed.JsonUtils;
import unnamed.UserPrefs;

public class BigUtil {

    /**
     * key must name a row that is already in the table, such as one inserted by complementWeek,
     * because the loaded row is used without a null check. The flatMap function runs wherever
     * FigureService's observable emits, so the database access happens on that thread too.
     */
    public static Observable<DataBig> downBig(final String key, String bigId){
        return FigureService.getBigFigure(bigId)
                .flatMap(new Func1<ResponseFigureBig, Observable<DataBig>>() {
                    @Override
                    public Observable<DataBig> call(ResponseFigureBig responseFigureBig) {
                        DataBigDao bigDao = DBHelperGehuo.getDataBigDao();
                        DataBig bigInfo = bigDao.load(key);
                        bigInfo.setExist(true);
                        // With a null response, the exist flag is set only on the in-memory object
                        // and the row is not updated.
                        if (responseFigureBig != null){
                            String finalField = responseFigureBig.getFigure();
                            bigInfo.setFlowCount(responseFigureBig.getCount());

                            JSONObject jsonField = null;
                            // A malformed figure string only prints the exception. The flow count
                            // and exist flag are still saved, and the figure JSON already stored
                            // in the row is kept.
                            try {
                                jsonField = new JSONObject(finalField);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonField != null){
                                // Each category handler appends to one list in this fixed order,
                                // and the whole list is stored as a single JSON array in the row's
                                // figure field.
                                ArrayList<ModelFigure> modelList = new ArrayList<>();
                                FigureUtil.handleBigDataCar(modelList, jsonField);
                                FigureUtil.handleBigData(modelList, jsonField, "独立标签", "occupation");
                                FigureUtil.handleBigData(modelList, jsonField, "游戏", "game");
                                FigureUtil.handleBigData(modelList, jsonField, "拍照", "camera");
                                FigureUtil.handleBigData(modelList, jsonField, "APP应用", "app");
                                FigureUtil.handleBigData(modelList, jsonField, "旅游", "travel");
                                FigureUtil.handleBigData(modelList, jsonField, "电商", "business");
                                FigureUtil.handleBigData(modelList, jsonField, "餐饮", "food");
                                FigureUtil.handleBigData(modelList, jsonField, "金融", "finance");
                                FigureUtil.handleBigData(modelList, jsonField, "生活休闲");
                                FigureUtil.handleBigData(modelList, jsonField, "新闻阅读");
                                FigureUtil.handleBigData(modelList, jsonField, "旅游出行");
                                FigureUtil.handleBigData(modelList, jsonField, "摄影图像");
                                FigureUtil.handleBigData(modelList, jsonField, "金融理财");
                                FigureUtil.handleBigData(modelList, jsonField, "通讯社交");
                                FigureUtil.handleBigData(modelList, jsonField, "考试学习");
                                FigureUtil.handleBigData(modelList, jsonField, "办公商务");
                                FigureUtil.handleBigData(modelList, jsonField, "网上购物");
                                FigureUtil.handleBigData(modelList, jsonField, "健康运动");
                                FigureUtil.handleBigData(modelList, jsonField, "育儿亲子");
                                FigureUtil.handleBigData(modelList, jsonField, "居住地", 12, "live");
                                FigureUtil.handleBigData(modelList, jsonField, "工作地", 12, "work");
                                bigInfo.setFigure(JsonUtils.toJson(modelList));
                            }
                            bigDao.update(bigInfo);
                        }
                        return Observable.just(bigInfo);
                    }
                });
    }

    /**
     * The key joins the current shop id and a date string, so each shop gets its own row per week.
     */
    public static String makeKeyBig(String dateStr){
        return UserPrefs.getShopId() + "_" + dateStr;
    }

    /**
     * Example: if now falls on a Wednesday, two days are subtracted to reach Monday. The row then
     * covers the previous Monday (this Monday minus 604,800,000 ms, seven days) through the Sunday
     * before this Monday, and the key uses that earlier Monday. The weekday is read in the
     * Calendar's default time zone.
     */
    public static DataBig complementWeek(long now){
        DateUtil.syncTime(UserPrefs.getServerTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        // Step back day by day to the most recent Monday
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
            now -= 86400000L;
            calendar.setTime(new Date(now));
        }

        String dateStr = DateUtil.formatDate(now);
        String endStr = DateUtil.formatDate(now - 86400000L);
        String startStr = DateUtil.formatDate(now - 604800000L);
        String key = BigUtil.makeKeyBig(startStr);
        DataBigDao bigDao = DBHelperGehuo.getDataBigDao();
        DataBig bigInfo = bigDao.load(key);
        // An existing row is returned unchanged, so repeated calls in the same week don't reset
        // data that was already downloaded.
        if (bigInfo == null){
            bigInfo = new DataBig(key);
            bigInfo.setDateStrDisplay(startStr + "-" + endStr);
            // dateStrDown is this Monday, the day after the covered week ends. The timestamp is
            // that Monday at the same clock time as the input.
            bigInfo.setDateStrDown(dateStr);
            bigInfo.setTimestamp(now);
            bigDao.insert(bigInfo);
        }
        return bigInfo;
    }
    public static boolean displayFigureList(Activity activity, String key, LinearLayout bigFigure, TextView bigNumView){
        bigFigure.setVisibility(View.GONE);
        boolean hasData = false;
        DataBigDao bigDao = DBHelperGehuo.getDataBigDao();
        DataBig bigInfo = bigDao.load(key);
        // hasData is true for any row marked as existing, even when its figure list is empty or
        // fails to parse. In that case the layout stays hidden.
        if (bigInfo != null && bigInfo.getExist()){
            hasData = true;
            ArrayList<ModelFigure> modelList = JsonUtils.fromJson(bigInfo.getFigure(), new TypeToken<ArrayList<ModelFigure>>(){});
            if (modelList != null && !modelList.isEmpty()){
                bigFigure.setVisibility(View.VISIBLE);
                bigNumView.setText(String.valueOf(bigInfo.getFlowCount()));
                FigureUtil.getInstance().setFigure(modelList, bigFigure, activity);
            }
        }

        return hasData;
    }

    public static void setPeople(TextView bigNumView, int peopleNum){
        bigNumView.setText(String.valueOf(peopleNum));
    }

    /**
     * The layout is shown only when the flow count is positive and the stored JSON parses to at
     * least one item. Unparseable JSON is treated as an empty list.
     */
    public static void setFigure(Activity activity, DataShopHistory shopHistory, LinearLayout bigFigure){
        ArrayList<ModelFigure> modelList = JsonUtils.fromJson(shopHistory.getFigure(), new TypeToken<ArrayList<ModelFigure>>(){});
        if (modelList == null){
            modelList = new ArrayList<>();
        }
        if (shopHistory.getFlowCount() > 0 && !modelList.isEmpty()){
            bigFigure.setVisibility(View.VISIBLE);
            FigureUtil.getInstance().setFigure(modelList, bigFigure, activity);
        } else {
            bigFigure.setVisibility(View.GONE);
        }
    }
}
