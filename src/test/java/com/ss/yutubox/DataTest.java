/*
 * Drives the history, big-data and sales-entry screens from the home menu against the stub server.
 * The expected figures are computed separately from the same data.json the server reads. Each test
 * opens a screen with a menu click and next(), steps with the left and right buttons, and waits
 * for the server's answer before asserting. The helpers count visits in a days-ago window, poll a
 * TextView, query the figure endpoint directly, and collect map views along with the heat points
 * they should show.
 */
package com.ss.yutubox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ss.yutubox.activity.ActivityBigData;
import com.ss.yutubox.activity.ActivityCalendarChoice;
import com.ss.yutubox.activity.ActivityDataSubmit;
import com.ss.yutubox.activity.ActivityHisData;
import com.ss.yutubox.activity.ActivityHome;
import com.ralnetro.commonres.ui.CalendarView;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopHistoryDao;
import com.ss.yutubox.db.model.DataShopHistory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import unnamed.LocationInfo;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 历史数据(J28)、大数据(J29)、营业数据提交(J30) */
public class DataTest extends AppTest {

    /** 10001 的两个盒子在 [from, to] 天前的来访数，按 data.json 照服务器 Counts 的算法数 */
    static int visits(long from, long to) {
        try {
            // Reads the file again on every call, so the counts always match whatever the server
            // loaded.
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            int n = 0;
            for (JsonElement e : data.getAsJsonArray("visits")) {
                // Element [0] of a visit is its days-ago value and [2] is the box. from is the
                // older bound and to the newer one, so visits(7, 1) counts the last seven days and
                // leaves out today.
                long ago = e.getAsJsonArray().get(0).getAsLong();
                String box = e.getAsJsonArray().get(2).getAsString();
                // A row counts only if its box starts with the given prefix and does not end in
                // "3".
                if (ago <= from && ago >= to && box.startsWith("A0:B1:C2:00:00:0") && !box.endsWith("3")) n++;
            }
            return n;
        } catch (Exception e) {
            // Wraps a read or parse failure in an AssertionError so that callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** 等到界面上的文字成为 expected（超时则报出实际的文字） */
    static void waitText(android.app.Activity a, int id, String expected) {
        try {
            // waitFor throws an AssertionError on timeout. Catching it and asserting again reports
            // the text actually shown instead of a bare timeout.
            waitFor(() -> text(a, id).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, text(a, id));
        }
    }

    /** 店主登录，等首页拿到门店信息（checkHis 已建好每天的历史行） */
    static ActivityHome loginOwnerLoaded() {
        ActivityHome home = loginOwner();
        // Returns only after at least one history row is in the database.
        waitFor(() -> DBHelperGehuo.getDataShopHistoryDao().count() > 0);
        return home;
    }

    @Test
    public void historyByDayWeekMonth() {
        ActivityHome home = loginOwnerLoaded();
        home.findViewById(R.id.item_menu_data_history).performClick();
        ActivityHisData his = next(home, ActivityHisData.class);
        // The history screen opens on yesterday.
        LocalDate y = LocalDate.now().minusDays(1);
        waitText(his, R.id.tv_his_total_people, visits(1, 1) + "人");
        assertEquals(y.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(his, R.id.tv_his_date));
        assertEquals("多云", text(his, R.id.tv_his_weather));
        his.findViewById(R.id.btn_his_left).performClick();
        // Pressing left moves one day back, to the visits of two days ago.
        waitText(his, R.id.tv_his_total_people, visits(2, 2) + "人");

        // 周、月：每天一个点，总人数 = 服务器这些天的来访
        his.findViewById(R.id.radio_his_week).performClick();
        // The week view has one point per day from Monday through yesterday, so its size equals
        // yesterday's ISO day-of-week value. For example, if yesterday was Wednesday there are 3
        // points, checked against visits(3, 1).
        waitFor(() -> his.listUnit.size() == y.getDayOfWeek().getValue());
        assertEquals(visits(y.getDayOfWeek().getValue(), 1) + "人", text(his, R.id.tv_his_total_people));
        his.findViewById(R.id.radio_his_month).performClick();
        // The month view likewise has one point per day, from the 1st through yesterday.
        waitFor(() -> his.listUnit.size() == y.getDayOfMonth());
        assertEquals(visits(y.getDayOfMonth(), 1) + "人", text(his, R.id.tv_his_total_people));
        // 第一个月：门店创建(40 天前)之前的日子由 complementMon 补齐
        LocalDate create = LocalDate.now().minusDays(40);
        String first = create.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
        // Steps back one month at a time until the title shows the creation month, waiting each
        // time for data.
        while (!text(his, R.id.tv_his_date).equals(first)) {
            his.findViewById(R.id.btn_his_left).performClick();
            waitFor(() -> his.listUnit.size() > 0);
        }
        // The creation month is padded to its full length.
        waitFor(() -> his.listUnit.size() == create.lengthOfMonth());
        // end is the number of days from the last day of the creation month to today. For example,
        // if that day was 12 days ago, visits(40, 12) counts from creation to the end of the
        // month.
        long end = ChronoUnit.DAYS.between(create.withDayOfMonth(create.lengthOfMonth()), LocalDate.now());
        assertEquals(visits(40, end) + "人", text(his, R.id.tv_his_total_people));

        // 再次打开：服务器停了，缓存在 DATA_SHOP_HISTORY 的人数、画像、天气照样显示
        his.finish();
        int port = server.port();
        // The port is saved before stopping, so the server can come back on the same port. While
        // it is stopped, every value shown must come from the local cache.
        server.stop();
        try {
            home.findViewById(R.id.item_menu_data_history).performClick();
            ActivityHisData again = next(home, ActivityHisData.class);
            waitText(again, R.id.tv_his_total_people, visits(1, 1) + "人");
            assertEquals("多云", text(again, R.id.tv_his_weather));
            assertEquals(View.VISIBLE, again.findViewById(R.id.layout_data_category).getVisibility());
            again.findViewById(R.id.radio_his_month).performClick();
            waitFor(() -> again.listUnit.size() == y.getDayOfMonth());
            assertEquals(visits(y.getDayOfMonth(), 1) + "人", text(again, R.id.tv_his_total_people));
        } finally {
            // The server is restarted in finally so that later tests still have it even if an
            // assertion above fails.
            server = StubServer.start(port);
        }
    }

    @Test
    public void enterDaySales() {
        ActivityHome home = loginOwnerLoaded();
        home.findViewById(R.id.item_menu_data_submit).performClick();
        ActivityDataSubmit submit = next(home, ActivityDataSubmit.class);
        submit.findViewById(R.id.btn_sales_submit).performClick();
        // Submitting with empty fields only shows a toast.
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());

        // 在日历上点昨天
        submit.findViewById(R.id.btn_sales_date).performClick();
        // The request intent is kept so that receiveResult can match the calendar's result to it.
        Intent pick = shadowOf(submit).peekNextStartedActivity();
        ActivityCalendarChoice calendar = next(submit, ActivityCalendarChoice.class);
        LocalDate y = LocalDate.now().minusDays(1);
        // If yesterday falls in the previous month, the calendar is first moved back one month.
        if (y.getMonthValue() != LocalDate.now().getMonthValue()) {
            calendar.findViewById(R.id.btn_his_left).performClick();
        }
        CalendarView view = calendar.findViewById(R.id.calendar);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // index is the ISO weekday of the 1st (Monday = 1 … Sunday = 7) plus the day minus 1. For
        // example, a 1st on Wednesday with day 5 gives 7.
        int index = y.withDayOfMonth(1).getDayOfWeek().getValue() + y.getDayOfMonth() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (index % 7 + 0.5f) * view.getWidth() / 7, (index / 7 + 1.5f) * view.getHeight() / 7, 0));
        assertTrue(calendar.isFinishing());
        // Robolectric does not pass results between activities on its own, so the calendar's
        // result intent is delivered here by hand.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        String day = y.format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(day, text(submit, R.id.tv_sales_date));

