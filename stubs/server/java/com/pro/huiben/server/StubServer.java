// Stand-in for the app's own HTTP server (not available here): serves /api/v1_0_0 from stubs/server/data and in-memory state, plus its files and the ellabook reader SDK's side.
package com.pro.huiben.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 服务端替身：一个 JVM 一个，监听 127.0.0.1 的空闲端口。
 * 目录来自 stubs/server/data/catalog.json（或系统属性 stub.server.data 指向的目录），
 * 用户、验证码、书架和订单只在内存里。每个接口都是 POST，HTTP 总是 200，
 * 返回 {"code":…,"message":"…","city":"…","data":…}（city 默认 ""）。C-TOKEN 头不校验。
 * 支付：订单总是未支付，只有测试调用 markPaid 才会变成已支付。
 */
public class StubServer {

    public static final String API = "/api/v1_0_0";
    private static final String OFFLINE = "账号已在其它设备上登录";

    private static StubServer instance;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final File files;
    private final JsonObject catalog;
    private final String root;

    // 内存状态，全部由 this 加锁
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> zips = new HashMap<>();
    private int seq;
    private int userSeq;
    private JsonObject offeredVersion; // 测试提供的新版本；null 时答目录里的 version
    private final Map<String, JsonElement> confSet = new HashMap<>(); // 测试改过的 /conf/get_show 项
    private volatile String city = ""; // 来访者所在城市：没有 IP 定位，测试可设
    private final Set<String> failing = new HashSet<>(); // 测试要求下一次失败的路径

    private static class User {
        String id, phone, nickName = "", image, sex = "", grade = "", hbStart = "0", hbEnd = "0", userkey;
        final Set<String> rack = new LinkedHashSet<>(); // "type:id"
    }

    private static class Order {
        String orderNo, type, paymentCode, status = "1", price, createTime, payTime = "";
        User user;
        final List<String[]> products = new ArrayList<>(); // {id, number}
    }

    /** 业务错误：code 非 200，message 给客户端看 */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(File dataDir) throws IOException {
        files = new File(dataDir, "files").getCanonicalFile();
        catalog = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "catalog.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext(API + "/", this::api);
        http.createContext("/files/", this::files);
        http.createContext("/ellabook/", this::ellabook);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        // 在守护线程里启动，分发线程随之成为守护线程，不拖住测试 JVM 退出
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** 启动（每个 JVM 只启动一次），并把 App 和 ellabook 替身读的系统属性指向它 */
    public static synchronized StubServer start() {
        if (instance == null) {
            String prop = System.getProperty("stub.server.data");
            File dir = new File(prop != null && !prop.isEmpty() ? prop : "stubs/server/data");
            if (!new File(dir, "catalog.json").isFile()) {
                throw new IllegalStateException("stub server data not found: " + dir.getAbsolutePath());
            }
            try {
                instance = new StubServer(dir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("huiben.base.url", instance.baseUrl());
            System.setProperty("ellabook.base.url", instance.root + "/ellabook");
            log("started at " + instance.baseUrl());
        }
        return instance;
    }

    public String baseUrl() {
        return root + API;
    }

    public String root() {
        return root;
    }

    /** 最近一次为该手机号生成的验证码（没有短信通道，测试从这里读） */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** /course/click 记下的点击次数（type 1 视频课程，2 点读课） */
    public synchronized int clicks(String type, String courseId) {
        return clicks.getOrDefault(type + ":" + courseId, 0);
    }

    /** 只给测试用：把订单标为已支付（order_status 2），会员商品顺延 hb_date_start/hb_date_end */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderNo);
        }
        if ("2".equals(o.status)) {
            return;
        }
        o.status = "2";
        o.payTime = String.valueOf(now());
        if ("3".equals(o.type)) {
            long days = 0;
            for (String[] p : o.products) {
                days += num(s(find("products", p[0]), "days"), 0) * (long) num(p[1], 1);
            }
            User u = o.user;
            long now = now();
            long end = Long.parseLong(u.hbEnd);
            if (end <= now) {
                u.hbStart = String.valueOf(now);
                end = now;
            }
            u.hbEnd = String.valueOf(end + days * 86400L);
        }
        log("order " + orderNo + " marked paid");
    }

