/*
 * Stand-in for the app's backend, which cannot be had: the main API (POST /gf/s/gds, base http://api.example:10815/gf/),
 * the per-shop figure API (POST /gf/figure, given to the app as shop_info's url_figure), the feedback service
 * (GET /feedback/typelist, POST /feedback/store), the crash-log upload (POST /errorlog/upload), the download server
 * (GET /files/<name>: start image, ad page, apk) and Baidu's reverse geocoder (GET /geocoder/v2/?location=lat,lng).
 * Everything is kept in memory while it runs; it starts from stubs/stubserver/data.json (relative to the working
 * directory = project root). There is no SMS gateway: the code it would send is printed to System.out (see lastCode).
 * Answers follow the app's convention {action, result, error, ...}: result 0 = success, else an error code the app
 * handles (306 lost session, 301 user exists, 302/303 bad/expired SMS code, 304 no such user, 305 wrong password,
 * 312 no permission, 313 no such shop, 201 box not bound, 202 bad box mac, 321 already bound, 999 other) with a
 * short Chinese text. Flows and profiles are counted from the visits in data.json (see Counts).
 * Run: java -cp target/classes:$(cat cp.txt) stubserver.StubServer 18080
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {
    static final String DATA_FILE = "stubs/stubserver/data.json";
    static final String SERVICE_DATE = "yyyyMMdd"; // 门店服务期 start/end 的格式 (= DateUtil.parseDate)
    static final long CODE_TTL = 10 * 60 * 1000L;   // 短信验证码有效期

    static class User { String phone, password; boolean push = true; }
    static class Code { String code; long time; }
    static class Shop {
        String id, name, province, city, area, address, brandid, channelid, brand, channel, start, end, pass, lat, lng;
        long create;
        Map<String, Integer> members = new LinkedHashMap<>(); // phone -> 1 店主 / 2 管理员 / 0 店员
    }
    static class Box { String hwid, mac, shopid, position, version; List<String> white = new ArrayList<>(); }

    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();          // phone#type -> code
    final Map<String, String> lastCodes = new HashMap<>();    // phone -> last code sent
    final Map<String, String> sessions = new HashMap<>();     // session -> phone
    final Map<String, Shop> shops = new TreeMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();     // hwid -> box
    final Map<String, JsonObject> gold = new HashMap<>();     // shopid#yyyyMMdd -> {date, gold, person}
    final List<JsonObject> networks = new ArrayList<>();      // send_network requests
    final List<String> feedbacks = new ArrayList<>(), errorLogs = new ArrayList<>();
    final Map<String, String> brands = new HashMap<>();
    final JsonArray places;
    final Counts counts;
    private int version = 1;
    private boolean force;
    private int nextShopId = 10001;

    StubServer(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = new User();
            u.phone = str(e.getAsJsonObject(), "phone");
            u.password = str(e.getAsJsonObject(), "password");
            users.put(u.phone, u);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("brands").entrySet()) brands.put(e.getKey(), e.getValue().getAsString());
        places = data.getAsJsonArray("places");
        for (JsonElement e : data.getAsJsonArray("shops")) {
            JsonObject o = e.getAsJsonObject();
            Shop s = new Shop();
            s.id = str(o, "shopid"); s.name = str(o, "shop"); s.province = str(o, "province"); s.city = str(o, "city");
            s.area = str(o, "area"); s.address = str(o, "address"); s.brandid = str(o, "brandid"); s.channelid = str(o, "channelid");
            s.brand = brands.get(s.brandid); s.channel = str(o, "channel"); s.start = str(o, "start"); s.end = str(o, "end");
            s.pass = str(o, "pass"); s.lat = str(o, "latitude"); s.lng = str(o, "longitude");
            s.create = Counts.dayStart(LocalDate.now().minusDays(o.get("createDaysAgo").getAsInt()));
            for (Map.Entry<String, JsonElement> m : o.getAsJsonObject("members").entrySet()) s.members.put(m.getKey(), m.getValue().getAsInt());
            for (JsonElement b : o.getAsJsonArray("boxes")) {
                JsonObject bo = b.getAsJsonObject();
                Box x = newBox(str(bo, "mac"), s.id, str(bo, "position"));
                x.version = str(bo, "version");
                for (JsonElement w : bo.getAsJsonArray("white")) x.white.add(w.getAsString());
            }
            shops.put(s.id, s);
            nextShopId = Math.max(nextShopId, Integer.parseInt(s.id) + 1);
        }
        counts = new Counts(this, data);
    }

    // ---------------------------------------------------------------- API for tests and main
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            System.out.println("[stubserver] listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new RuntimeException("stubserver: cannot start (data file " + DATA_FILE + ")", e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); }
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }
    /** 设置 get_version 公布的版本 (默认 1 = 应用自己的 versionCode, 不升级). */
    public synchronized void setVersion(int code, boolean force) { this.version = code; this.force = force; }
    public synchronized List<String> feedbacks() { return new ArrayList<>(feedbacks); }
    public synchronized List<String> errorLogs() { return new ArrayList<>(errorLogs); }
    public synchronized List<JsonObject> networks() { return new ArrayList<>(networks); }
    /** 盒子在服务器上的状态 {hwid, shopid, position, white:[...]}, 没有这个 mac 的盒子时 null */
    public synchronized JsonObject box(String mac) {
        Box b = boxByMac(mac);
        if (b == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("hwid", b.hwid);
        o.addProperty("shopid", b.shopid);
        o.addProperty("position", b.position);
        JsonArray a = new JsonArray();
        for (String w : b.white) a.add(w);
        o.add("white", a);
        return o;
    }
    /** message_switch 记下的推送开关 */
    public synchronized boolean push(String phone) { return users.get(phone).push; }

    // ---------------------------------------------------------------- HTTP
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.equals("/gf/s/gds") || path.equals("/gf/figure")) {
                JsonObject req;
                try {
                    req = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    req = new JsonObject();
                }
                send(ex, 200, "application/json; charset=UTF-8", api(req).toString());
            } else if (path.startsWith("/geocoder/v2")) {
                send(ex, 200, "application/json; charset=UTF-8", geocode(query(ex.getRequestURI().getRawQuery(), "location")).toString());
            } else if (path.equals("/feedback/typelist")) {
                JsonArray a = new JsonArray();
                String[] titles = {"功能建议", "数据问题", "设备问题", "账号问题", "界面体验", "其他"};
                for (int i = 0; i < titles.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i + 1);
                    t.addProperty("title", titles[i]);
                    a.add(t);
                }
                send(ex, 200, "application/json; charset=UTF-8", a.toString());
            } else if (path.equals("/feedback/store") || path.equals("/errorlog/upload")) {
                (path.startsWith("/feedback") ? feedbacks : errorLogs).add(body);
                System.out.println("[stubserver] " + path + ": " + body);
                send(ex, 200, "application/json; charset=UTF-8", "{\"result\":0,\"error\":\"\"}");
            } else if (path.startsWith("/files/") && file(path.substring(7)) != null) {
                String name = path.substring(7);
                send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=UTF-8"
                        : "application/vnd.android.package-archive", file(name));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String query(String raw, String key) throws IOException {
        if (raw == null) return null;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0 && p.substring(0, i).equals(key)) return URLDecoder.decode(p.substring(i + 1), "UTF-8");
        }
        return null;
    }

    // ---------------------------------------------------------------- downloads
    private String apkName() { return "yutubox-" + version + ".apk"; }

    private byte[] file(String name) {
        if (name.equals("start.png")) return Counts.startImage();
        if (name.equals("ad.html")) return "<html><body><h3>示例门店 客流宝</h3><p>门店客流, 一目了然。</p></body></html>".getBytes(StandardCharsets.UTF_8);
        if (name.equals(apkName())) return Counts.apk(version);
        return null;
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- geocoder (Baidu shape)
    private JsonObject geocode(String location) {
        JsonObject r = new JsonObject();
        double lat, lng;
        try {
            String[] ll = location.split(",");
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            r.addProperty("status", 2);
            r.addProperty("message", "Parameter Invalid");
            return r;
        }
        // Unlike Baidu's reverse geocoder, which resolves the point to a real address, this stub
        // picks whichever entry of places lies nearest by squared latitude/longitude difference,
        // builds formatted_address from that entry's province, city and district only, and always
        // leaves street and street_number empty; every query parameter other than location is
        // ignored.
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.pow(p.get("lat").getAsDouble() - lat, 2) + Math.pow(p.get("lng").getAsDouble() - lng, 2);
            if (d < bestD) { bestD = d; best = p; }
        }
        JsonObject ac = new JsonObject();
        ac.addProperty("country", "中国");
        ac.addProperty("province", str(best, "province"));
        ac.addProperty("city", str(best, "city"));
        ac.addProperty("district", str(best, "district"));
        ac.addProperty("street", "");
        ac.addProperty("street_number", "");
        JsonObject loc = new JsonObject();
        loc.addProperty("lng", lng);
        loc.addProperty("lat", lat);
        JsonObject res = new JsonObject();
        res.add("location", loc);
        res.addProperty("formatted_address", str(best, "province") + str(best, "city") + str(best, "district"));
        res.add("addressComponent", ac);
        r.addProperty("status", 0);
        r.add("result", res);
        return r;
    }

    // ---------------------------------------------------------------- main and figure API
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject reply(String action, int result, String error) {
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.addProperty("result", result);
        r.addProperty("error", error);
        return r;
    }

    private JsonObject api(JsonObject q) {
        String action = str(q, "action");
        JsonObject ok = reply(action, 0, "");
        String phone = str(q, "phone");
        if (action.isEmpty()) return reply(action, 999, "请求格式错误");
        switch (action) {
            case "send_login": {
                User u = users.get(phone);
                if (u == null) return reply(action, 304, "用户不存在");
                if (!u.password.equals(str(q, "password"))) return reply(action, 305, "密码错误");
                String session = UUID.randomUUID().toString().replace("-", "");
                sessions.put(session, phone);
                ok.addProperty("session", session);
                return ok;
            }
            case "get_code": {
                String type = str(q, "type");
                if (!phone.matches("1\\d{10}")) return reply(action, 330, "手机号码不正确");
                if ("1".equals(type) && users.containsKey(phone)) return reply(action, 301, "该手机号已注册");
                if ("2".equals(type) && !users.containsKey(phone)) return reply(action, 304, "用户不存在");
                Code c = new Code();
                c.code = String.format("%06d", random.nextInt(1000000));
                c.time = System.currentTimeMillis();
                codes.put(phone + "#" + type, c);
                lastCodes.put(phone, c.code);
                System.out.println("[stubserver] 短信验证码 -> " + phone + " : " + c.code + " (type " + type + ")");
                return ok;
            }
            case "send_user": {
                if (users.containsKey(phone)) return reply(action, 301, "该手机号已注册");
                JsonObject bad = checkCode(action, phone, "1", str(q, "code"));
                if (bad != null) return bad;
                User u = new User();
                u.phone = phone;
                u.password = str(q, "password");
                users.put(phone, u);
                return ok;
            }
            case "setup_pass": {
                User u = users.get(phone);
                if (u == null) return reply(action, 304, "用户不存在");
                if (str(q, "code").isEmpty()) {
                    if (!u.password.equals(str(q, "password"))) return reply(action, 305, "原密码错误");
                } else {
                    JsonObject bad = checkCode(action, phone, "2", str(q, "code"));
                    if (bad != null) return bad;
                }
                u.password = str(q, "newpass");
                return ok;
            }
            case "get_version": {
                byte[] img = Counts.startImage(), apk = Counts.apk(version);
                ok.addProperty("version", version);
                ok.addProperty("force", force);
                ok.addProperty("url_app", url() + "/files/" + apkName());
                ok.addProperty("md5_app", md5(apk));
                ok.addProperty("url_img", url() + "/files/start.png");
                ok.addProperty("md5_img", md5(img));
                ok.addProperty("url_ad", url() + "/files/ad.html");
                ok.addProperty("dict_version", "1");
                ok.addProperty("free", "0");
                return ok;
            }
        }
        // 以下均需登录
        String me = sessions.get(str(q, "session"));
        if (me == null || !users.containsKey(me)) return reply(action, 306, "登录已失效，请重新登录");
        switch (action) {
            case "get_shops": {
                JsonArray a = new JsonArray();
                for (Shop s : shops.values()) if (s.members.containsKey(me)) a.add(shopJson(s, me));
                ok.add("shops", a);
                return ok;
            }
            case "setup_shop": {
                if (str(q, "shop").isEmpty()) return reply(action, 999, "门店名称不能为空");
                Shop s = new Shop();
                s.id = String.valueOf(nextShopId++);
                s.name = str(q, "shop"); s.province = str(q, "province"); s.city = str(q, "city"); s.area = str(q, "area");
                s.address = str(q, "address"); s.brandid = str(q, "brandid"); s.channelid = str(q, "channelid");
                s.brand = brands.containsKey(s.brandid) ? brands.get(s.brandid) : s.brandid;
                s.channel = "";
                DateTimeFormatter f = DateTimeFormatter.ofPattern(SERVICE_DATE);
                s.start = LocalDate.now().format(f);
                s.end = LocalDate.now().plusYears(1).format(f);
                s.pass = String.format("%06d", random.nextInt(1000000));
                s.create = System.currentTimeMillis();
                s.lat = s.lng = "";
                for (JsonElement e : places) {
                    if (str(e.getAsJsonObject(), "city").equals(s.city)) {
                        s.lat = str(e.getAsJsonObject(), "lat");
                        s.lng = str(e.getAsJsonObject(), "lng");
                    }
                }
                s.members.put(me, 1);
                shops.put(s.id, s);
                ok.addProperty("shopid", s.id);
                return ok;
            }
            case "bind_shop": {
                Shop s = shops.get(str(q, "shopid"));
                if (s == null || s.members.isEmpty()) return reply(action, 313, "门店不存在");
                if (!s.pass.equals(str(q, "password"))) return reply(action, 305, "门店口令错误，请重新扫码");
                if (s.members.containsKey(me)) return reply(action, 321, "您已绑定该门店");
                s.members.put(me, 0);
                return ok;
            }
            case "send_network": {
                JsonObject n = new JsonObject();
                n.addProperty("phone", me);
                n.addProperty("mac", str(q, "mac"));
                n.addProperty("time", System.currentTimeMillis());
                networks.add(n);
                return ok;
            }
            case "message_switch": {
                users.get(me).push = q.has("switch") && q.get("switch").getAsInt() == 1;
                return ok;
            }
            case "admin_transfer":
            case "unbind_user":
                return member(action, q, me, ok);
        }
        // 以下均针对一个门店, 需是其成员
        String shopid = str(q, "shopid");
        if (action.equals("get_big_figure")) shopid = str(q, "tag").replace("shopId#", "");
        Shop s = shops.get(shopid);
        if (s == null) return reply(action, 313, "门店不存在");
        Integer role = s.members.get(me);
        if (role == null) return reply(action, 312, "您不是该门店成员");
        switch (action) {
            case "shop_info": {
                JsonObject r = shopJson(s, me);
                for (Map.Entry<String, JsonElement> e : ok.entrySet()) r.add(e.getKey(), e.getValue());
                return r;
            }
            case "pass_shop":
                if (role == 0) return reply(action, 312, "只有店主或管理员可以查看门店二维码");
                ok.addProperty("password", s.pass);
                return ok;
            case "list_user": {
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Integer> m : s.members.entrySet()) {
                    JsonObject u = new JsonObject();
                    u.addProperty("phone", m.getKey());
                    u.addProperty("admin", m.getValue());
                    a.add(u);
                }
                ok.add("users", a);
                return ok;
            }
            case "setup_box": {
                String mac = str(q, "mac").toUpperCase();
                if (!mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) return reply(action, 202, "设备无效");
                Box b = boxByMac(mac);
                if (b != null && !s.id.equals(b.shopid)) return reply(action, 321, "该设备已被其他门店绑定");
                String pos = str(q, "position").isEmpty() ? "1" : str(q, "position");
                if (b == null) {
                    b = newBox(mac, s.id, pos);
                    b.version = "";
                }
                b.position = pos;
                ok.addProperty("hwid", b.hwid);
                return ok;
            }
            case "unbind_box":
            case "3g_mac_whitelist":
            case "update_mac_whitelist": {
                Box b = boxes.get(str(q, "hwid"));
                if (b == null || !s.id.equals(b.shopid)) return reply(action, 201, "该设备未绑定到本门店");
                if (action.equals("unbind_box")) {
                    boxes.remove(b.hwid);
                    return ok;
                }
                if (action.equals("update_mac_whitelist")) {
                    b.white.clear();
                    if (q.has("boxes.mac")) for (JsonElement e : q.getAsJsonArray("boxes.mac")) b.white.add(e.getAsString());
                }
                JsonArray a = new JsonArray();
                for (String w : b.white) a.add(w);
                ok.add("boxes.mac", a);
                return ok;
            }
            case "get_status": {
                JsonArray a = new JsonArray();
                if (q.has("hwids")) {
                    for (JsonElement e : q.getAsJsonArray("hwids")) {
                        String hwid = str(e.getAsJsonObject(), "hwid");
                        Box b = boxes.get(hwid);
                        JsonObject st = new JsonObject();
                        st.addProperty("hwid", hwid);
                        st.addProperty("status", b != null && s.id.equals(b.shopid) && counts.online(b.mac) ? "1" : "0");
                        a.add(st);
                    }
                }
                ok.add("hwids", a);
                return ok;
            }
            case "put_gold": {
                JsonObject g = new JsonObject();
                g.addProperty("date", str(q, "date"));
                g.addProperty("gold", q.has("gold") ? q.get("gold").getAsInt() : 0);
                g.addProperty("person", q.has("person") ? q.get("person").getAsInt() : 0);
                gold.put(s.id + "#" + str(q, "date"), g);
                return ok;
            }
            case "get_gold": {
                JsonArray a = new JsonArray();
                String begin = str(q, "begin"), end = str(q, "end");
                for (Map.Entry<String, JsonObject> e : new TreeMap<>(gold).entrySet()) {
                    String d = e.getKey().substring(e.getKey().indexOf('#') + 1);
                    if (e.getKey().startsWith(s.id + "#") && d.compareTo(begin) >= 0 && d.compareTo(end) <= 0) a.add(e.getValue());
                }
                ok.addProperty("shopid", s.id);
                ok.add("income", a);
                return ok;
            }
            case "get_weather":
                return counts.weather(ok, s, str(q, "date"));
            case "get_flow_shop":
                return counts.flowShop(ok, s, q.has("dates") ? q.getAsJsonArray("dates") : new JsonArray());
            case "get_flows":
                return counts.flows(ok, s, str(q, "date"));
            case "get_figure":
                return counts.figure(ok, s, q.has("timestamp") ? q.get("timestamp").getAsLong() : 0);
            case "get_day_figure":
            case "get_week_figure":
            case "get_month_figure":
                return counts.periodFigure(ok, s, action, str(q, "date"));
            case "get_big_figure":
                return counts.bigFigure(ok, s, str(q, "date"));
        }
        return reply(action, 999, "未知请求");
    }

    private JsonObject checkCode(String action, String phone, String type, String code) {
        Code c = codes.get(phone + "#" + type);
        if (c == null || !c.code.equals(code)) return reply(action, 302, "验证码错误");
        if (System.currentTimeMillis() - c.time > CODE_TTL) return reply(action, 303, "验证码已过期，请重新获取");
        codes.remove(phone + "#" + type);
        return null;
    }

    /** admin_transfer / unbind_user. The app may send something else than a shop id as shopid (UserPrefs.getToken()):
     *  then the shop is the one both the caller and the phone belong to (the caller's highest role first). */
    private JsonObject member(String action, JsonObject q, String me, JsonObject ok) {
        String phone = str(q, "phone");
        final Shop s = shops.get(str(q, "shopid"));
        if (s == null) return reply(action, 313, "门店不存在");
        if (!s.members.containsKey(me)) return reply(action, 312, "您不是该门店成员");
        int myRole = s.members.get(me);
        Integer role = s.members.get(phone);
        if (role == null) return reply(action, 304, "该用户不是门店成员");
        if (action.equals("admin_transfer")) {
            if (myRole != 1) return reply(action, 312, "只有店主可以转让门店");
            s.members.put(me, 2);
            s.members.put(phone, 1);
        } else if (phone.equals(me)) {
            if (myRole == 1) { // 店主解绑门店: 门店解散, 设备释放
                s.members.clear();
                boxes.values().removeIf(b -> s.id.equals(b.shopid));
            } else {
                s.members.remove(me);
            }
        } else {
            if (rank(myRole) <= rank(role)) return reply(action, 312, "没有权限删除该成员");
            s.members.remove(phone);
        }
        return ok;
    }

    private static int rank(int role) { return role == 1 ? 2 : role == 2 ? 1 : 0; }

    private Box newBox(String mac, String shopid, String position) {
        Box b = new Box();
        b.mac = mac;
        b.hwid = "YT" + mac.replace(":", "");
        b.shopid = shopid;
        b.position = position;
        boxes.put(b.hwid, b);
        return b;
    }

    Box boxByMac(String mac) {
        for (Box b : boxes.values()) if (b.mac.equalsIgnoreCase(mac)) return b;
        return null;
    }

    private JsonObject shopJson(Shop s, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("shopid", s.id);
        o.addProperty("create", s.create);
        o.addProperty("shop", s.name);
        o.addProperty("pass", "");
        o.addProperty("address", s.address);
        o.addProperty("brandid", s.brandid);
        o.addProperty("channelid", s.channelid);
        o.addProperty("brand", s.brand);
        o.addProperty("channel", s.channel);
        o.addProperty("province", s.province);
        o.addProperty("city", s.city);
        o.addProperty("area", s.area);
        o.addProperty("start", s.start);
        o.addProperty("end", s.end);
        o.addProperty("admin", s.members.get(me));
        o.addProperty("url", url() + "/gf/s/gds");
        o.addProperty("url_figure", url() + "/gf/figure");
        o.addProperty("latitude", s.lat);
        o.addProperty("longitude", s.lng);
        JsonArray infos = new JsonArray();
        for (Box b : boxes.values()) {
            if (!s.id.equals(b.shopid)) continue;
            JsonObject i = new JsonObject();
            i.addProperty("hwid", b.hwid);
            i.addProperty("online", counts.online(b.mac));
            i.addProperty("mac", b.mac);
            i.addProperty("position", b.position);
            i.addProperty("shopid", s.id);
            i.addProperty("url", url() + "/gf/s/gds");
            i.addProperty("pass", "");
            i.addProperty("version", b.version);
            infos.add(i);
        }
        o.add("infos", infos);
        return o;
    }
}
