/*
 * Stand-in for the TSS backend (the REST API that di/ApiService calls), which cannot be had here.
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 and a free port, holding in memory
 * the state loaded from stubs/server/seed.json, answering in the envelope the model classes read:
 * {"response": {"status": {"code": 0, "message": "OK"}, "data": ...}}.
 * Indicator icons are served from stubs/server/img/ (one solid PNG each) and handed out as URLs on this server.
 */
package sk.valretix.tssmonitoring.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final JsonObject seed;
    private final File imageDir;
    private final long tokenLifetime;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> units = new LinkedHashMap<>();
    private final List<JsonObject> entries = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> fuelings = new ArrayList<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> locks = new HashMap<>();
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private int nextFuelingId = 1;
    private HttpServer http;

    private static class Token {
        final String username;
        long expiresAt;

        Token(String username, long expiresAt) {
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final String body;

        Fail(int http, String body) {
            this.http = http;
            this.body = body;
        }
    }

    public StubServer() {
        this(new File("stubs/server/seed.json"));
    }

    public StubServer(File seedFile) {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile.getAbsolutePath(), e);
        }
        imageDir = new File(seedFile.getAbsoluteFile().getParentFile(), "img");
        tokenLifetime = seed.get("token_lifetime").getAsLong();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "username"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("units")) {
            JsonObject unit = e.getAsJsonObject();
            gpsToObject(unit, "gps_point_coordinates");
            units.put(str(unit, "fk_unit_id"), unit);
        }
        loadDrives();
        loadNotifications();
        for (JsonElement e : seed.getAsJsonArray("fuelings")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("ts", epoch(day(f.get("day").getAsInt(), false), str(f, "at")));
            f.addProperty("id", "fcd-" + nextFuelingId++);
            fuelings.add(f);
        }
    }

    // ---- lifecycle and test helpers ----

    /** Starts listening on 127.0.0.1 and a free port; returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    public synchronized String start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        http.start();
        return getBaseUrl();
    }

    // not synchronized: stopping waits for the handlers, which take the lock
    public void stop() {
        HttpServer running = http;
        if (running != null) {
            running.stop(0);
        }
    }

    public synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Makes every access token issued so far invalid (calls get 401; the refresh tokens still work). */
    public synchronized void expireAccessTokens() {
        for (Token token : accessTokens.values()) {
            token.expiresAt = 0;
        }
    }

    /** Makes every refresh token issued so far invalid, so a renewal fails. */
    public synchronized void expireRefreshTokens() {
        refreshTokens.clear();
    }

    /** Device tokens registered (and not deregistered) for the user. */
    public synchronized List<String> devicesOf(String username) {
        return new ArrayList<>(devices.getOrDefault(username, new LinkedHashSet<>()));
    }

    /** Count of unopened notifications of the user's units. */
    public synchronized int badgeOf(String username) {
        return badge(users.get(username));
    }

    /** The fuelings kept, seeded ones first, then the created ones in the order they came. */
    public synchronized List<JsonObject> fuelings() {
        return new ArrayList<>(fuelings);
    }

    public synchronized boolean isLocked(String reportId) {
        return lockHolder(reportId) != null;
    }

    /** "METHOD path" of every request received, oldest first (the oauth ones with their grant_type). */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** Until cleared (null), each call whose path contains the part gets that HTTP status (204: no body); 0 drops
     *  the connection. The request log has each such call with " failed" after it. */
    public synchronized void failPath(String pathPart, Integer http) {
        if (http == null) {
            failures.remove(pathPart);
        } else {
            failures.put(pathPart, http);
        }
    }

    private synchronized Integer failure(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        for (Map.Entry<String, Integer> f : failures.entrySet()) {
            if (path.contains(f.getKey())) {
                requestLog.add(ex.getRequestMethod() + " " + path.substring(1) + " failed");
                return f.getValue();
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Integer failure = failure(ex);
        if (failure != null && failure == 0) {
            ex.close();
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/img/")) {
            synchronized (this) {
                requestLog.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1));
            }
            File image = new File(imageDir, ex.getRequestURI().getPath().substring("/img/".length()));
            if (!image.isFile()) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] icon = Files.readAllBytes(image.toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, icon.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(icon);
            }
            return;
        }
        int status = 200;
        String out;
        try {
            if (failure != null) {
                throw fail(failure, "Failure set by failPath");
            }
            synchronized (this) {
                out = dispatch(ex);
            }
        } catch (Fail f) {
            status = f.http;
            out = f.body;
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(status == 204 ? new byte[0] : bytes);
        }
    }

    private String dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("oauth/access_token.json")) {
            Map<String, String> form = form(raw);
            requestLog.add(method + " " + path + " " + form.get("grant_type"));
            return oauth(method, form);
        }
        requestLog.add(method + " " + path);
        JsonObject user = authorize(ex);
        if (!path.startsWith("v1.1/") || !path.endsWith(".json")) {
            throw fail(404, "Not found");
        }
        String[] s = path.substring(5, path.length() - 5).split("/");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String lang = lang(ex.getRequestHeaders().getFirst("Cookie"));
        JsonObject body = raw.isBlank() ? new JsonObject() : GSON.fromJson(raw, JsonObject.class);
        String arg = s.length > 2 ? s[2] : null;
        switch (method + " " + s[0] + "/" + (s.length > 1 ? s[1] : "")) {
            case "GET users/me":
                return ok(me(user));
            case "POST users/changepassword":
                return ok(changePassword(user, body));
            case "POST units/read":
                return ok(unitInformation(user, str(body, "id")));
            case "GET codebooks/getList":
                return ok(codeBook(arg, lang, s.length > 4 ? s[4] : null));
            case "GET driveTypes/getList":
                return ok(codeBook("drive_types", lang, null));
            case "GET onlines/index":
                return ok(onlineIndex(user, arg, false));
            case "POST onlines/index":
                return ok(onlineIndex(user, arg, body.has("online-features-data") && body.get("online-features-data").getAsBoolean()));
            case "POST onlines/drives":
                return ok(drives(user, str(body, "id"), str(body, "date")));
            case "POST onlines/data":
                return ok(drivePoints(user, str(body, "id"), str(body, "date")));
            case "GET drivebooks/info":
                return ok(driveBookDays(user, arg, Long.parseLong(s[4]), Long.parseLong(s[5])));
            case "POST drivebooks/read":
                return ok(readDriveBook(user, str(body, "id"), token(ex)));
            case "POST drivebooks/update":
                return ok(updateDriveBook(user, body, token(ex)));
            case "POST drivebooks/releaseLock":
                if (token(ex).equals(locks.get(str(body, "id")))) {
                    locks.remove(str(body, "id"));
                }
                return ok(new JsonObject());
            case "GET unitNotifications/index":
                return ok(page(notificationsOf(user, arg), query));
            case "GET unitNotifications/read":
                return ok(one(notification(user, arg)));
            case "PUT unitNotifications/open":
                notification(user, arg).addProperty("opened", true);
                return ok(badgeData(user));
            case "PUT unitNotifications/openAll":
                for (JsonObject n : notificationsOf(user, arg)) {
                    n.addProperty("opened", true);
                }
                return ok(badgeData(user));
            case "GET fuelCardsDatas/recent":
                return ok(recentFuelings(user, arg, lang, query));
            case "POST fuelCardsDatas/create":
                return ok(createFueling(user, body));
            case "POST devices/register":
                devices.computeIfAbsent(str(user, "username"), k -> new LinkedHashSet<>()).add(str(body, "device_token"));
                return ok(new JsonObject());
            case "POST devices/deregister":
                devices.getOrDefault(str(user, "username"), new LinkedHashSet<>()).remove(str(body, "device_token"));
                return ok(new JsonObject());
            default:
                throw fail(404, "Not found");
        }
    }

    // ---- oauth ----

    private String oauth(String method, Map<String, String> form) {
        if (!method.equals("POST")) {
            throw new Fail(405, oauthError("invalid_request", "POST only"));
        }
        String grant = String.valueOf(form.get("grant_type"));
        String username;
        if (grant.equals("password")) {
            JsonObject user = users.get(form.get("username"));
            if (user == null || !str(user, "password").equals(form.get("password"))) {
                throw new Fail(401, oauthError("invalid_grant", "The user credentials were incorrect."));
            }
            username = str(user, "username");
        } else if (grant.equals("refresh_token")) {
            username = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (username == null) {
                throw new Fail(401, oauthError("invalid_grant", "The refresh token is invalid."));
            }
        } else {
            throw new Fail(400, oauthError("unsupported_grant_type", "Unsupported grant type " + grant));
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(username, System.currentTimeMillis() + tokenLifetime * 1000));
        refreshTokens.put(refresh, username);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("expires_in", tokenLifetime);
        out.addProperty("token_type", "Bearer");
        return GSON.toJson(out);
    }

    private static String oauthError(String error, String description) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("error_description", description);
        return GSON.toJson(out);
    }

    private static String token(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
    }

    private JsonObject authorize(HttpExchange ex) {
        Token token = accessTokens.get(token(ex));
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            throw fail(401, "Unauthorized");
        }
        return users.get(token.username);
    }

    // ---- users ----

    private JsonObject me(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "username", "customer_name", "permissions", "customers", "modules", "module_auto_open_id", "reset_password"}) {
            out.add(key, user.get(key));
        }
        JsonObject content = new JsonObject();
        content.addProperty("info", str(user, "info"));
        out.add("content", content);
        out.addProperty("badge", badge(user));
        JsonObject data = new JsonObject();
        data.add("user", out);
        return data;
    }

    private JsonObject changePassword(JsonObject user, JsonObject body) {
        String password = str(body, "password");
        if (password == null || password.isEmpty() || !password.equals(str(body, "password_retype"))) {
            throw new Fail(200, envelope(1, password == null || password.isEmpty() ? "Password must not be empty" : "Passwords do not match", new JsonObject()));
        }
        user.addProperty("password", password);
        user.addProperty("reset_password", "0");
        return new JsonObject();
    }

    private boolean can(JsonObject user, String permission) {
        for (JsonElement p : user.getAsJsonArray("permissions")) {
            if (p.getAsString().equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private List<String> unitIds(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("units")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private JsonObject unit(JsonObject user, String id) {
        if (id == null || !unitIds(user).contains(id) || !units.containsKey(id)) {
            throw fail(404, "Unknown unit " + id);
        }
        return units.get(id);
    }

    // ---- units ----

    private JsonArray onlineIndex(JsonObject user, String id, boolean withDrive) {
        JsonArray out = new JsonArray();
        for (String unitId : id == null ? unitIds(user) : List.of(id)) {
            JsonObject unit = unit(user, unitId);
            JsonObject o = pub(unit);
            JsonArray indicators = new JsonArray();
            for (JsonElement i : unit.getAsJsonArray("indicators")) {
                JsonObject indicator = i.getAsJsonObject().deepCopy();
                indicator.addProperty("icon", getBaseUrl() + str(indicator, "icon"));
                indicators.add(indicator);
            }
            o.add("indicators", indicators);
            if (withDrive) {
                JsonArray points = new JsonArray();
                if (unit.has("_online_drive")) {
                    for (JsonElement p : unit.getAsJsonArray("_online_drive")) {
                        JsonObject point = new JsonObject();
                        point.add("gps_point_coordinates", gps(p.getAsJsonArray()));
                        points.add(point);
                    }
                }
                JsonObject drive = new JsonObject();
                drive.add("data", points);
                o.add("drive", drive);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject unitInformation(JsonObject user, String id) {
        JsonObject unit = unit(user, id);
        JsonObject out = new JsonObject();
        out.addProperty("pk_unit_id", id);
        out.addProperty("description", str(unit, "_description"));
        out.addProperty("customer", str(user, "customer_name"));
        out.addProperty("unit", str(unit.getAsJsonObject("units_info"), "name"));
        // asked-for fields are answered for every unit; a unit without them gets nulls (left out of the JSON)
        out.add("units_info", unit.has("_search_info") ? unit.get("_search_info") : new JsonObject());
        if (unit.get("master_driver") instanceof JsonObject) {
            JsonObject driver = unit.getAsJsonObject("master_driver");
            JsonObject personal = new JsonObject();
            personal.addProperty("first_name", str(driver, "name"));
            personal.addProperty("last_name", str(driver, "surname"));
            personal.addProperty("is_deleted", "0");
            out.add("personal_data", personal);
        }
        return out;
    }

    private JsonArray codeBook(String name, String lang, String group) {
        JsonArray out = new JsonArray();
        if (!List.of("quantitys", "products", "currencys", "drive_types").contains(String.valueOf(name))) {
            throw fail(404, "Unknown code book " + name);
        }
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (group != null && !group.equals(str(o, "fk_groups_product_id"))) {
                continue;
            }
            String title = title(o.remove("title"), lang);
            if (name.equals("drive_types")) {
                o.addProperty("title", title);
            } else {
                JsonObject langObject = new JsonObject();
                langObject.addProperty("title", title);
                o.add(name + "_lang", langObject);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject codeBookItem(String name, String idKey, String id) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            if (e.getAsJsonObject().has(idKey) && str(e.getAsJsonObject(), idKey).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- drives ----

    private void loadDrives() {
        for (JsonElement e : seed.getAsJsonArray("drives")) {
            JsonObject dayObject = e.getAsJsonObject();
            LocalDate day = day(dayObject.get("day").getAsInt(), true);
            int counter = 0;
            for (JsonElement x : dayObject.getAsJsonArray("entries")) {
                JsonObject o = x.getAsJsonObject().deepCopy();
                long start = epoch(day, str(o, "start"));
                long end = epoch(day, str(o, "end"));
                o.remove("start");
                o.remove("end");
                o.addProperty("start_timestamp", start);
                o.addProperty("end_timestamp", end);
                if (str(o, "type").equals("drive")) {
                    JsonArray points = new JsonArray();
                    JsonArray path = o.has("path") ? (JsonArray) o.remove("path") : new JsonArray();
                    for (int i = 0; i < path.size(); i++) {
                        JsonObject point = new JsonObject();
                        point.add("gps_point_coordinates", gps(path.get(i).getAsJsonArray()));
                        point.add("gps_speed", o.get("average_speed"));
                        point.addProperty("gps_timestamp_ts", String.valueOf(start + (path.size() < 2 ? 0 : (end - start) * i / (path.size() - 1))));
                        point.addProperty("gps_accu", 1.0);
                        point.addProperty("IGN", "1");
                        points.add(point);
                    }
                    o.add("_points", points);
                    o.addProperty("has_gps", points.size() > 0);
                    o.addProperty("drive_time", end - start);
                    o.addProperty("_edit", o.has("edit") && o.remove("edit").getAsBoolean());
                } else {
                    o.addProperty("counter", counter++);
                    o.addProperty("timestamp", start);
                    o.addProperty("time", end - start);
                    o.addProperty("has_gps", o.has("gps"));
                    gpsToObject(o, "gps");
                }
                o.addProperty("_unit", str(dayObject, "unit"));
                o.addProperty("_day", day.format(DAY));
                entries.add(o);
            }
        }
    }

    private List<JsonObject> entriesOf(JsonObject user, String unitId, String day) {
        unit(user, unitId);
        if (!can(user, "history") && !can(user, "today")) {
            throw fail(403, "Forbidden");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : entries) {
            if (str(o, "_unit").equals(unitId) && (day == null || str(o, "_day").equals(day))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray drives(JsonObject user, String unitId, String day) {
        JsonArray out = new JsonArray();
        for (JsonObject o : entriesOf(user, unitId, day)) {
            JsonObject p = pub(o);
            if (str(o, "type").equals("drive")) {
                JsonArray permissions = new JsonArray();
                if (editable(user, o)) {
                    permissions.add("edit");
                }
                p.add("permissions", permissions);
            }
            out.add(p);
        }
        return out;
    }

    private JsonObject drivePoints(JsonObject user, String unitId, String day) {
        JsonObject out = new JsonObject();
        for (JsonObject o : entriesOf(user, unitId, day)) {
            if (o.has("_points")) {
                out.add(str(o, "pk_report_id"), o.get("_points"));
            }
        }
        return out;
    }

    private JsonArray driveBookDays(JsonObject user, String unitId, long from, long to) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject o : entriesOf(user, unitId, null)) {
            LocalDate day = LocalDate.parse(str(o, "_day"), DAY);
            long dayStart = day.atStartOfDay(ZONE).toEpochSecond();
            if (!str(o, "type").equals("drive") || dayStart > to || dayStart + 86400 <= from) {
                continue;
            }
            JsonObject d = days.computeIfAbsent(day.toString(), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("day", k);
                n.addProperty("sum", 0.0);
                n.addProperty("fuel", 0.0);
                n.add("drive_type", o.get("drive_type"));
                return n;
            });
            d.addProperty("sum", d.get("sum").getAsDouble() + num(o, "drive_length"));
            d.addProperty("fuel", d.get("fuel").getAsDouble() + num(o, "consumption"));
        }
        JsonArray out = new JsonArray();
        days.keySet().stream().sorted().forEach(k -> out.add(days.get(k)));
        return out;
    }

    private boolean editable(JsonObject user, JsonObject drive) {
        return can(user, "edit") && drive.get("_edit").getAsBoolean();
    }

    private JsonObject drive(JsonObject user, String reportId) {
        for (JsonObject o : entries) {
            if (reportId != null && reportId.equals(str(o, "pk_report_id")) && unitIds(user).contains(str(o, "_unit"))) {
                return o;
            }
        }
        throw fail(404, "Unknown drive " + reportId);
    }

    private String lockHolder(String reportId) {
        String holder = locks.get(reportId);
        Token token = holder == null ? null : accessTokens.get(holder);
        return token != null && token.expiresAt > System.currentTimeMillis() ? holder : null;
    }

    /** The drive if this user may edit it and no other token holds its lock; else 403, or status code 1 with data.error. */
    private JsonObject editableDrive(JsonObject user, String reportId, String token) {
        JsonObject drive = drive(user, reportId);
        if (!editable(user, drive)) {
            throw fail(403, "Forbidden");
        }
        String holder = lockHolder(reportId);
        if (holder != null && !holder.equals(token)) {
            JsonObject data = new JsonObject();
            data.addProperty("pk_report_id", reportId);
            data.addProperty("error", "The drive is being edited by " + accessTokens.get(holder).username);
            throw new Fail(200, envelope(1, "Locked", data));
        }
        return drive;
    }

    private JsonObject readDriveBook(JsonObject user, String reportId, String token) {
        JsonObject drive = editableDrive(user, reportId, token);
        locks.put(reportId, token);
        JsonObject info = units.get(str(drive, "_unit")).getAsJsonObject("units_info");
        JsonObject data = new JsonObject();
        data.addProperty("pk_report_id", reportId);
        data.addProperty("unit_ecv", str(info, "vehicle_registration"));
        data.addProperty("unit_name", str(info, "name"));
        data.add("drive_type", drive.get("drive_type"));
        data.add("fk_drive_custom_type_id", drive.get("_custom"));
        data.add("note", drive.get("_note"));
        return data;
    }

    private JsonObject updateDriveBook(JsonObject user, JsonObject body, String token) {
        JsonObject drive = editableDrive(user, str(body, "id"), token);
        if (body.has("drive_type")) {
            drive.add("drive_type", body.get("drive_type"));
        }
        if (body.has("custom_drive_type")) {
            drive.add("_custom", body.get("custom_drive_type"));
        }
        if (body.has("note")) {
            drive.add("_note", body.get("note"));
        }
        return new JsonObject();
    }

    // ---- notifications ----

    private void loadNotifications() {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject s = e.getAsJsonObject();
            long ts = now - s.get("ago").getAsLong() * 60;
            String stamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZONE).format(STAMP);
            JsonObject o = new JsonObject();
            o.addProperty("pk_event_id", s.get("id").getAsInt());
            o.addProperty("fk_unit_id", str(s, "unit"));
            o.addProperty("event_timestamp", stamp);
            o.addProperty("event_timestamp_ts", String.valueOf(ts));
            o.addProperty("gps_timestamp", stamp);
            o.addProperty("gps_timestamp_ts", String.valueOf(ts));
            o.add("units_info", units.get(str(s, "unit")).get("units_info"));
            o.addProperty("title", str(s, "title"));
            o.addProperty("description", str(s, "description"));
            o.addProperty("level", str(s, "level"));
            o.addProperty("view_type", s.has("gps") ? "map" : "text");
            if (s.has("gps")) {
                o.add("gps_point_coordinates", gps(s.getAsJsonArray("gps")));
            }
            o.addProperty("opened", s.has("opened") && s.get("opened").getAsBoolean());
            notifications.add(o);
        }
        notifications.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "event_timestamp_ts"))).reversed());
    }

    private List<JsonObject> notificationsOf(JsonObject user, String unitId) {
        if (unitId != null) {
            unit(user, unitId);
        }
        List<String> ids = unitIds(user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (unitId == null ? ids.contains(str(n, "fk_unit_id")) : unitId.equals(str(n, "fk_unit_id"))) {
                out.add(n);
            }
        }
        return out;
    }

    private JsonObject notification(JsonObject user, String id) {
        for (JsonObject n : notificationsOf(user, null)) {
            if (String.valueOf(n.get("pk_event_id").getAsInt()).equals(id)) {
                return n;
            }
        }
        throw fail(404, "Unknown notification " + id);
    }

    private int badge(JsonObject user) {
        int count = 0;
        for (JsonObject n : notificationsOf(user, null)) {
            count += n.get("opened").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    private JsonObject badgeData(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("badge", badge(user));
        return data;
    }

    // ---- fuelings ----

    private JsonArray recentFuelings(JsonObject user, String unitId, String lang, Map<String, String> query) {
        unit(user, unitId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : fuelings) {
            if (str(f, "unit").equals(unitId)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject f) -> f.get("ts").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, query)) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            JsonObject product = codeBookItem("products", "pk_product_id", str(f, "product"));
            JsonObject currency = codeBookItem("currencys", "pk_currency_id", str(f, "currency"));
            JsonObject quantity = codeBookItem("quantitys", "pk_quantity_id", str(f, "qty"));
            o.addProperty("pk_fuel_cards_data_id", str(f, "id"));
            o.addProperty("products_lang_title", product == null ? null : title(product.get("title"), lang));
            o.add("price", f.get("price"));
            o.addProperty("currencys_shortcut", currency == null ? null : str(currency, "shortcut"));
            o.add("quantity", f.get("quantity"));
            o.addProperty("quantitys_shortcut", quantity == null ? null : str(quantity, "shortcut"));
            o.addProperty("date_timestamp_ts", String.valueOf(f.get("ts").getAsLong()));
            out.add(o);
        }
        return out;
    }

    private JsonObject createFueling(JsonObject user, JsonObject body) {
        String unitId = str(body, "fk_unit_id");
        unit(user, unitId);
        if (!can(user, "fuelling")) {
            throw fail(403, "Forbidden");
        }
        JsonObject f = new JsonObject();
        try {
            f.addProperty("price", Double.parseDouble(str(body, "price").replace(',', '.')));
            f.addProperty("quantity", Double.parseDouble(str(body, "quantity").replace(',', '.')));
        } catch (RuntimeException e) {
            throw new Fail(200, envelope(1, "Invalid price or quantity", new JsonObject()));
        }
        long ts;
        try {
            ts = LocalDateTime.parse(str(body, "date_timestamp_cost"), DateTimeFormatter.ofPattern("yyyyMMddHHmm")).atZone(ZONE).toEpochSecond();
        } catch (RuntimeException e) {
            ts = System.currentTimeMillis() / 1000;
        }
        f.addProperty("id", "fcd-" + nextFuelingId++);
        f.addProperty("unit", unitId);
        f.addProperty("ts", ts);
        f.addProperty("product", str(body, "fk_product_id"));
        f.addProperty("currency", str(body, "fk_currency_id"));
        f.addProperty("qty", str(body, "fk_quantity_id"));
        f.addProperty("address", str(body, "adresse"));
        f.add("full", body.get("is_full"));
        fuelings.add(f);
        return new JsonObject();
    }

    // ---- helpers ----

    private static String ok(JsonElement data) {
        return envelope(0, "OK", data);
    }

    private static String envelope(int code, String message, JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject response = new JsonObject();
        response.add("status", status);
        if (data != null) {
            response.add("data", data);
        }
        JsonObject out = new JsonObject();
        out.add("response", response);
        return GSON.toJson(out);
    }

    private static Fail fail(int http, String message) {
        return new Fail(http, envelope(http, message, null));
    }

    private static JsonArray one(JsonObject o) {
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    /** Page `page` (from 1) of `length` items; all items when the query has no paging. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int length = Integer.parseInt(query.getOrDefault("length", String.valueOf(Math.max(1, list.size()))));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * length; i < Math.min(list.size(), page * length); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** Copy without the server's own "_" members. */
    private static JsonObject pub(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static JsonObject gps(JsonArray latLng) {
        JsonObject out = new JsonObject();
        out.add("lat", latLng.get(0));
        out.add("lng", latLng.get(1));
        return out;
    }

    private static void gpsToObject(JsonObject o, String key) {
        if (o.get(key) instanceof JsonArray) {
            o.add(key, gps(o.getAsJsonArray(key)));
        }
    }

    private static String title(JsonElement title, String lang) {
        if (title == null || title.isJsonNull() || !title.isJsonObject()) {
            return title == null || title.isJsonNull() ? null : title.getAsString();
        }
        JsonObject byLang = title.getAsJsonObject();
        return str(byLang, byLang.has(lang) ? lang : "en");
    }

    /** The `lang` value of a Cookie header ("lang=sk", "lang= sk"), "en" when absent. */
    private static String lang(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals("lang") && !kv[1].trim().isEmpty()) {
                    return kv[1].trim();
                }
            }
        }
        return "en";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    /** Today plus `offset` days; with inMonth an earlier day (offset below -1) stays in the current month when the month has room for it. */
    private static LocalDate day(int offset, boolean inMonth) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate day = today.plusDays(offset);
        if (inMonth && offset < -1 && day.getMonth() != today.getMonth() && today.getDayOfMonth() > 2) {
            day = today.withDayOfMonth(1);
        }
        return day;
    }

    private static long epoch(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZONE).toEpochSecond();
    }
}
