/*
 * Answers the app's HTTP calls from in-memory state: handle reads the request body and passes the
 * path, method, query and token header to route, then wraps either route's result or the code and
 * message of a thrown ApiError in the response envelope. Route is synchronized, so the maps and
 * the device-id counter are read and changed under one lock. The paths user/areacodelist,
 * data/version/get, user/getsms and user/login need no token; every other path first resolves the
 * token header to a user. The str and num helpers turn a missing, blank, non-numeric or
 * out-of-range field into a 400 ApiError. An unknown path gives HTTP 404, a wrong method gives
 * 405, and any other RuntimeException gives 500.
 */
package com.galvavex.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the device maker's REST server (Constant.BASE_URL) and its SMS gateway. Serves every
 * path of the app's api.Service under /client/api/v1/ on 127.0.0.1, keeping users, tokens, bound
 * devices, settings and uses in memory. Areas and the app version come from areas.json and
 * version.json beside this class. An SMS code is logged at INFO instead of being sent.
 * Every answer is {"statusCode","errorMessage","data"}; "200" is success, "400" a refused request,
 * "401" a missing or unknown token (all with HTTP 200, so the app reads errorMessage).
 * Work time is stored as the app sends it, 1..4 = the rows of 3, 4, 6 and 8 minutes (the device
 * codes 03/04/06/08); user info reports it as worktime = workTime + 2, as the device does.
 * A full battery heats FULL_MINUTES minutes; the remaining use is prorated on the percent sent.
 */
public class ApiServer {
    private static final Logger LOG = Logger.getLogger(ApiServer.class.getName());
    private static final String PREFIX = "/client/api/v1/";
    private static final int[] MINUTES = {3, 4, 6, 8};
    private static final int FULL_MINUTES = 120;
    private static final List<String> GETS = List.of("user/areacodelist", "user/infoget", "data/version/get");
    private static final List<String> POSTS = List.of("user/getsms", "user/login", "user/identity",
            "bluetooth/devicebinding", "bluetooth/devicebindingremove", "bluetooth/infoupdate", "bluetooth/workmodelset",
            "bluetooth/worktimeset", "bluetooth/countset", "bluetooth/workdatacensus", "data/get", "data/getdeviceavailable");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonElement areas = load("areas.json");
    private final JsonElement version = load("version.json");
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private int nextDeviceId = 1;