    /**
     * 只给测试用：/version/get_version 答版本名 version、版本号 code，安装包为 files/apk/huiben.apk；
     * version 为 null 时恢复目录里的版本（应用自己的版本）
     */
    public synchronized void offerVersion(String version, String code) {
        offeredVersion = null;
        if (version != null) {
            offeredVersion = new JsonObject();
            offeredVersion.addProperty("code", code);
            offeredVersion.addProperty("version", version);
            offeredVersion.addProperty("version_url", url("apk/huiben.apk"));
        }
        log("version offered: " + (version == null ? "catalog" : version));
    }

    /** 只给测试用：来访者所在的城市（每个回答的 city）；默认 "" */
    public void setCity(String city) {
        this.city = city;
    }

    /** 只给测试用：/conf/get_show 的一项（app_version、hidden_channel、click_free…）答 JSON 值 json；null 恢复目录里的值 */
    public synchronized void setConf(String key, String json) {
        if (json == null) {
            confSet.remove(key);
        } else {
            confSet.put(key, JsonParser.parseString(json));
        }
    }

    /** 只给测试用：下一次请求 path（如 "/hb/get_lists"）答 500 服务器错误，像一次断网或服务器故障 */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ API

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        JsonObject reply = new JsonObject();
        int code = 200;
        String message = "ok";
        JsonElement data = null;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Fail(405, "请使用POST请求");
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> upload = new HashMap<>();
            readParams(ex, p, upload);
            synchronized (this) {
                if (failing.remove(path)) {
                    throw new Fail(500, "服务器错误");
                }
                data = route(path, p, upload);
            }
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = "服务器错误";
        }
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("city", city);
        reply.add("data", data);
        log(ex.getRequestMethod() + " " + path + " -> " + code);
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String path, Map<String, String> p, Map<String, byte[]> upload) {
        switch (path) {
            // ---- 账号
            case "/phone/get_code": {
                String phone = p(p, "phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail(10001, "请输入正确的手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                log("SMS code for " + phone + ": " + code);
                return result();
            }
            case "/account/login": {
                String phone = p(p, "phone");
                String code = p(p, "code");
                if (phone.isEmpty() || code.isEmpty() || !code.equals(codes.get(phone))) {
                    throw new Fail(10002, "验证码错误");
                }
                codes.remove(phone);
                User u = usersByPhone.get(phone);
                if (u == null) {
                    u = new User();
                    u.id = String.valueOf(++userSeq);
                    u.phone = phone;
                    u.image = url(s(conf(), "default_avatar"));
                    usersByPhone.put(phone, u);
                }
                if (u.userkey != null) {
                    usersByKey.remove(u.userkey); // 旧设备下线
                }
                u.userkey = UUID.randomUUID().toString().replace("-", "");
                usersByKey.put(u.userkey, u);
                return userJson(u);
            }
            case "/account/info":
                return userJson(user(p));
            case "/account/logout": {
                User u = user(p);
                usersByKey.remove(u.userkey);
                u.userkey = null;
                return result();
            }
            case "/account/change_info": {
                User u = user(p);
                if (!p(p, "nick_name").isEmpty()) u.nickName = p(p, "nick_name");
                if (!p(p, "image").isEmpty()) u.image = p(p, "image");
                if (!p(p, "sex").isEmpty()) u.sex = p(p, "sex");
                if (!p(p, "grade").isEmpty()) u.grade = p(p, "grade");
                return result();
            }
            case "/account/delete": {
                User u = user(p);
                usersByKey.remove(u.userkey);
                usersByPhone.remove(u.phone);
                orders.values().removeIf(o -> o.user == u);
                return result();
            }
            case "/uploads/oss_upload": {
                user(p);
                byte[] file = upload.get("file");
                if (file == null || file.length == 0) {
                    throw new Fail(10001, "请选择文件");
                }
                String name = p(p, "file").replaceAll("[^A-Za-z0-9._-]", "_");
                String rel = "uploads/" + (++seq) + "_" + (name.isEmpty() ? "file" : name);
                uploads.put(rel, file);
                JsonObject d = new JsonObject();
                d.addProperty("url", url(rel));
                return d;
            }
            case "/version/get_version":
                return offeredVersion != null ? offeredVersion : catalog.get("version");
            case "/conf/get_show": {
                JsonObject c = conf();
                JsonObject d = new JsonObject();
                for (String k : new String[]{"is_show", "click_free", "five_star", "hidden_channel", "app_version"}) {
                    d.add(k, confSet.containsKey(k) ? confSet.get(k) : c.get(k));
                }
                return d;
            }

            // ---- 绘本
            case "/category_hb/get_lists": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list("categories")) {
                    if (p(p, "id").isEmpty() || p(p, "id").equals(s(c, "id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", s(c, "id"));
                        o.addProperty("name", s(c, "name"));
                        a.add(o);
                    }
                }
                return a;
            }
            case "/ad/get_ad": {
                JsonArray a = new JsonArray();
                for (JsonObject ad : list("ads")) {
                    if (p(p, "ad_index").isEmpty() || p(p, "ad_index").equals(s(ad, "ad_index"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("url", url(s(ad, "url")));
                        o.addProperty("link", s(ad, "link").isEmpty() ? "" : url(s(ad, "link")));
                        o.addProperty("title", s(ad, "title"));
                        a.add(o);
                    }
                }
                return a;
            }
            case "/hb/get_lists": {
                User u = userOrNull(p);
                List<JsonObject> hit = new ArrayList<>();
                String search = p(p, "search").toLowerCase();
                for (JsonObject b : list("books")) {
                    if (!p(p, "category_id").isEmpty() && !p(p, "category_id").equals(s(b, "category_id"))) continue;
                    if ("1".equals(p(p, "is_free")) && !isFree(b)) continue;
                    if ("0".equals(p(p, "is_free")) && isFree(b)) continue;
                    if (!p(p, "language").isEmpty() && !p(p, "language").equalsIgnoreCase(s(b, "language"))) continue;
                    if (!search.isEmpty() && !s(b, "bookName").toLowerCase().contains(search)
                            && !s(b, "bookIntroduction").toLowerCase().contains(search)) continue;
                    if (!p(p, "bookStartAge").isEmpty()) {
                        int age = num(p(p, "bookStartAge"), 0);
                        if (age < num(s(b, "bookStartAge"), 0) || age >= num(s(b, "bookEndAge"), 99)) continue;
                    }
                    if (!p(p, "bookEndAge").isEmpty() && num(s(b, "bookStartAge"), 0) >= num(p(p, "bookEndAge"), 99)) continue;
                    hit.add(b);
                }
                if ("click".equals(p(p, "sort"))) {
                    Comparator<JsonObject> byClick = Comparator.comparingInt(this::clickOf);
                    hit.sort("ASC".equalsIgnoreCase(p(p, "sortBy")) ? byClick : byClick.reversed());
                }
                List<JsonElement> items = new ArrayList<>();
                for (JsonObject b : hit) items.add(hbItem(b, u));
                return page(items, p);
            }
            case "/recommend/get_hb_detail": {
                User u = userOrNull(p);
                JsonObject rec = catalog.getAsJsonObject("recommend");
                String index = p(p, "index").isEmpty() ? "hbtj" : p(p, "index");
                if (!rec.has(index)) {
                    throw new Fail(10004, "推荐位不存在");
                }
                JsonArray a = new JsonArray();
                for (JsonElement id : rec.getAsJsonArray(index)) a.add(hbItem(find("books", id.getAsString()), u));
                JsonObject d = new JsonObject();
                d.add("lists", a);
                return d;
            }
            case "/hb/downlog": {
                JsonObject b = bookByCode(p(p, "bookCode"));
                if (b == null) {
                    throw new Fail(10004, "绘本不存在");
                }
                downloads.merge(s(b, "bookCode"), 1, Integer::sum);
                return result();
            }
            case "/account/add_bookrack": {
                User u = user(p);
                String type = p(p, "type").isEmpty() ? "3" : p(p, "type");
                String id = p(p, "book_id");
                if (find("3".equals(type) ? "books" : "textbooks", id) == null) {
                    throw new Fail(10004, "书籍不存在");
                }
                String key = type + ":" + id;
                if (!u.rack.remove(key)) { // 已在书架上则移除，否则加入
                    u.rack.add(key);
                }
                JsonObject d = result();
                d.addProperty("id", id);
                return d;
            }
            case "/account/hb_bookrack": {
                User u = user(p);
                String type = p(p, "type").isEmpty() ? "3" : p(p, "type");
                List<String> keys = new ArrayList<>(u.rack);
                java.util.Collections.reverse(keys); // 最近加入的在前
                List<JsonElement> items = new ArrayList<>();
                for (String k : keys) {
                    if (k.startsWith(type + ":")) {
                        String id = k.substring(type.length() + 1);
                        items.add("3".equals(type) ? hbItem(find("books", id), u) : textbookItem(find("textbooks", id), u));
                    }
                }
                if (!p.containsKey("limit")) p.put("limit", String.valueOf(Math.max(1, items.size())));
                return page(items, p);
            }

            // ---- 会员和订单
            case "/products/get_lists": {
                List<JsonElement> items = new ArrayList<>();
                for (JsonObject pr : list("products")) {
                    if (!p(p, "type").isEmpty() && !p(p, "type").equals(s(pr, "type"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(pr, "id"));
                    o.addProperty("name", s(pr, "name"));
                    o.addProperty("desc", s(pr, "desc"));
                    o.addProperty("price", s(pr, "price"));
                    o.addProperty("thumb", url(s(pr, "thumb")));
                    items.add(o);
                }
                return page(items, p);
            }
            case "/order/add": {
                User u = user(p);
                String type = p(p, "type");
                if (!type.equals("2") && !type.equals("3") && !type.equals("4")) {
                    throw new Fail(10001, "订单类型错误");
                }
                Order o = new Order();
                o.user = u;
                o.type = type;
                o.paymentCode = paymentCode(p(p, "payment_code"));
                double total = 0;
                JsonArray products;
                try {
                    products = JsonParser.parseString(p(p, "products")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw new Fail(10001, "商品参数错误");
                }
                for (JsonElement e : products) {
                    JsonObject it = e.getAsJsonObject();
                    String id = s(it, "id");
                    String number = s(it, "number");
                    JsonObject item = productOf(type, id);
                    if (item == null) {
                        throw new Fail(10004, "商品不存在");
                    }
                    o.products.add(new String[]{id, String.valueOf(Math.max(1, num(number, 1)))});
                    total += Double.parseDouble(priceOf(type, item)) * Math.max(1, num(number, 1));
                }
                if (o.products.isEmpty()) {
                    throw new Fail(10001, "请选择商品");
                }
                o.price = String.format("%.2f", total);
                o.createTime = String.valueOf(now());
                o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
                orders.put(o.orderNo, o);
                return payJson(o);
            }
            case "/order/change_payment": {
                Order o = order(p);
                if (!p(p, "payment_code").isEmpty()) o.paymentCode = paymentCode(p(p, "payment_code"));
                return payJson(o);
            }
            case "/order/pay":
                return payJson(order(p));
            case "/order/get_order_status": {
                Order o = order(p);
                JsonObject d = new JsonObject();
                d.addProperty("order_no", o.orderNo);
                d.addProperty("order_status", o.status);
                return d;
            }
            case "/order/get_lists": {
                User u = user(p);
                List<Order> mine = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.user != u) continue;
                    if (!p(p, "order_status").isEmpty() && !p(p, "order_status").equals("0") && !p(p, "order_status").equals(o.status)) continue;
                    if (!p(p, "type").isEmpty() && !p(p, "type").equals("0") && !p(p, "type").equals(o.type)) continue;
                    mine.add(0, o); // 新订单在前
                }
                List<JsonElement> items = new ArrayList<>();
                for (Order o : mine) items.add(orderJson(o));
                return page(items, p);
            }

            // ---- 课本、课程
            case "/book/get_lists": {
                User u = userOrNull(p);
                Map<String, String> attr = attrFilter(p(p, "attr"));
                List<JsonElement> items = new ArrayList<>();
                for (JsonObject t : list("textbooks")) {
                    if (!p(p, "category_id").isEmpty() && !p(p, "category_id").equals(s(t, "category_id"))) continue;
                    if ("1".equals(p(p, "s_type")) && !hasVideo(t)) continue;
                    if ("2".equals(p(p, "s_type")) && !hasClick(t)) continue;
                    boolean ok = true;
                    for (Map.Entry<String, String> a : attr.entrySet()) {
                        JsonObject ta = t.getAsJsonObject("attr");
                        ok &= ta != null && a.getValue().equals(s(ta, a.getKey()));
                    }
                    if (ok) items.add(textbookItem(t, u));
                }
                return page(items, p);
            }
            case "/attr/get_attr_info": {
                JsonArray a = new JsonArray();
                for (JsonObject at : list("attrs")) {
                    if (!p(p, "name").isEmpty() && !p(p, "name").equals(s(at, "name"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("attr_id", s(at, "attr_id"));
                    o.addProperty("attr_name", s(at, "attr_name"));
                    o.add("attr_value", at.get("attr_value"));
                    a.add(o);
                }
                return a;
            }
            case "/book/get_lists_by_ids": {
                User u = userOrNull(p);
                JsonArray a = new JsonArray();
                for (String id : p(p, "ids").split(",")) {
                    JsonObject t = find("textbooks", id.trim());
                    if (t != null) a.add(textbookItem(t, u));
                }
                if (a.size() == 0) {
                    throw new Fail(10004, "课本不存在");
                }
                return a;
            }
            case "/course/get_lists": {
                User u = userOrNull(p);
                JsonObject t = find("textbooks", p(p, "book_id"));
                if (t == null || !hasVideo(t)) {
                    throw new Fail(10004, "课程不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("book_name", s(t, "name"));
                d.addProperty("is_buy", bought(u, "2", s(t, "id")));
                d.addProperty("price", s(t, "price"));
                d.addProperty("is_bookrack", u != null && u.rack.contains("1:" + s(t, "id")) ? "1" : "0");
                JsonArray a = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(c, "id"));
                    o.addProperty("video_id", s(c, "video_id"));
                    o.addProperty("name", s(c, "name"));
                    o.addProperty("click_total", String.valueOf(num(s(c, "click_total"), 0)
                            + clicks.getOrDefault("1:" + s(c, "video_id"), 0)));
                    o.addProperty("is_favorites", "0");
                    o.addProperty("duration", s(c, "duration"));
                    o.addProperty("is_free", s(c, "is_free"));
                    a.add(o);
                }
                d.add("lists", a);
                return d;
            }
            case "/course/get_video_url_by_video_id": {
                for (JsonObject t : list("textbooks")) {
                    if (!hasVideo(t)) continue;
                    for (JsonElement e : t.getAsJsonArray("courses")) {
                        if (p(p, "video_id").equals(s(e.getAsJsonObject(), "video_id"))) {
                            JsonObject d = new JsonObject();
                            d.addProperty("url", url(s(e.getAsJsonObject(), "url")));
                            return d;
                        }
                    }
                }
                throw new Fail(10004, "视频不存在");
            }
            case "/course/click": {
                if (p(p, "course_id").isEmpty()) {
                    throw new Fail(10001, "参数错误");
                }
                clicks.merge((p(p, "type").isEmpty() ? "1" : p(p, "type")) + ":" + p(p, "course_id"), 1, Integer::sum);
                return result();
            }
            case "/course/down_click_book": {
                JsonObject t = find("textbooks", p(p, "book_id"));
                if (t == null || !hasClick(t)) {
                    throw new Fail(10004, "点读资源不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("click_book_url", url("read/" + s(t, "id") + "_" + s(t, "click_book_version") + ".zip"));
                d.addProperty("click_book_version", s(t, "click_book_version"));
                return d;
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ------------------------------------------------------------------ items

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userkey", u.userkey);
        o.addProperty("phone", u.phone);
        o.addProperty("nick_name", u.nickName);
        o.addProperty("image", u.image);
        o.addProperty("sex", u.sex);
        o.addProperty("grade", u.grade);
        o.addProperty("hb_date_start", u.hbStart);
        o.addProperty("hb_date_end", u.hbEnd);
        return o;
    }

    private JsonObject hbItem(JsonObject b, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(b, "id"));
        o.addProperty("bookName", s(b, "bookName"));
        o.addProperty("coverUrl", url(s(b, "cover")));
        o.addProperty("bookIntroduction", s(b, "bookIntroduction"));
        JsonArray preview = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("pages")) preview.add(url(e.getAsString()));
        o.add("previewList", preview);
        o.addProperty("bookCode", s(b, "bookCode"));
        o.addProperty("cost", s(b, "cost"));
        o.addProperty("price", s(b, "cost"));
        o.addProperty("is_buy", bought(u, "4", s(b, "id")));
        o.addProperty("is_bookrack", u != null && u.rack.contains("3:" + s(b, "id")) ? "1" : "0");
        o.addProperty("click", String.valueOf(clickOf(b)));
        return o;
    }

    private JsonObject textbookItem(JsonObject t, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(t, "id"));
        o.addProperty("name", s(t, "name"));
        o.addProperty("thumb", url(s(t, "thumb")));
        o.addProperty("price", s(t, "price"));
        o.addProperty("is_buy", bought(u, "2", s(t, "id")));
        o.addProperty("has_video", hasVideo(t) ? "1" : "0");
        o.addProperty("has_click", hasClick(t) ? "1" : "0");
        o.addProperty("type", hasClick(t) ? "2" : "1");
        o.addProperty("click_book_version", s(t, "click_book_version"));
        return o;
    }

    private JsonObject orderJson(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("order_no", o.orderNo);
        d.addProperty("order_status", o.status);
        d.addProperty("type", o.type);
        d.addProperty("payment_code", o.paymentCode);
        d.addProperty("price", o.price);
        d.addProperty("create_time", o.createTime);
        d.addProperty("pay_time", o.payTime);
        JsonArray a = new JsonArray();
        for (String[] pr : o.products) {
            JsonObject item = productOf(o.type, pr[0]);
            JsonObject info;
            if ("2".equals(o.type)) {
                info = textbookItem(item, o.user);
            } else {
                info = new JsonObject();
                info.addProperty("id", pr[0]);
                info.addProperty("name", s(item, "3".equals(o.type) ? "name" : "bookName"));
                info.addProperty("thumb", url(s(item, "3".equals(o.type) ? "thumb" : "cover")));
                info.addProperty("type", o.type);
                info.addProperty("price", priceOf(o.type, item));
            }
            JsonObject x = new JsonObject();
            x.addProperty("product_id", pr[0]);
            x.addProperty("number", pr[1]);
            x.addProperty("price", priceOf(o.type, item));
            x.add("bookinfo", info);
            a.add(x);
        }
        d.add("products", a);
        return d;
    }

    /** order_no、payment_code 和按支付方式生成的 paymentInfo（字符串）；签名无法伪造，支付宝串不带 sign */
    private JsonObject payJson(Order o) {
        if ("2".equals(o.status)) {
            throw new Fail(10006, "订单已支付");
        }
        JsonObject pay = conf().getAsJsonObject("pay");
        String info;
        if ("weixin_app".equals(o.paymentCode)) {
            Map<String, String> w = new LinkedHashMap<>();
            w.put("appid", s(pay, "wechat_app_id"));
            w.put("partnerid", s(pay, "wechat_partner_id"));
            w.put("prepayid", "wx" + o.orderNo);
            w.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.put("timestamp", String.valueOf(now()));
            w.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : w.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            w.put("sign", md5(sb.toString()).toUpperCase());
            info = gson.toJson(w);
        } else {
            Map<String, String> biz = new LinkedHashMap<>();
            biz.put("out_trade_no", o.orderNo);
            biz.put("total_amount", o.price);
            biz.put("subject", "订单" + o.orderNo);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            info = "app_id=" + enc(s(pay, "alipay_app_id")) + "&biz_content=" + enc(gson.toJson(biz))
                    + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
        }
        JsonObject d = new JsonObject();
        d.addProperty("order_no", o.orderNo);
        d.addProperty("payment_code", o.paymentCode);
        d.addProperty("paymentInfo", info);
        d.addProperty("order_status", o.status);
        d.addProperty("price", o.price);
        return d;
    }

    private JsonObject page(List<JsonElement> items, Map<String, String> p) {
        int limit = Math.max(1, num(p(p, "limit"), 20));
        int page = Math.max(1, num(p(p, "page"), 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) a.add(items.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf((items.size() + limit - 1) / limit)); // 页数，客户端 pageNum < total 时翻页
        d.add("lists", a);
        return d;
    }

    private static JsonObject result() {
        JsonObject d = new JsonObject();
        d.addProperty("result", "1");
        return d;
    }

    // ------------------------------------------------------------------ state helpers

    private User user(Map<String, String> p) {
        User u = userOrNull(p);
        if (u == null) {
            throw new Fail(10003, OFFLINE);
        }
        return u;
    }

    private User userOrNull(Map<String, String> p) {
        return usersByKey.get(p(p, "userkey"));
    }

    private Order order(Map<String, String> p) {
        User u = user(p);
        Order o = orders.get(p(p, "order_no"));
        if (o == null || o.user != u) {
            throw new Fail(10004, "订单不存在");
        }
        return o;
    }

    private String bought(User u, String type, String id) {
        if (u != null) {
            for (Order o : orders.values()) {
                if (o.user == u && type.equals(o.type) && "2".equals(o.status)) {
                    for (String[] pr : o.products) {
                        if (pr[0].equals(id)) return "1";
                    }
                }
            }
        }
        return "0";
    }

    private static String paymentCode(String code) {
        if (code.isEmpty()) return "alipay_app";
        if (!code.equals("alipay_app") && !code.equals("weixin_app")) {
            throw new Fail(10001, "不支持的支付方式");
        }
        return code;
    }

    private JsonObject productOf(String type, String id) {
        switch (type) {
            case "2": return find("textbooks", id);
            case "3": {
                JsonObject pr = find("products", id);
                return pr != null && "3".equals(s(pr, "type")) ? pr : null;
            }
            case "4": {
                JsonObject b = find("books", id);
                return b != null && !isFree(b) ? b : null;
            }
            default: return null;
        }
    }

    private static String priceOf(String type, JsonObject item) {
        return s(item, "4".equals(type) ? "cost" : "price");
    }

    /** attr = Gson 的 [{attr_id, value_id}] → attr_id → value_id */
    private static Map<String, String> attrFilter(String attr) {
        Map<String, String> m = new HashMap<>();
        if (attr.isEmpty()) return m;
        try {
            for (JsonElement e : JsonParser.parseString(attr).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = s(o, "attr_id");
                String value = s(o, "value_id");
                if (!id.isEmpty() && !value.isEmpty()) m.put(id, value);
            }
        } catch (RuntimeException e) {
            throw new Fail(10001, "筛选参数错误");
        }
        return m;
    }

    private int clickOf(JsonObject b) {
        return num(s(b, "click"), 0) + downloads.getOrDefault(s(b, "bookCode"), 0);
    }

    private static boolean isFree(JsonObject b) {
        return s(b, "cost").endsWith("0.00");
    }

    private static boolean hasVideo(JsonObject t) {
        return t.has("courses") && t.getAsJsonArray("courses").size() > 0;
    }

    /** 点读课本：有 click_book_version，包在 data/files/read/<id>_<版本>/ */
    private static boolean hasClick(JsonObject t) {
        return !s(t, "click_book_version").isEmpty();
    }

    private JsonObject bookByCode(String code) {
        for (JsonObject b : list("books")) {
            if (s(b, "bookCode").equals(code)) return b;
        }
        return null;
    }

    private JsonObject conf() {
        return catalog.getAsJsonObject("config");
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) {
            if (s(o, "id").equals(id)) return o;
        }
        return null;
    }

    private String url(String rel) {
        return root + "/files/" + rel;
    }

    // ------------------------------------------------------------------ files

    /**
     * data/files 下的文件、上传的文件；点读包 read/<书id>_<版本>.zip 由同名目录现场打包（包内顶层是该目录，
     * 与 BookBean.BookItemModel.getUnzipFolder() 一致）
     */
    private void files(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] body;
        synchronized (this) {
            body = uploads.get(rel);
        }
        File f = new File(files, rel).getCanonicalFile();
        if (body == null && f.getPath().startsWith(files.getPath() + File.separator)) {
            if (f.isFile()) {
                body = Files.readAllBytes(f.toPath());
            } else if (rel.endsWith(".zip")) {
                File dir = new File(f.getPath().substring(0, f.getPath().length() - 4));
                if (dir.isDirectory()) body = zipDir(rel, dir);
            }
        }
        log(ex.getRequestMethod() + " /files/" + rel + " -> " + (body == null ? 404 : 200));
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(rel), body);
        }
    }

    private synchronized byte[] zipDir(String key, File dir) throws IOException {
        byte[] z = zips.get(key);
        if (z == null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zos = new ZipOutputStream(bos)) {
                addToZip(zos, dir, dir.getName() + "/");
            }
            z = bos.toByteArray();
            zips.put(key, z);
        }
        return z;
    }

    private static void addToZip(ZipOutputStream zos, File dir, String prefix) throws IOException {
        zos.putNextEntry(new ZipEntry(prefix));
        zos.closeEntry();
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File c : children) {
            if (c.isDirectory()) {
                addToZip(zos, c, prefix + c.getName() + "/");
            } else {
                zos.putNextEntry(new ZipEntry(prefix + c.getName()));
                zos.write(Files.readAllBytes(c.toPath()));
                zos.closeEntry();
            }
        }
    }

    // ------------------------------------------------------------------ ellabook

    /**
     * 阅读器 SDK 一侧：POST /ellabook/order（bookCode、sign = HbDetailsActivity.genSign 生成的 JSON，
     * 用约定的 appKey/secret 校验 MD5）；GET /ellabook/<bookCode>.zip（页面图片 001.png、002.png…）
     */
    private void ellabook(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/ellabook/".length());
        if ("order".equals(name)) {
            JsonObject reply = new JsonObject();
            int code = 200;
            String message = "ok";
            JsonObject data = null;
            try {
                Map<String, String> p = new HashMap<>();
                readParams(ex, p, new HashMap<>());
                data = ellaOrder(p);
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            }
            reply.addProperty("code", code);
            reply.addProperty("message", message);
            reply.add("data", data);
            log("POST /ellabook/order -> " + code);
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject book = name.endsWith(".zip") ? bookByCode(name.substring(0, name.length() - 4)) : null;
        log(ex.getRequestMethod() + " /ellabook/" + name + " -> " + (book == null ? 404 : 200));
        if (book == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            int n = 0;
            for (JsonElement page : book.getAsJsonArray("pages")) {
                zos.putNextEntry(new ZipEntry(String.format("%03d.png", ++n)));
                zos.write(Files.readAllBytes(new File(files, page.getAsString()).toPath()));
                zos.closeEntry();
            }
        }
        send(ex, 200, "application/zip", bos.toByteArray());
    }

    private JsonObject ellaOrder(Map<String, String> p) {
        JsonObject sign;
        try {
            JsonReader reader = new JsonReader(new StringReader(p(p, "sign")));
            reader.setLenient(true); // genSign 用单引号
            sign = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(4000, "sign参数错误");
        }
        String bookCode = p(p, "bookCode");
        JsonObject keys = conf().getAsJsonObject("ellabook");
        if (!s(keys, "app_key").equals(s(sign, "appKey"))) {
            throw new Fail(4001, "appKey错误");
        }
        String expected = md5(String.format("appKey=%s&bookCode=%s&noncestr=%s&readType=%s&timestamp=%s&key=%s",
                s(sign, "appKey"), s(sign, "bookCode"), s(sign, "noncestr"), s(sign, "readType"),
                s(sign, "timestamp"), s(keys, "app_secret")));
        if (!expected.equalsIgnoreCase(s(sign, "sign"))) {
            throw new Fail(4001, "签名错误");
        }
        if (!bookCode.equals(s(sign, "bookCode")) || bookByCode(bookCode) == null) {
            throw new Fail(4004, "图书不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("bookCode", bookCode);
        d.addProperty("readType", s(sign, "readType"));
        return d;
    }

    // ------------------------------------------------------------------ HTTP helpers

    /** 查询串 + 表单（urlencoded 或 multipart；multipart 的文件进 upload，文件名进 params 同名键） */
    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, byte[]> upload) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = readAll(in);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && m.find()) {
            parseMultipart(body, m.group(1), params, upload);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> upload) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    upload.put(name.group(1), content);
                    params.put(name.group(1), file.group(1));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".avi")) return "video/x-msvideo";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ small helpers

    private static String p(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }
}