        ((EditText) submit.findViewById(R.id.et_sales_person)).setText("12");
        ((EditText) submit.findViewById(R.id.et_sales_gold)).setText("3456");
        submit.findViewById(R.id.btn_sales_submit).performClick();
        waitFor(submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        DataShopHistory row = DBHelperGehuo.getDataShopHistoryDao().queryBuilder()
                .where(DataShopHistoryDao.Properties.DateStr.eq(day)).unique();
        assertEquals(3456, row.getGold());
        assertEquals(12, row.getPerson());

        // 历史数据那天的营收、客单（get_gold 从服务器取回）
        home.findViewById(R.id.item_menu_data_history).performClick();
        ActivityHisData his = next(home, ActivityHisData.class);
        // The history screen should show the submitted gold for yesterday, fetched back through
        // get_gold.
        waitText(his, R.id.tv_his_total_gold, "3456元");
        assertEquals("12单", text(his, R.id.tv_his_total_num));
    }

    /** 直接问替代服务器的画像接口 */
    static JsonObject ask(String action, String date) {
        // Sends the current session and the tag for shop 10001, so the reply is what the screen
        // itself would receive.
        return request("/gf/figure", UserPrefs.getSession(), "action", action, "tag", "shopId#10001", "date", date);
    }

    static void maps(View v, List<MapView> out) {
        if (v instanceof MapView) out.add((MapView) v);
        // Walks the view tree depth-first and collects map views in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) maps(((ViewGroup) v).getChildAt(i), out);
    }

