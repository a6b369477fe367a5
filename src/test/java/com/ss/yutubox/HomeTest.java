/*
 * Tests the home screen against the stub server with the clock pinned at 22:45. It covers today's
 * and yesterday's 10-minute flow, slot profiles, weather, and a shop whose service has expired.
 * Expected values come straight from data.json through data() and visits() and are compared with
 * FlowUtil's shopFlowsToday and shopFlowsYes lists. Chart taps go through drag, which reads two
 * private ChartLineView fields by reflection to turn a slot index into an x coordinate.
 * waitForFigure then polls the database row until its figure has been fetched.
 */
package com.ss.yutubox;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListShop;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopFlowDao;
import com.ss.yutubox.db.model.DataShopFlow;
import com.ss.yutubox.ui.ChartLineView;
import com.ss.yutubox.utils.FlowUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 首页：今日/昨日客流 (J9)、时段顾客画像 (J10)、天气 (J11)、服务过期的门店 */
public class HomeTest extends AppTest {
    /** 把本地时间定在 22:45 前后：当天 data.json 的到访都已发生 */
    @BeforeClass
    public static void pinClock() {
        pinClock(22, 45);
    }

    static JsonObject data() {
        // try-with-resources closes the reader even if parsing fails.
        try (FileReader r = new FileReader("stubs/stubserver/data.json")) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** data.json 中门店 10001 的盒子在某天（0 今天、1 昨天）已发生的到访 [HH:mm, 访客mac]，按时间 */
    static List<String[]> visits(int daysAgo) {
        JsonObject data = data();
        List<String> boxes = new ArrayList<>();
        // Takes the boxes of the first entry in "shops".
        for (JsonElement b : data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("boxes")) {
            boxes.add(b.getAsJsonObject().get("mac").getAsString());
        }
        List<String[]> r = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("visits")) {
            JsonArray v = e.getAsJsonArray();
            String time = v.get(1).getAsString();
            // A visit is kept if it is on the given day and from one of those boxes. For today, it
            // must also not be later than the pinned clock.
            if (v.get(0).getAsInt() == daysAgo && boxes.contains(v.get(2).getAsString())
                    && (daysAgo > 0 || !LocalTime.parse(time).isAfter(LocalTime.now()))) {
                // Element [3] is the visitor mac, used as the key into "profiles".
                r.add(new String[]{time, v.get(3).getAsString()});
            }
        }
        return r;
    }

    /** 图上每个 10 分钟时段的人数 = 该时段的到访数 */
    static void assertCounts(List<String[]> visits, List<DataShopFlow> chart) {
        Map<String, Integer> slots = new HashMap<>();
        // Rounds "HH:mm" down to its 10-minute slot: "14:37" becomes "14:30".
        for (String[] v : visits) slots.merge(v[0].substring(0, 4) + "0", 1, Integer::sum);
        for (DataShopFlow f : chart) {
            Integer n = slots.get(f.getTime());
            // A slot with no visits must show 0. The date and time label the failure.
            assertEquals(f.getDate() + " " + f.getTime(), n == null ? 0 : n, f.getFlowCount());
        }
    }
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean loaded() {
        FlowUtil f = FlowUtil.getInstance();
        // 144 = 24 × 6 ten-minute slots, so yesterday is complete and today has at least one slot.
        return f.shopFlowsYes.size() == 144 && !f.shopFlowsToday.isEmpty();
    }

    /** 今日正在选中（或将要选中）的时段在库里已取过画像 */
    static void waitForFigure(DataShopFlow slot) {
        // Polls because the figure is fetched asynchronously after the slot is selected.
        waitFor(() -> DBHelperGehuo.getDataShopFlowDao().load(slot.getShopid_timeInterval()).getExistFigure());
    }

