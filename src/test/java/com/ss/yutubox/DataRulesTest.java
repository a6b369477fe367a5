/*
 * Checks the date rules behind history rows and big-data weeks, then one server round trip for
 * each. The days helper builds history rows in memory through FlowUtil.newHisData, so the week,
 * month and padding checks never touch the database. Only the gold lookup and the big-data part go
 * through the stub server and the DAOs. The second test depends on its order: it downloads a week,
 * recomputes the same week to find the cached row, and only then breaks the session.
 */
package com.ss.yutubox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.DataBig;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.model.ModelFigure;
import com.ss.yutubox.model.ModelHourCount;
import com.ss.yutubox.utils.BigUtil;
import com.ss.yutubox.utils.FlowUtil;
import com.ss.yutubox.utils.HisUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtil;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 历史数据的周/月划分与补齐、大数据的周与回复解析、缓存行按键找回 */
public class DataRulesTest extends AppTest {
    /**
     * Formats a date as yyyyMMdd, the form used in row keys and in date strings.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    static long at(LocalDate d, int hour) {
        // Converts a day and a whole hour to epoch milliseconds in the JVM's default zone. With
        // hour 0 the result is that day's local midnight.
        return d.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** 从 first 起连续 n 天的历史行（同 checkHis 的建法，不入库） */
    static List<DataShopHistory> days(LocalDate first, int n) {
        List<DataShopHistory> r = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each row uses shop 10001, a null second argument, a fresh Calendar and the midnight
            // of first+i. With n=8 from a Monday this gives that Monday through the next Monday.
            r.add(FlowUtil.getInstance().newHisData("10001", null, Calendar.getInstance(), at(first.plusDays(i), 0)));
        }
        return r;
    }

    @Test
    public void weeksMonthsAndComplement() {
        // 周一到周日为一周（周日算上一周），月按 yyyy年MM月
        LocalDate monday = LocalDate.of(2026, 11, 2);
        // Indexes 0–6 fall in one week and index 7 is the following Monday, which is what the next
        // two assertions compare.
        List<DataShopHistory> week = days(monday, 8);
        assertEquals(week.get(0).getWeekIndex(), week.get(6).getWeekIndex());
        assertNotEquals(week.get(6).getWeekIndex(), week.get(7).getWeekIndex());
        assertEquals("2026年11月", week.get(0).getMonthStr());
        assertEquals("20261102", week.get(0).getDateStr());
        // 年底的几天已是新一年的第1周
        List<DataShopHistory> newYear = days(LocalDate.of(2025, 12, 22), 14);
        // Fourteen days starting in the last full week of the year. The first seven share one
        // index, and the second seven, which cross the year boundary, are expected to be labelled
        // week 1 of the new year.
        assertEquals(newYear.get(0).getWeekIndex(), newYear.get(6).getWeekIndex());
        assertEquals("2026年第1周", newYear.get(7).getWeekIndex());
        assertEquals(newYear.get(7).getWeekIndex(), newYear.get(13).getWeekIndex());

        // 门店创建于周六：那一周往前补到周一，补的日子人数为 0
        LocalDate saturday = monday.plusDays(5);
        // The creation time must be set before complementWeek, because the test expects padding
        // only in the week the shop was created. Here that is the Saturday, five days after
        // monday.
        UserPrefs.setCreateTime(at(saturday, 0));
        List<DataShopHistory> first = days(saturday, 2);
        HisUtil.complementWeek(first);
        // Saturday and Sunday grow to seven rows starting at the Monday, so five padded rows are
        // added in front.
        assertEquals(7, first.size());
        assertEquals("20261102", first.get(0).getDateStr());
        // A padded row carries a JSON ModelHourCount in totalCount. A near+middle+far sum of zero
        // shows that no visitors were invented.
        ModelHourCount zero = JsonUtil.fromJson(first.get(0).getTotalCount(), ModelHourCount.class);
        assertEquals(0, zero.getNear() + zero.getMiddle() + zero.getFar());
        // 不是门店的第一周：不补
        List<DataShopHistory> later = days(monday.plusDays(9), 2);
        // These rows start on the Wednesday of the following week, outside the creation week, so
        // the list keeps its two rows.
        HisUtil.complementWeek(later);
        assertEquals(2, later.size());

        // 第一个月往前补到 1 号；其它月不补
        List<DataShopHistory> month = days(saturday, 3);
        HisUtil.complementMon(month);
        // Saturday, Sunday and Monday gain the 1st through the 6th of the month: 6 + 3 = 9 rows.
        assertEquals(9, month.size());
        assertEquals("20261101", month.get(0).getDateStr());
        List<DataShopHistory> other = days(saturday.plusDays(1), 3);
        HisUtil.complementMon(other);
        // A list that starts one day after the creation day is expected to stay unpadded.
        assertEquals(3, other.size());
        // The first argument of makeKeySum is part of the key, so the same date under types 1 and
        // 2 must give different keys.
        assertNotEquals(HisUtil.makeKeySum(1, "20261102"), HisUtil.makeKeySum(2, "20261102"));

        // 取营业额：补的日子没有主键，库里的日子照样存下
        loginOwner();
        // Only the two real rows are stored. The five padded rows stay out of the database because
        // they have no key.
        DBHelperGehuo.getDataShopHistoryDao().insertOrReplaceInTx(first.subList(5, 7));
        // Puts gold 300 and person 12 on the stub server for the last row's date, which getGold
        // then fetches.
        api(UserPrefs.getSession(), "action", "put_gold", "shopid", "10001", "date", "20261108", "gold", "300", "person", "12");
        // single() blocks until the Observable completes, so the gold is written before the load
        // below.
        HisUtil.getGold(null, first.get(0), first).toBlocking().single();
        DBHelperGehuo.getDataShopHistoryDao().detach(first.get(6));   // 从库里读，不是内存里的这一行
        // Loads the row by its shopid_timestamp key.
        assertEquals(300, DBHelperGehuo.getDataShopHistoryDao().load(first.get(6).getShopid_timestamp()).getGold());
    }

    @Test
    public void bigWeekReplyAndCache() {
        // Waits until history rows exist, so the shop and session are ready for the big-data
        // calls.
        DataTest.loginOwnerLoaded();
        // 周四所在的周：显示上周一到周日，向服务器要的是本周一
        LocalDate thursday = LocalDate.now().minusDays(14).with(java.time.DayOfWeek.THURSDAY);
        LocalDate monday = thursday.minusDays(3);
        // The input is Thursday at 15:00. The assertions expect the previous Monday–Sunday as the
        // key and display range, this Monday as the download date, and this Monday at the same
        // hour as the timestamp.
        DataBig week = BigUtil.complementWeek(at(thursday, 15));
        assertEquals("10001_" + monday.minusDays(7).format(DAY), week.getShopid_key());
        assertEquals(monday.minusDays(7).format(DAY) + "-" + monday.minusDays(1).format(DAY), week.getDateStrDisplay());
        assertEquals(monday.format(DAY), week.getDateStrDown());
        assertEquals(at(monday, 15), week.getTimestamp());

        // 回复解析成画像模块，存进 DATA_BIG
        JsonObject answer = DataTest.ask("get_big_figure", monday.format(DAY));
        // The "figure" field is itself a JSON string, so it is parsed a second time.
        JsonObject figure = JsonParser.parseString(answer.get("figure").getAsString()).getAsJsonObject();
        // first() blocks until downBig emits its first DataBig.
        DataBig got = BigUtil.downBig(week.getShopid_key(), week.getDateStrDown()).toBlocking().first();
        assertEquals(answer.get("count").getAsInt(), got.getFlowCount());
        // Indexes the parsed modules by name for the lookups below.
        Map<String, ModelFigure> modules = new HashMap<>();
        for (ModelFigure m : JsonUtil.fromJson(got.getFigure(), new TypeToken<ArrayList<ModelFigure>>() {
        })) {
            modules.put(m.getName(), m);
        }
        double car = figure.get("有车").getAsDouble();
        // The car value becomes the first detail of the "是否有车" module. The second detail is
        // expected to be its complement to 100, within 0.001.
        assertEquals(car, modules.get("是否有车").getDetail().get(0).getPercent(), 0.001);
        assertEquals(100 - car, modules.get("是否有车").getDetail().get(1).getPercent(), 0.001);
        int categories = 0;
        // Every object-valued category in the reply must appear as one module with one detail per
        // key. "独立标签" is looked up under "从事职业". Names ending in "地" are expected to have type 12
        // and all others type 11.
        for (Map.Entry<String, JsonElement> c : figure.entrySet()) {
            if (c.getValue().isJsonObject()) {
                categories++;
                ModelFigure m = modules.get(c.getKey().equals("独立标签") ? "从事职业" : c.getKey());
                assertEquals(c.getKey(), c.getValue().getAsJsonObject().size(), m.getDetail().size());
                assertEquals(c.getKey().endsWith("地") ? 12 : 11, m.getType());
            }
        }
        // The +1 is the car module, which comes from a number rather than an object.
        assertEquals(categories + 1, modules.size());

        // 再算同一周：找回缓存的行（已有数据，不再下载）
        DataBig again = BigUtil.complementWeek(at(monday, 9));
        assertTrue(again.getExist());
        assertEquals(got.getFigure(), again.getFigure());
        // The cache key is the previous week's Monday, the same key complementWeek produced above.
        assertEquals(again, DBHelperGehuo.getDataBigDao().load("10001_" + monday.minusDays(7).format(DAY)));

        // 会话失效(306)：提示并退出登录状态
        UserPrefs.setSession("gone");
        // The blocking call rethrows the failure as a RuntimeException. The AssertionError is an
        // Error, not a RuntimeException, so it escapes the catch and fails the test if nothing is
        // thrown.
        try {
            BigUtil.downBig(week.getShopid_key(), week.getDateStrDown()).toBlocking().first();
            throw new AssertionError("expected a failure");
        } catch (RuntimeException expected) {
        }
        // Runs the queued main-looper work, where the logout and the toast happen, before they are
        // checked.
        idle();
        assertFalse(UserPrefs.isLogin());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
