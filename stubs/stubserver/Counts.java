/*
 * Part of the stand-in for the app's backend (see StubServer): counts flows and customer profiles from the visit
 * records of stubs/stubserver/data.json, instead of the real box data pipeline. A visit is [days before today,
 * "HH:mm", box mac, visitor mac, distance band 1 near / 2 middle / 3 far]; it is resolved against the server's date
 * at load time (JVM default time zone, as the app's) and counts only once its time has come. A visit counts for the
 * shop its box is bound to now. Flow counts are numbers of visits; profiles are shares (percent) of the distinct
 * visitors of the period. A box is online when it saw a visit in the last ONLINE_MINUTES minutes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Counts {
    static final int ONLINE_MINUTES = 30;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final List<String> AGES = Arrays.asList("18岁以下", "18-24岁", "25-34岁", "35-44岁", "45岁以上");
    static final List<String> CONSUME = Arrays.asList("高", "中", "低");
    static final List<String> SEXES = Arrays.asList("男", "女");
    private static byte[] startImage;
    private static final Map<Integer, byte[]> apks = new HashMap<>();

    static class Visit { long time; String box, visitor; int dist; }

    private final StubServer server;
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final JsonObject weather;

    Counts(StubServer server, JsonObject data) {
        this.server = server;
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("visits")) {
            JsonArray a = e.getAsJsonArray();
            Visit v = new Visit();
            v.time = today.minusDays(a.get(0).getAsInt()).atTime(LocalTime.parse(a.get(1).getAsString()))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            v.box = a.get(2).getAsString();
            v.visitor = a.get(3).getAsString();
            v.dist = a.get(4).getAsInt();
            visits.add(v);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("profiles").entrySet()) profiles.put(e.getKey(), e.getValue().getAsJsonObject());
        weather = data.getAsJsonObject("weather");
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDate day(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visits seen so far by the boxes now bound to the shop, in [from, to). */
    List<Visit> visits(StubServer.Shop s, long from, long to) {
        long now = System.currentTimeMillis();
        List<Visit> r = new ArrayList<>();
        for (Visit v : visits) {
            if (v.time < from || v.time >= to || v.time > now) continue;
            StubServer.Box b = server.boxByMac(v.box);
            if (b != null && s.id.equals(b.shopid)) r.add(v);
        }
        return r;
    }

    boolean online(String boxMac) {
        long now = System.currentTimeMillis();
        for (Visit v : visits) {
            if (v.box.equalsIgnoreCase(boxMac) && v.time <= now && now - v.time <= ONLINE_MINUTES * 60 * 1000L) return true;
        }
        return false;
    }

    JsonObject weather(JsonObject ok, StubServer.Shop s, String date) {
        LocalDate d = day(date);
        JsonArray list = weather.has(s.city) ? weather.getAsJsonArray(s.city) : weather.getAsJsonArray("*");
        long back = d == null ? -1 : ChronoUnit.DAYS.between(d, LocalDate.now());
        if (back < 0 || back >= list.size()) {
            ok = StubServer.reply(StubServer.str(ok, "action"), 10031, "暂无天气数据");
            ok.addProperty("report", "");
            ok.addProperty("temperature", "");
        } else {
            ok.addProperty("report", list.get((int) back).getAsJsonArray().get(0).getAsString());
            ok.addProperty("temperature", list.get((int) back).getAsJsonArray().get(1).getAsString());
        }
        ok.addProperty("shopid", s.id);
        ok.addProperty("date", date);
        return ok;
    }

    /** get_flow_shop: per requested day, visits by distance band ("1" near, "2" middle, "3" far), in total and per hour. */
    JsonObject flowShop(JsonObject ok, StubServer.Shop s, JsonArray dates) {
        JsonArray flows = new JsonArray();
        for (JsonElement e : dates) {
            String date = e.getAsString();
            LocalDate d = day(date);
            int[] total = new int[4];
            Map<Integer, int[]> hours = new TreeMap<>();
            if (d != null) {
                for (Visit v : visits(s, dayStart(d), dayStart(d.plusDays(1)))) {
                    int hour = (int) ((v.time - dayStart(d)) / 3600000L);
                    if (!hours.containsKey(hour)) hours.put(hour, new int[4]);
                    hours.get(hour)[v.dist]++;
                    total[v.dist]++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.add("totalCount", bands(0, total));
            JsonArray hc = new JsonArray();
            for (Map.Entry<Integer, int[]> h : hours.entrySet()) hc.add(bands(h.getKey(), h.getValue()));
            item.add("hourCounts", hc);
            flows.add(item);
        }
        ok.addProperty("shopid", s.id);
        ok.add("flows", flows);
        return ok;
    }

    private static JsonObject bands(int hour, int[] n) {
        JsonObject o = new JsonObject();
        o.addProperty("hour", hour);
        for (int i = 1; i <= 3; i++) o.addProperty(String.valueOf(i), n[i]);
        return o;
    }

    /** get_flows: visits per 10-minute slot of the day; time = start of the slot (epoch ms). */
    JsonObject flows(JsonObject ok, StubServer.Shop s, String date) {
        LocalDate d = day(date);
        if (d == null) return StubServer.reply(StubServer.str(ok, "action"), 999, "日期错误");
        if (dayStart(d) > System.currentTimeMillis()) return StubServer.reply(StubServer.str(ok, "action"), 10031, "暂无数据");
        Map<Long, Integer> slots = new TreeMap<>();
        long start = dayStart(d);
        for (Visit v : visits(s, start, dayStart(d.plusDays(1)))) {
            long slot = start + (v.time - start) / 600000L * 600000L;
            slots.put(slot, slots.containsKey(slot) ? slots.get(slot) + 1 : 1);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, Integer> e : slots.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("time", e.getKey());
            f.addProperty("flowCount", e.getValue());
            a.add(f);
        }
        ok.addProperty("shopid", s.id);
        ok.addProperty("date", date);
        ok.add("flows", a);
        return ok;
    }

    /** get_figure: profile of the 30 minutes up to timestamp (the app labels the slot with that half hour, FlowUtil.fillFirgure). */
    JsonObject figure(JsonObject ok, StubServer.Shop s, long timestamp) {
        if (timestamp > System.currentTimeMillis()) return StubServer.reply(StubServer.str(ok, "action"), 10031, "暂无数据");
        ok.addProperty("timestamp", timestamp);
        return figures(ok, s, visits(s, timestamp - 30 * 60 * 1000L, timestamp));
    }

    /** get_day_figure / get_week_figure / get_month_figure: date = the day, the Monday, the 1st of the month. */
    JsonObject periodFigure(JsonObject ok, StubServer.Shop s, String action, String date) {
        LocalDate d = day(date);
        if (d == null) return StubServer.reply(action, 999, "日期错误");
        LocalDate end = action.equals("get_day_figure") ? d.plusDays(1) : action.equals("get_week_figure") ? d.plusDays(7) : d.plusMonths(1);
        ok.addProperty("date", date);
        return figures(ok, s, visits(s, dayStart(d), dayStart(end)));
    }

    private JsonObject figures(JsonObject ok, StubServer.Shop s, List<Visit> vs) {
        List<JsonObject> ps = people(vs);
        JsonArray a = new JsonArray();
        if (!ps.isEmpty()) {
            a.add(figure("性别", 1, "sex", share(ps, "sex", SEXES)));
            a.add(figure("年龄", 2, "age", share(ps, "age", AGES)));
            a.add(figure("手机品牌", 4, "brand", share(ps, "brand", null)));
            a.add(figure("运营商", 1, "isp", share(ps, "isp", null)));
            a.add(figure("消费水平", 3, "consume", share(ps, "consume", CONSUME)));
            a.add(figure("来源省份", 5, "province", share(ps, "province", null)));
            a.add(figure("来源城市", 7, "city", share(ps, "city", null)));
        }
        ok.addProperty("shopid", s.id);
        ok.addProperty("flowCount", ps.size());
        ok.addProperty("totalCount", vs.size());
        ok.add("figures", a);
        return ok;
    }

    /** The profiles of the distinct visitors of the visits. */
    private List<JsonObject> people(List<Visit> vs) {
        Set<String> macs = new LinkedHashSet<>();
        for (Visit v : vs) macs.add(v.visitor);
        List<JsonObject> r = new ArrayList<>();
        for (String m : macs) if (profiles.containsKey(m)) r.add(profiles.get(m));
        return r;
    }

    private static double pct(int n, int total) {
        return total == 0 ? 0 : Math.round(n * 1000.0 / total) / 10.0;
    }

    /** name -> percent of the people having that value of key; in the given order, else most frequent first. */
    private static Map<String, Double> share(List<JsonObject> ps, String key, List<String> order) {
        Map<String, Integer> n = new HashMap<>();
        for (JsonObject p : ps) {
            String v = StubServer.str(p, key);
            n.put(v, n.containsKey(v) ? n.get(v) + 1 : 1);
        }
        List<String> names = new ArrayList<>(n.keySet());
        if (order != null) {
            names = new ArrayList<>(order);
        } else {
            Collections.sort(names, (x, y) -> n.get(y) - n.get(x) != 0 ? n.get(y) - n.get(x) : x.compareTo(y));
        }
        Map<String, Double> r = new LinkedHashMap<>();
        for (String name : names) {
            int c = n.containsKey(name) ? n.get(name) : 0;
            if (c > 0 || order == SEXES) r.put(name, pct(c, ps.size()));
        }
        return r;
    }

    private static JsonObject figure(String name, int type, String icon, Map<String, Double> shares) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("type", type);
        f.addProperty("icon", icon);
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, Double> e : shares.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("name", e.getKey());
            d.addProperty("percent", e.getValue());
            detail.add(d);
        }
        f.add("detail", detail);
        return f;
    }

    /** get_big_figure: the week before date (a Monday); figure = a JSON text, as BigUtil reads it. */
    JsonObject bigFigure(JsonObject ok, StubServer.Shop s, String date) {
        LocalDate d = day(date);
        if (d == null) return StubServer.reply(StubServer.str(ok, "action"), 999, "日期错误");
        List<JsonObject> ps = people(visits(s, dayStart(d.minusDays(7)), dayStart(d)));
        JsonObject fig = new JsonObject();
        if (!ps.isEmpty()) {
            int car = 0;
            for (JsonObject p : ps) if (p.get("car").getAsBoolean()) car++;
            fig.addProperty("有车", pct(car, ps.size()));
            // 类别 -> 标签 -> 有该标签的访客
            Map<String, Map<String, List<JsonObject>>> cats = new LinkedHashMap<>();
            for (JsonObject p : ps) {
                tag(cats, "独立标签", StubServer.str(p, "job"), p);
                for (Map.Entry<String, JsonElement> c : p.getAsJsonObject("interests").entrySet()) {
                    for (JsonElement label : c.getValue().getAsJsonArray()) tag(cats, c.getKey(), label.getAsString(), p);
                }
            }
            int men = 0;
            for (JsonObject p : ps) if ("男".equals(StubServer.str(p, "sex"))) men++;
            for (Map.Entry<String, Map<String, List<JsonObject>>> c : cats.entrySet()) {
                JsonObject cat = new JsonObject();
                for (Map.Entry<String, List<JsonObject>> l : c.getValue().entrySet()) {
                    int m = 0;
                    for (JsonObject p : l.getValue()) if ("男".equals(StubServer.str(p, "sex"))) m++;
                    JsonObject o = new JsonObject();
                    o.addProperty("0", pct(m, men));
                    o.addProperty("1", pct(l.getValue().size() - m, ps.size() - men));
                    o.addProperty("2", l.getKey());
                    cat.add(l.getKey(), o);
                }
                fig.add(c.getKey(), cat);
            }
            for (String[] k : new String[][]{{"居住地", "live"}, {"工作地", "work"}}) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, Double> e : share(ps, k[1], null).entrySet()) o.addProperty(e.getKey(), e.getValue());
                fig.add(k[0], o);
            }
        }
        ok.addProperty("count", ps.size());
        ok.addProperty("figure", fig.toString());
        return ok;
    }

    private static void tag(Map<String, Map<String, List<JsonObject>>> cats, String cat, String label, JsonObject p) {
        if (label.isEmpty()) return;
        if (!cats.containsKey(cat)) cats.put(cat, new LinkedHashMap<String, List<JsonObject>>());
        if (!cats.get(cat).containsKey(label)) cats.get(cat).put(label, new ArrayList<JsonObject>());
        cats.get(cat).get(label).add(p);
    }

    // ---------------------------------------------------------------- generated downloads
    /** A 180x320 PNG (blue to green), written by hand so that no AWT is needed. */
    static synchronized byte[] startImage() {
        if (startImage == null) {
            int w = 180, h = 320;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < w; x++) {
                    raw.write(0x21 + (0x4C - 0x21) * y / h);
                    raw.write(0x96 + (0xAF - 0x96) * y / h);
                    raw.write(0xF3 + (0x50 - 0xF3) * y / h);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
                ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
                chunk(png, "IHDR", ihdr.array());
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                    raw.writeTo(d);
                }
                chunk(png, "IDAT", z.toByteArray());
                chunk(png, "IEND", new byte[0]);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            startImage = png.toByteArray();
        }
        return startImage;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A stand-in apk (a zip) for the announced version; same bytes (and md5) for the same version. */
    static synchronized byte[] apk(int version) {
        if (!apks.containsKey(version)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("META-INF/stubserver.txt");
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write(("com.ss.yutubox versionCode=" + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            apks.put(version, out.toByteArray());
        }
        return apks.get(version);
    }
}
