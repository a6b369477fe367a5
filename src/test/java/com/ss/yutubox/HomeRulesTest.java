/*
 * Tests two rules the home screen relies on, with the clock pinned the same way as in HomeTest.
 * The first is AppUtils.isOutDate, fed ShopInfo objects built by hand, together with its toasts.
 * The second is which half-hour's profile a 10-minute chart slot shows, checked with HomeTest's
 * data.json readers and its chart drag.
 */
package com.ss.yutubox;

import android.view.View;
import android.view.ViewGroup;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.db.model.DataShopFlow;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.ui.ChartLineView;
import com.ss.yutubox.utils.AppUtils;
import com.ss.yutubox.utils.FlowUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 首页所依的规则：门店服务期、时段画像所取的半小时（共用 HomeTest 的助手） */
public class HomeRulesTest extends AppTest {

    @BeforeClass
    public static void pinClock() {
        // Runs once before the class's tests, so day() and the slot checks use the pinned time.
        HomeTest.pinClock();
    }

    static String day(int fromToday) {
        // Gives a day relative to today as yyyyMMdd. For example, day(-1) is yesterday.
        return LocalDate.now().plusDays(fromToday).toString().replace("-", "");
    }

    static boolean outDate(String start, String end) {
        ShopInfo shop = new ShopInfo();
        shop.setStart(start);
        shop.setEnd(end);
        boolean out = AppUtils.isOutDate(shop);
        // Runs the main looper so that any toast posted by the check is shown before the caller
        // inspects it.
        idle();
        return out;
    }

    /** 没有开始日期 → 未开通；今天在 [start, end] 之内才有效（end 当天整天有效），否则已过期 */
    @Test
    public void servicePeriod() {
        assertTrue(outDate(null, null));
        assertEquals("该店铺未开通服务", ShadowToast.getTextOfLatestToast());
        assertTrue(outDate(day(1), day(30)));
        assertEquals("该店铺服务已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(outDate(day(-30), day(-1)));
        assertEquals("该店铺服务已过期", ShadowToast.getTextOfLatestToast());
        // Each of the three out-of-service cases showed exactly one toast.
        assertEquals(3, ShadowToast.shownToastCount());

        assertFalse(outDate(day(-30), day(0)));
        // An end date of today still counts as in service, even when it equals the start date.
        assertFalse(outDate(day(0), day(0)));
        ShopInfo shop = new ShopInfo();
        shop.setStart(day(-30));
        shop.setEnd(day(-1));
        assertTrue(AppUtils.isOutDate(shop, false)); // 首页启动时的检查不提示
        idle();
        // The count is still 3, so the non-prompting check showed no toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    /** 整点/半点时段及其后两个 10 分钟时段显示的是这个整点/半点之前半小时的画像 */
    @Test
    public void slotShowsProfileOfItsHalfHour() throws Exception {
        ActivityHome home = loginOwner();
        waitFor(HomeTest::loaded);
        List<DataShopFlow> today = FlowUtil.getInstance().shopFlowsToday;
        // (size-1)/3*3 is the last slot at a whole or half hour. For example, 137 slots give index
        // 135.
        HomeTest.waitForFigure(today.get((today.size() - 1) / 3 * 3));
        String[] visit = null; // 今日第一个落在半小时前 10 分钟内的到访
        for (String[] v : HomeTest.visits(0)) {
            // slotIndex % 3 == 0 means the visit's minute is :00–:09 or :30–:39. Only the first
            // such visit of the day is kept.
            if (visit == null && HomeTest.slotIndex(v[0]) % 3 == 0) visit = v;
        }
        String brand = HomeTest.data().getAsJsonObject("profiles").getAsJsonObject(visit[1]).get("brand").getAsString();
        int half = HomeTest.slotIndex(visit[0]);
        ChartLineView chart = (ChartLineView) home.findViewById(R.id.line_chart_view);
        View category = home.findViewById(R.id.layout_data_category);
        // Of the seven slots from half to half+6, only half+3 through half+5 are expected to show
        // the visitor's brand. These are the next whole or half hour and the two slots after it.
        for (int slot = half; slot <= half + 6; slot++) {
            HomeTest.drag(chart, slot);
            HomeTest.waitForFigure(today.get(slot));
            idle();
            List<String> texts = new ArrayList<>();
            // Child 1 of the category layout holds the profile modules.
            HomeTest.texts(((ViewGroup) category).getChildAt(1), texts);
            boolean shown = category.getVisibility() == View.VISIBLE && texts.contains(brand);
            assertEquals(today.get(slot).getTime(), slot >= half + 3 && slot <= half + 5, shown);
        }
    }
}