    /** 在折线图上按下、拖到今日第 index 个时段、抬起（用户的点选） */
    static void drag(ChartLineView chart, int index) throws Exception {
        // widSpacing is read as the pixel gap between slots and touchPosition as the selected
        // index.
        Field spacing = ChartLineView.class.getDeclaredField("widSpacing"), at = ChartLineView.class.getDeclaredField("touchPosition");
        spacing.setAccessible(true);
        at.setAccessible(true);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves by the index difference times the spacing from x = 100. For example, going from
        // 135 to 138 with a spacing of 20 gives x = 160.
        float x = 100 + (index - at.getInt(chart)) * spacing.getFloat(chart);
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 50, 0));
    }

    static int slotIndex(String hhmm) {
        // hour × 6 plus the tens digit of the minute: "14:37" gives 84 + 3 = 87.
        return Integer.parseInt(hhmm.substring(0, 2)) * 6 + Integer.parseInt(hhmm.substring(3, 4));
    }

    @Test
    public void homeShowsTodayAndYesterdayFlowAndRefreshes() throws Exception {
        ActivityHome home = loginOwner();
        waitFor(HomeTest::loaded);
        FlowUtil flow = FlowUtil.getInstance();
        List<DataShopFlow> today = flow.shopFlowsToday;
        // The last slot of today is the current time rounded down to 10 minutes.
        String now = LocalTime.now().toString().substring(0, 4) + "0";
        assertEquals(now, today.get(today.size() - 1).getTime());
        assertEquals(LocalDate.now().minusDays(1).toString().replace("-", ""), flow.shopFlowsYes.get(0).getDate());
        // Yesterday's last slot, at index 143.
        assertEquals("23:50", flow.shopFlowsYes.get(143).getTime());
        assertCounts(visits(0), today);
        assertCounts(visits(1), flow.shopFlowsYes);
        // 选中最后一个整点/半点时段，显示其人数
        DataShopFlow selected = today.get((today.size() - 1) / 3 * 3);
        View v = home.getWindow().getDecorView();
        assertEquals(selected.getTime(), text(v, R.id.tv_home_time));
        assertEquals(String.valueOf(selected.getFlowCount()), text(v, R.id.tv_home_person));

        // 60 秒循环：距上次取数超过 3 分钟时重新取今日客流（库里今日的时段标为未取，人数清零）
        for (DataShopFlow f : today) {
            // The rows are marked not fetched and their counts zeroed, so only a real refetch can
            // make them match data.json again.
            f.setExist(false);
            f.setFlowCount(0);
        }
        DBHelperGehuo.getDataShopFlowDao().updateInTx(today);
        Field f = FlowUtil.class.getDeclaredField("mapShopTimeGetFlow");
        f.setAccessible(true);
        ((Map<String, Long>) f.get(flow)).put("10001", System.currentTimeMillis() - 4 * 60 * 1000L);
        // The in-memory list is emptied so that waitFor can only pass once it is refilled.
        today.clear();
        // Advances the main looper by 180 s, so the 60-second loop runs at least once.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        waitFor(() -> !today.isEmpty());
        assertCounts(visits(0), today);
        assertTrue(today.stream().allMatch(DataShopFlow::getExist));
    }

    @Test
    public void tapOnChartShowsProfileOfSlot() throws Exception {
        ActivityHome home = loginOwner();
        waitFor(HomeTest::loaded);
        List<DataShopFlow> today = FlowUtil.getInstance().shopFlowsToday;
        waitForFigure(today.get((today.size() - 1) / 3 * 3));
        View category = home.findViewById(R.id.layout_data_category);
        assertEquals(View.GONE, category.getVisibility()); // 当前半小时没有到访

        // 点选最近一次到访所在半小时之后的整点/半点时段：显示该半小时（到访所在）的画像
        List<String[]> visits = visits(0);
        String[] visit = visits.get(visits.size() - 1);
        // The start slot of the visit's half hour. For example, slot 88 gives 87.
        int half = slotIndex(visit[0]) / 3 * 3;
        // half+3 is the next whole or half hour slot, whose profile covers that half hour.
        DataShopFlow slot = today.get(half + 3);
        drag((ChartLineView) home.findViewById(R.id.line_chart_view), half + 3);
        waitForFigure(slot);
        idle();
        View v = home.getWindow().getDecorView();
        assertEquals(slot.getTime(), text(v, R.id.tv_home_time));
        assertEquals(today.get(half).getTime() + "-" + slot.getTime(), text(v, R.id.tv_data_time));
        assertEquals(View.VISIBLE, category.getVisibility());
        ViewGroup modules = (ViewGroup) ((ViewGroup) category).getChildAt(1);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) kinds.add(modules.getChildAt(i).getTag().getClass().getSimpleName());
        // The modules are expected in this fixed order, identified by the class of each view's
        // tag.
        assertEquals(Arrays.asList("ModuleType1", "ModuleType2", "ModuleType4", "ModuleTypeIsp", "ModuleType3", "ModuleType2", "ModuleType2"), kinds);
        List<String> texts = new ArrayList<>();
        texts(modules, texts);
        JsonObject who = data().getAsJsonObject("profiles").getAsJsonObject(visit[1]);
        // Each of these profile values of the visitor must appear among the module texts.
        for (String key : new String[]{"age", "brand", "isp", "consume", "province", "city"}) {
            assertTrue(key + " " + texts, texts.contains(who.get(key).getAsString()));
        }
        assertTrue(texts.containsAll(Arrays.asList("性别", "年龄", "手机品牌", "运营商", "消费水平", "来源省份", "来源城市")));

        // 拖过今日最后一个时段再拖回一格：选中前一个时段
        drag((ChartLineView) home.findViewById(R.id.line_chart_view), today.size() + 10);
        drag((ChartLineView) home.findViewById(R.id.line_chart_view), today.size() - 2);
        assertEquals(today.get(today.size() - 2).getTime(), text(v, R.id.tv_home_time));
    }

    @Test
    public void weatherOfToday() {
        ActivityHome home = loginOwner();
        // The first entry of the city's weather: [0] is the weather text and [1] the temperature.
        JsonArray w = data().getAsJsonObject("weather").getAsJsonArray("广州市").get(0).getAsJsonArray();
        View v = home.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_home_weather).length() > 0);
        assertEquals(w.get(0).getAsString(), text(v, R.id.tv_home_weather));
        assertEquals(w.get(1).getAsString(), text(v, R.id.tv_home_temp));
    }

    /** 切换到服务已过期的老街店：提示过期，不显示数据，也不取它的客流 */
    @Test
    public void shopOutOfServiceShowsNoData() {
        ActivityHome home = loginOwner();
        waitFor(HomeTest::loaded);
        home.findViewById(R.id.item_menu_switch_shop).performClick();
        ActivityListShop list = next(home, ActivityListShop.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        idle();
        // Clicks the list row whose texts include "老街店".
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(rv.getChildAt(i), texts);
            if (texts.contains("老街店")) rv.getChildAt(i).performClick();
        }
        waitFor(() -> "该店铺服务已过期".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals("10002", UserPrefs.getShopId());
        assertEquals(View.GONE, home.findViewById(R.id.layout_home_data).getVisibility());
        // No flow rows were stored for shop 10002, so its flow was never fetched.
        assertEquals(0, DBHelperGehuo.getDataShopFlowDao().queryBuilder().where(DataShopFlowDao.Properties.Shopid.eq("10002")).count());
    }
}