    public ApiServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(PREFIX, this::handle);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + PREFIX; }

    static class Device {
        int id; String name; String orgName; String deviceCode; String address; String version;
        int worktime; int model; int count; int isDefault; int useful = 1; int connectCount;
    }

    static class User {
        String mobile; int isVerify; String name = ""; String cardId = "";
        List<Device> device = new ArrayList<>();
        transient List<long[]> uses = new ArrayList<>(); // {deviceId, time ms, count, minutes}
    }

    static class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String message) { super(message); this.code = code; }
    }

    private JsonElement load(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject answer = new JsonObject();
        int http = 200;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object data = route(path, ex.getRequestMethod(), body, ex.getRequestURI().getQuery(),
                    ex.getRequestHeaders().getFirst("token"));
            answer.addProperty("statusCode", "200");
            answer.addProperty("errorMessage", "");
            answer.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            http = e.code.equals("404") || e.code.equals("405") ? Integer.parseInt(e.code) : 200;
            answer.addProperty("statusCode", e.code);
            answer.addProperty("errorMessage", e.getMessage());
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "request failed: " + path, e);
            http = 500;
            answer.addProperty("statusCode", "500");
            answer.addProperty("errorMessage", "服务器错误");
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object route(String path, String method, String body, String query, String token) {
        boolean get = GETS.contains(path);
        if (!get && !POSTS.contains(path))
            throw new ApiError("404", "接口不存在");
        if (!method.equals(get ? "GET" : "POST"))
            throw new ApiError("405", "请求方式错误");
        JsonObject in = get ? new JsonObject() : parse(body);
        switch (path) {
            case "user/areacodelist":
                return areas;
            case "data/version/get":
                if (query == null || !query.matches("(.*&)?platform=1(&.*)?"))
                    throw new ApiError("400", "不支持的平台");
                return version;
            case "user/getsms":
                return sendSms(in);
            case "user/login":
                return login(in);
        }
        User user = token == null ? null : tokens.get(token);
        if (user == null)
            throw new ApiError("401", "登录已失效，请重新登录");
        switch (path) {
            case "user/infoget":
                return user;
            case "user/identity":
                return verify(user, in);
            case "bluetooth/devicebinding":
                return bind(user, in);
            case "bluetooth/devicebindingremove":
                user.device.remove(device(user, in));
                return ok();
            case "bluetooth/infoupdate": {
                Device d = device(user, in);
                int isDefault = num(in, "isDefault", 1, 2);
                d.name = str(in, "deviceName");
                if (isDefault == 1)
                    for (Device other : user.device)
                        other.isDefault = 0;
                d.isDefault = isDefault == 1 ? 1 : 0;
                return ok();
            }
            case "bluetooth/workmodelset": {
                Device d = device(user, in);
                d.model = num(in, "workModel", 1, 4);
                return ok();
            }
            case "bluetooth/worktimeset": {
                Device d = device(user, in);
                d.worktime = num(in, "workTime", 1, MINUTES.length) + 2;
                return ok();
            }
            case "bluetooth/countset": {
                Device d = device(user, in);
                d.count = num(in, "count", 0, 9999);
                return ok();
            }
            case "bluetooth/workdatacensus": {
                Device d = device(user, in);
                user.uses.add(new long[]{d.id, System.currentTimeMillis(), num(in, "count", 1, 9999), MINUTES[d.worktime - 3]});
                return ok();
            }
            case "data/get":
                return statistics(user, in);
            case "data/getdeviceavailable": {
                Device d = device(user, in);
                int left = FULL_MINUTES * num(in, "electric", 0, 100) / 100;
                JsonObject o = new JsonObject();
                o.addProperty("availableCount", left / MINUTES[d.worktime - 3]);
                o.addProperty("availableTime", left / 60f);
                return o;
            }
        }
        throw new IllegalStateException(path);
    }

    private Object sendSms(JsonObject in) {
        int region = num(in, "regionId", 0, Integer.MAX_VALUE);
        boolean known = false;
        for (JsonElement area : areas.getAsJsonArray())
            known |= area.getAsJsonObject().get("id").getAsInt() == region;
        if (!known)
            throw new ApiError("400", "地区不存在");
        String mobile = mobile(in);
        str(in, "mobileDevice");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        LOG.info("SMS code for " + mobile + ": " + code);
        return ok();
    }

    private Object login(JsonObject in) {
        String mobile = mobile(in);
        String code = str(in, "code");
        String sent = smsCodes.get(mobile);
        if (sent == null)
            throw new ApiError("400", "请先获取验证码");
        if (!sent.equals(code))
            throw new ApiError("400", "验证码错误");
        smsCodes.remove(mobile);
        User user = users.computeIfAbsent(mobile, m -> {
            User u = new User();
            u.mobile = m;
            return u;
        });
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = String.format("%032x", new BigInteger(1, bytes));
        tokens.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    private Object verify(User user, JsonObject in) {
        String name = str(in, "name");
        String cardId = str(in, "cardId").toUpperCase();
        if (user.isVerify == 1)
            throw new ApiError("400", "已完成实名认证");
        if (!cardId.matches("\\d{17}[\\dX]"))
            throw new ApiError("400", "身份证号码格式不正确");
        user.name = name;
        user.cardId = cardId;
        user.isVerify = 1;
        return ok();
    }

    /** A first device becomes the default one; binding a known address again reuses its id. */
    private Object bind(User user, JsonObject in) {
        String address = str(in, "address");
        Device d = null;
        for (Device known : user.device)
            if (known.address.equals(address))
                d = known;
        if (d == null) {
            d = new Device();
            d.id = nextDeviceId++;
            d.address = address;
            d.name = str(in, "deviceName");
            d.isDefault = user.device.isEmpty() ? 1 : 0;
            user.device.add(d);
        }
        d.orgName = d.deviceCode = str(in, "deviceCode");
        d.version = str(in, "version");
        d.count = num(in, "quantity", 0, 9999);
        d.worktime = num(in, "workTime", 1, MINUTES.length) + 2;
        d.model = num(in, "workModel", 1, 4);
        d.connectCount++;
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        return o;
    }

    /** id 0 (no device connected) counts the uses of all the user's devices. */
    private Object statistics(User user, JsonObject in) {
        int id = num(in, "id", 0, Integer.MAX_VALUE);
        if (id != 0)
            device(user, in);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        Map<LocalDate, int[]> perDay = new HashMap<>(); // {minutes, count}
        int minutes = 0, count = 0;
        for (long[] use : user.uses) {
            if (id != 0 && use[0] != id)
                continue;
            int[] day = perDay.computeIfAbsent(Instant.ofEpochMilli(use[1]).atZone(zone).toLocalDate(), k -> new int[2]);
            day[0] += use[2] * use[3];
            day[1] += use[2];
            minutes += use[2] * use[3];
            count += use[2];
        }
        List<JsonObject> timeData = new ArrayList<>(), countData = new ArrayList<>(), month = new ArrayList<>();
        int weekMinutes = 0, weekCount = 0;
        DateTimeFormatter mmdd = DateTimeFormatter.ofPattern("MM-dd");
        for (int i = 6; i >= 0; i--) {
            LocalDate date = today.minusDays(i);
            int[] day = perDay.getOrDefault(date, new int[2]);
            timeData.add(figure(date.format(mmdd), day[0]));
            countData.add(figure(date.format(mmdd), day[1]));
            weekMinutes += day[0];
            weekCount += day[1];
        }
        for (LocalDate date = today.withDayOfMonth(1); date.getMonth() == today.getMonth(); date = date.plusDays(1))
            month.add(figure(String.valueOf(date.getDayOfMonth()), perDay.getOrDefault(date, new int[2])[1]));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("continueTime", minutes);
        o.addProperty("timePercent", percent(weekMinutes, minutes));
        o.addProperty("count", count);
        o.addProperty("countPercent", percent(weekCount, count));
        o.addProperty("days", perDay.size());
        o.add("timeData", gson.toJsonTree(timeData));
        o.add("countData", gson.toJsonTree(countData));
        o.add("dateOfmonth", gson.toJsonTree(month));
        return o;
    }

    private static JsonObject figure(String date, float data) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("data", data);
        return o;
    }

    private static float percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(1000f * part / whole) / 10f;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", 1);
        return o;
    }

    private Device device(User user, JsonObject in) {
        int id = num(in, "id", 1, Integer.MAX_VALUE);
        for (Device d : user.device)
            if (d.id == id)
                return d;
        throw new ApiError("400", "设备不存在");
    }

    private static String mobile(JsonObject in) {
        String mobile = str(in, "mobile");
        if (!mobile.matches("\\d{5,15}"))
            throw new ApiError("400", "手机号码格式不正确");
        return mobile;
    }

    private static JsonObject parse(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("400", "请求格式错误");
        }
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty())
            throw new ApiError("400", "缺少参数：" + key);
        return e.getAsString().trim();
    }

    private static int num(JsonObject in, String key, int min, int max) {
        JsonElement e = in.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber())
            throw new ApiError("400", "缺少参数：" + key);
        int value = e.getAsInt();
        if (value < min || value > max)
            throw new ApiError("400", "参数错误：" + key);
        return value;
    }
}