    /** 热力图的点：每个城市按百分比重复 */
    static List<String> points(JsonObject cities) {
        List<String> r = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : cities.entrySet()) {
            LocationInfo l = LocationInfo.fromName(e.getKey());
            // A city contributes one point per started percent: 2.5 gives 3 points, and 3.0 gives
            // 3.
            for (int i = 0; i < e.getValue().getAsDouble(); i++) r.add(l.lat + "," + l.lng);
        }
        // Sorted, so the comparison does not depend on map iteration order or on the heat map's
        // point order.
        Collections.sort(r);
        return r;
    }

    @Test
    public void bigDataWeeks() {
        ActivityHome home = loginOwnerLoaded();
        home.findViewById(R.id.item_menu_data_big).performClick();
        ActivityBigData big = next(home, ActivityBigData.class);
        // Monday of the current week. The screen shows the previous full week, while the request
        // uses this Monday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        assertEquals(monday.minusDays(7).format(f) + "-" + monday.minusDays(1).format(f), text(big, R.id.tv_his_date));
        JsonObject answer = ask("get_big_figure", monday.format(f));
        waitText(big, R.id.tv_his_total_people, answer.get("count").getAsString());
        // 居住地、工作地两张热力图
        JsonObject figure = JsonParser.parseString(answer.get("figure").getAsString()).getAsJsonObject();
        List<MapView> maps = new ArrayList<>();
        maps(big.findViewById(R.id.layout_data_category), maps);
        // Two map views are expected, residence first and then work, in the same order as the
        // names below.
        assertEquals(2, maps.size());
        // The heat maps are set asynchronously, so the test waits until both exist.
        waitFor(() -> maps.get(0).getMap().getHeatMap() != null && maps.get(1).getMap().getHeatMap() != null);
        String[] names = {"居住地", "工作地"};
        for (int i = 0; i < 2; i++) {
            List<String> shown = new ArrayList<>();
            // Uses the same "lat,lng" string form as points() so that the lists can be compared.
            for (LatLng p : maps.get(i).getMap().getHeatMap().getData()) shown.add(p.latitude + "," + p.longitude);
            Collections.sort(shown);
            assertEquals(points(figure.getAsJsonObject(names[i])), shown);
        }

        // 右边没有下一周；往左直到门店创建(40 天前)那周
        click(big, R.id.btn_his_right);
        assertEquals(big.getString(R.string.toast_no_more_right), ShadowToast.getTextOfLatestToast());
        click(big, R.id.btn_his_left);
        waitText(big, R.id.tv_his_total_people, ask("get_big_figure", monday.minusDays(7).format(f)).get("count").getAsString());
        // Counts whole weeks from the creation day to this Monday. If the creation day is 38 days
        // before this Monday, 38 / 7 = 5.
        long weeks = ChronoUnit.DAYS.between(LocalDate.now().minusDays(40), monday) / 7;
        for (int k = 2; k <= weeks; k++) {  // 每周都等服务器答完（测试结束时不留未答的请求）
            click(big, R.id.btn_his_left);
            waitText(big, R.id.tv_his_total_people, ask("get_big_figure", monday.minusDays(7 * k).format(f)).get("count").getAsString());
        }
        // After weeks steps to the left, the range runs from 7·weeks+7 to 7·weeks+1 days before
        // this Monday, which is the week that contains the creation day.
        String last = monday.minusDays(7 * weeks + 7).format(f) + "-" + monday.minusDays(7 * weeks + 1).format(f);
        assertEquals(last, text(big, R.id.tv_his_date));
        click(big, R.id.btn_his_left);
        // One more step left only shows a toast and leaves the range unchanged.
        assertEquals(big.getString(R.string.toast_no_more_left), ShadowToast.getTextOfLatestToast());
        assertEquals(last, text(big, R.id.tv_his_date));
        idle(); // 防抖的“再次可点”在主线程上，不跑完会留到下一个测试（ButterKnife 的开关是静态的）
    }
}
