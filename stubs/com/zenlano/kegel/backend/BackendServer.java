// Stand-in for the app's own backend server (what unnamed.PaymentApi calls), which cannot be had
// here: a small working HTTP server on 127.0.0.1, in memory. Accounts are created from WeChat
// sign-in codes (as the WeChat stand-in issues them), requests are signed by the app's
// interceptors (X-User-Id / X-User-Key). Answers use the app's BaseResponseBean shape
// {"code","msg","data"}; refusals keep HTTP 200 and carry their own code.
// Start: BackendServer.start(port) (0 = any free port) from tests, or main([port]) (default 8787).
// To add an endpoint: one handler method and one line in routes().
// A test makes an endpoint fail (HTTP 500) by adding "METHOD path" to failing.
package com.zenlano.kegel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8787;
    /** System property the app's ServerConfig reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "kegel.server.baseUrl";
    /** Prefix of the sign-in codes the WeChat stand-in issues: "wxcode_" + openid + "_" + nonce. */
    public static final String CODE_PREFIX = "wxcode_";

    /** One endpoint: returns the "data" of a success answer, or throws Refused. */
    public interface Route {
        Object handle(Request request) throws Refused;
    }

    /** A refusal answered as {"code": code, "msg": message, "data": null}. */
    public static final class Refused extends Exception {
        public final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A user account; field names are the JSON names the app reads (unnamed.AccountSource). */
    public static final class User {
        public int id;
        public String wechat_openid;
        public String unique_id;
        public String wechat_nickname;
        public String wechat_avatar_url;
        public String provider = "wechat";
        public long vip_expire_time;

        /** The key the app signs with: unnamed.SocialAccount.identityKey(). */
        public String identityKey() {
            return unique_id != null && !unique_id.isEmpty() ? "unique:" + unique_id : "wechat:" + wechat_openid;
        }
    }

    /** One parsed request: parameters from the query, a form body or a JSON object body. */
    public final class Request {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json;

        Request(String method) {
            this.method = method;
        }

        /** A parameter or JSON field as text, or null. */
        public String param(String name) {
            String value = params.get(name);
            if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement element = json.get(name);
                value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
            return value;
        }

        /** The user the request is signed for; refused with "401" when unsigned or unknown. */
        public User requireUser() throws Refused {
            String id = headers.get("x-user-id");
            String key = headers.get("x-user-key");
            synchronized (BackendServer.this) {
                User user = null;
                try {
                    user = id == null ? null : users.get(Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                }
                if (user == null || key == null || !key.equals(user.identityKey())) {
                    throw new Refused("401", "not signed in");
                }
                return user;
            }
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    // In-memory state.
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Set<String> usedCodes = new HashSet<>();
    /** Remote configuration: 0 normal, 1 the app is in store review. */
    public volatile int vipState = 0;
    /** Routes ("METHOD path") that fail with HTTP 500 while listed: tests make a call fail, then remove it for the retry. */
    public final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private int nextUserId = 1;
    /** Membership products, orders (created unpaid), account deletion, document pages (MembershipBackend). */
    public final MembershipBackend membership = new MembershipBackend(this);
    /** The data-binding membership page's order and notices (LegacyBackend). */
    public final LegacyBackend legacy = new LegacyBackend(this);

    private BackendServer(HttpServer http) {
        this.http = http;
        routes();
        http.createContext("/", this::serve);
    }

    /** The route table: "METHOD path" -> handler. */
    private void routes() {
        routes.put("POST /api/auth/wechat", this::loginWithWechat);
        routes.put("GET /api/user/profile", this::profile);
        routes.put("GET /api/app/version_control", this::versionControl);
        // training accounts, completions and records
        routes.put("POST /api/training/account", this::createTrainingAccount);
        routes.put("GET /api/training/account/by_user", this::queryTrainingAccount);
        routes.put("GET /api/training/account", this::getTrainingAccount);
        routes.put("POST /api/training/completion", this::uploadCompletion);
        routes.put("GET /api/training/records/count", this::recordCount);
        routes.put("GET /api/training/records", this::recordList);
        routes.put("GET /api/training/records/day", this::recordsOfDay);
        routes.put("GET /api/training/records/page", this::recordPage);
        routes.put("GET /api/training/records/recent", this::recentRecords);
        // assessment question chapters
        routes.put("GET /api/assessment/questions", this::assessmentQuestions);
        // finished runs of the legacy training screen
        routes.put("POST /api/practice/completion", this::practiceCompletion);
        routes.put("GET /api/practice/stats", this::practiceStats);
        // practice library, feedback and user totals
        routes.put("GET /api/practice/levels", this::practiceLevels);
        routes.put("GET /api/practice/list", this::practiceList);
        routes.put("POST /api/feedback", this::feedback);
        routes.put("GET /api/user/stats", this::userStats);
        routes.put("GET /api/user/scope", this::userScope);
        // membership products, orders, order query, account deletion
        membership.install(routes);
        // the data-binding membership page, after the membership routes it reuses
        legacy.install(routes);
    }

    // ---- endpoints ----

    /** Signs in with a WeChat code: the code names the WeChat user; each code is single-use. */
    private synchronized Object loginWithWechat(Request request) throws Refused {
        String code = request.param("code");
        if (code == null || !code.startsWith(CODE_PREFIX) || code.lastIndexOf('_') <= CODE_PREFIX.length()) {
            throw new Refused("40029", "invalid code");
        }
        if (!usedCodes.add(code)) {
            throw new Refused("40163", "code been used");
        }
        String openId = code.substring(CODE_PREFIX.length(), code.lastIndexOf('_'));
        for (User user : users.values()) {
            if (openId.equals(user.wechat_openid)) {
                return user;
            }
        }
        User user = new User();
        user.id = nextUserId++;
        user.wechat_openid = openId;
        user.unique_id = UUID.nameUUIDFromBytes(("wechat:" + openId).getBytes(StandardCharsets.UTF_8)).toString();
        user.wechat_nickname = "微信用户" + user.id;
        user.wechat_avatar_url = "";
        users.put(user.id, user);
        return user;
    }

    private Object profile(Request request) throws Refused {
        return request.requireUser();
    }

    private Object versionControl(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vip_state", vipState);
        return data;
    }

    // ---- training accounts, completions and records ----

    /** A training account (unnamed.AccountInfo.Account); userId is null for a guest's. */
    public static final class TrainingAccount {
        public String objectId;
        public Integer userId;
        public int sex;
    }

    /** One stored completion, answered in the app's record shape (unnamed.RecordHolder.ServerRecord). */
    public static final class TrainingRecord {
        public String objectId;
        public String day;
        public String title;
        public int total_time;
        public String createdAt;
        public String updatedAt;
        public transient String operationId, dayKey;
    }

    public final Map<String, TrainingAccount> trainingAccounts = new LinkedHashMap<>();
    /** Records per training account id, in upload order. */
    public final Map<String, java.util.List<TrainingRecord>> trainingRecords = new HashMap<>();
    private int nextTrainingId = 1;

    private static Map<String, Object> accountInfo(TrainingAccount account) {
        if (account == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("account", account);
        return info;
    }

    private static java.util.List<Map<String, Object>> recordList(java.util.List<TrainingRecord> records) {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (TrainingRecord record : records) {
            Map<String, Object> holder = new LinkedHashMap<>();
            holder.put("className", "Record");
            holder.put("serverData", record);
            list.add(holder);
        }
        return list;
    }

    /** The account named by account_id; a user's account only for that user signed in. */
    private TrainingAccount ownedAccount(Request request) throws Refused {
        TrainingAccount account = trainingAccounts.get(request.param("account_id"));
        if (account == null) {
            throw new Refused("404", "no training account");
        }
        if (account.userId != null && request.requireUser().id != account.userId) {
            throw new Refused("403", "not your training account");
        }
        return account;
    }

    private static int intParam(Request request, String name, int fallback) throws Refused {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused("400", "bad " + name);
        }
    }

    /** Creates a training account (a user's only when signed in as that user; one per user). */
    private synchronized Object createTrainingAccount(Request request) throws Refused {
        String userParam = request.param("user_id");
        Integer userId = null;
        if (userParam != null && !userParam.isEmpty()) {
            userId = intParam(request, "user_id", 0);
            if (request.requireUser().id != userId) {
                throw new Refused("403", "not signed in as this user");
            }
            for (TrainingAccount account : trainingAccounts.values()) {
                if (userId.equals(account.userId)) {
                    return accountInfo(account);
                }
            }
        }
        TrainingAccount account = new TrainingAccount();
        account.objectId = "ta" + (nextTrainingId++);
        account.userId = userId;
        account.sex = intParam(request, "sex", 2) == 1 ? 1 : 2;
        trainingAccounts.put(account.objectId, account);
        trainingRecords.put(account.objectId, new java.util.ArrayList<>());
        return accountInfo(account);
    }

    /** The signed-in user's training account, or no data. */
    private synchronized Object queryTrainingAccount(Request request) throws Refused {
        int userId = intParam(request, "user_id", 0);
        if (request.requireUser().id != userId) {
            throw new Refused("403", "not signed in as this user");
        }
        for (TrainingAccount account : trainingAccounts.values()) {
            if (account.userId != null && account.userId == userId) {
                return accountInfo(account);
            }
        }
        return null;
    }

    /** A training account by id, or no data when unknown or another user's. */
    private synchronized Object getTrainingAccount(Request request) {
        TrainingAccount account = trainingAccounts.get(request.param("account_id"));
        try {
            return account == null ? null : accountInfo(ownedAccount(request));
        } catch (Refused notYours) {
            return null;
        }
    }

    /** Stores a completed plan day once per operation id; answers true. */
    private synchronized Object uploadCompletion(Request request) throws Refused {
        TrainingAccount account = ownedAccount(request);
        String operationId = request.param("operation_id");
        String day = request.param("storage_day");
        int seconds = intParam(request, "seconds", -1);
        if (operationId == null || operationId.trim().isEmpty() || day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}") || seconds < 0) {
            throw new Refused("400", "invalid completion");
        }
        java.util.List<TrainingRecord> records = trainingRecords.get(account.objectId);
        for (TrainingRecord record : records) {
            if (operationId.equals(record.operationId)) {
                return Boolean.TRUE;
            }
        }
        TrainingRecord record = new TrainingRecord();
        record.objectId = "tr" + (nextTrainingId++);
        record.operationId = operationId;
        record.day = day;
        record.title = planDayTitle(request.param("level_key"), request.param("day_key"));
        record.dayKey = request.param("day_key");
        record.total_time = seconds;
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ROOT);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        record.createdAt = record.updatedAt = iso.format(new java.util.Date());
        records.add(record);
        return Boolean.TRUE;
    }

    /** "等级 N · 第 M 天" of the uploaded level and day keys (their places in practice_data.json), or the keys themselves. */
    private String planDayTitle(String levelKey, String dayKey) throws Refused {
        for (JsonElement element : practiceData().getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject();
            com.google.gson.JsonArray practices = level.getAsJsonArray("practices");
            for (int i = 0; i < practices.size(); i++) {
                if (level.get("objectId").getAsString().equals(levelKey)
                        && practices.get(i).getAsJsonObject().get("objectId").getAsString().equals(dayKey)) {
                    return "等级 " + level.get("num").getAsInt() + " · 第 " + (i + 1) + " 天";
                }
            }
        }
        return levelKey + " · " + dayKey;
    }

    private synchronized Object recordCount(Request request) throws Refused {
        return trainingRecords.get(ownedAccount(request).objectId).size();
    }

    private synchronized Object recordList(Request request) throws Refused {
        return recordList(trainingRecords.get(ownedAccount(request).objectId));
    }

    private synchronized Object recordsOfDay(Request request) throws Refused {
        String day = request.param("day");
        java.util.List<TrainingRecord> ofDay = new java.util.ArrayList<>();
        for (TrainingRecord record : trainingRecords.get(ownedAccount(request).objectId)) {
            if (record.day.equals(day)) {
                ofDay.add(record);
            }
        }
        return recordList(ofDay);
    }

    /** The signed-in user's records (of their training account) from start on. */
    private synchronized Object recordPage(Request request) throws Refused {
        java.util.List<TrainingRecord> records = userRecords(request);
        int start = Math.max(0, Math.min(records.size(), intParam(request, "start", 0)));
        return recordList(records.subList(start, records.size()));
    }

    /** The signed-in user's latest records, at most limit. */
    private synchronized Object recentRecords(Request request) throws Refused {
        java.util.List<TrainingRecord> records = userRecords(request);
        int limit = Math.max(0, intParam(request, "limit", records.size()));
        return recordList(records.subList(Math.max(0, records.size() - limit), records.size()));
    }

    private java.util.List<TrainingRecord> userRecords(Request request) throws Refused {
        int userId = request.requireUser().id;
        for (TrainingAccount account : trainingAccounts.values()) {
            if (account.userId != null && account.userId == userId) {
                return trainingRecords.get(account.objectId);
            }
        }
        return new java.util.ArrayList<>();
    }

    // ---- practice library, feedback and user totals ----

    /** One stored feedback message; userId is null when sent signed out. */
    public static final class Feedback {
        public Integer userId;
        public String content;
        public String contact;
    }

    public final java.util.List<Feedback> feedbacks = new java.util.ArrayList<>();
    private JsonObject practiceData;

    /** The practice library (practice_data.json), read once; its counts are computed from the stored completions. */
    private synchronized JsonObject practiceData() throws Refused {
        if (practiceData == null) {
            practiceData = dataFile("practice_data.json");
        }
        return practiceData;
    }

    /** A data file of this replacement, beside this class on the class path; refused with "500" when unreadable. */
    private static JsonObject dataFile(String name) throws Refused {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("not on the class path");
            }
            return JsonParser.parseString(readBody(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new Refused("500", name + " unavailable: " + e.getMessage());
        }
    }

    private static Map<String, Object> bean(String className, JsonObject serverData) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("className", className);
        bean.put("serverData", serverData);
        return bean;
    }

    /**
     * The stored completions that name a practice: runs of the legacy training screen and plan days
     * (whose day key is the practice's id). Adds the ids of their users (not a guest's) to userIds.
     */
    private int completions(String practiceId, Set<Integer> userIds) {
        int count = 0;
        for (PracticeCompletion completion : practiceCompletions) {
            if (practiceId.equals(completion.practiceId)) {
                count++;
                userIds.add(completion.userId);
            }
        }
        for (TrainingAccount account : trainingAccounts.values()) {
            for (TrainingRecord record : trainingRecords.get(account.objectId)) {
                if (practiceId.equals(record.dayKey)) {
                    count++;
                    if (account.userId != null) {
                        userIds.add(account.userId);
                    }
                }
            }
        }
        return count;
    }

    /** The levels of a gender (1 male, else 2), by number, without their practices; a level's count is its practices' completions. */
    private synchronized Object practiceLevels(Request request) throws Refused {
        int gender = intParam(request, "gender", 2) == 1 ? 1 : 2;
        java.util.List<Object> levels = new java.util.ArrayList<>();
        for (JsonElement element : practiceData().getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject().deepCopy();
            if (level.get("gender").getAsInt() == gender) {
                long count = 0;
                for (JsonElement practice : level.getAsJsonArray("practices")) {
                    count += completions(practice.getAsJsonObject().get("objectId").getAsString(), new HashSet<>());
                }
                level.addProperty("total_records_count", count);
                level.remove("practices");
                level.remove("gender");
                levels.add(bean("PracticeLevel", level));
            }
        }
        return levels;
    }

    /**
     * The practices of the level level_id, each with its count of completions and as heads the
     * avatars of the users who completed it; refused with "404" for an unknown level.
     */
    private synchronized Object practiceList(Request request) throws Refused {
        String levelId = request.param("level_id");
        for (JsonElement element : practiceData().getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject();
            if (level.get("objectId").getAsString().equals(levelId)) {
                java.util.List<Object> practices = new java.util.ArrayList<>();
                for (JsonElement stored : level.getAsJsonArray("practices")) {
                    JsonObject practice = stored.getAsJsonObject().deepCopy();
                    Set<Integer> userIds = new java.util.LinkedHashSet<>();
                    practice.addProperty("total_records_count", completions(practice.get("objectId").getAsString(), userIds));
                    java.util.List<Object> heads = new java.util.ArrayList<>();
                    for (int userId : userIds) {
                        JsonObject head = new JsonObject();
                        head.addProperty("avatar_url", users.get(userId).wechat_avatar_url);
                        heads.add(bean("fuser", head));
                    }
                    Map<String, Object> bean = bean("Practices", practice);
                    bean.put("heads", heads);
                    practices.add(bean);
                }
                return practices;
            }
        }
        throw new Refused("404", "no level " + levelId);
    }

    /** Stores a feedback message; empty content is refused with "400". Answers true. */
    private synchronized Object feedback(Request request) throws Refused {
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refused("400", "empty feedback");
        }
        Feedback feedback = new Feedback();
        try {
            feedback.userId = request.requireUser().id;
        } catch (Refused signedOut) {
            feedback.userId = null;
        }
        feedback.content = content.trim();
        feedback.contact = request.param("contact") == null ? "" : request.param("contact").trim();
        feedbacks.add(feedback);
        return Boolean.TRUE;
    }

    /** The signed-in user's totals over their records: distinct days and seconds. */
    private synchronized Object userStats(Request request) throws Refused {
        Set<String> days = new HashSet<>();
        long seconds = 0;
        for (TrainingRecord record : userRecords(request)) {
            days.add(record.day);
            seconds += record.total_time;
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("days", days.size());
        stats.put("seconds", seconds);
        return stats;
    }

    /** The data scope of the signed-in user. */
    private Object userScope(Request request) throws Refused {
        return "user_" + request.requireUser().id;
    }

    // ---- assessment questions ----

    /**
     * The question chapters of a gender (1, 2) and an aim: the gender's common ones, then the aim's,
     * from assessment_questions.json (per gender {"common": [...], "aims": {aim: [...]}}).
     */
    private Object assessmentQuestions(Request request) throws Refused {
        String gender = String.valueOf(intParam(request, "gender", 0));
        String aim = request.param("aim") == null ? "" : request.param("aim").trim();
        JsonObject questions = dataFile("assessment_questions.json");
        if (!questions.has(gender) || !questions.getAsJsonObject(gender).getAsJsonObject("aims").has(aim)) {
            throw new Refused("404", "no questions for this gender and aim");
        }
        com.google.gson.JsonArray chapters = new com.google.gson.JsonArray();
        chapters.addAll(questions.getAsJsonObject(gender).getAsJsonArray("common"));
        chapters.addAll(questions.getAsJsonObject(gender).getAsJsonObject("aims").getAsJsonArray(aim));
        return chapters;
    }

    // ---- finished practice runs (legacy training screen) ----

    /** One stored run from PaymentApi.submitCompletion (the fields kept of what it sends). */
    public static final class PracticeCompletion {
        public int userId;
        public String clientKey, date, practiceId, collectionId, title;
        public int duration, tightenRate;
    }

    public final java.util.List<PracticeCompletion> practiceCompletions = new java.util.ArrayList<>();

    /** Stores a run of the signed-in user once per client key; answers true. */
    private synchronized Object practiceCompletion(Request request) throws Refused {
        User user = request.requireUser();
        String clientKey = request.param("client_key");
        if (!String.valueOf(user.id).equals(request.param("user_id"))) {
            throw new Refused("403", "not signed in as this user");
        }
        if (clientKey == null || clientKey.trim().isEmpty() || request.param("practice_id") == null
                || intParam(request, "duration", -1) < 0) {
            throw new Refused("400", "invalid completion");
        }
        for (PracticeCompletion stored : practiceCompletions) {
            if (stored.clientKey.equals(clientKey)) {
                return Boolean.TRUE;
            }
        }
        PracticeCompletion completion = new PracticeCompletion();
        completion.userId = user.id;
        completion.clientKey = clientKey;
        completion.date = request.param("date");
        completion.practiceId = request.param("practice_id");
        completion.collectionId = request.param("collection_id");
        completion.title = request.param("title");
        completion.duration = intParam(request, "duration", 0);
        completion.tightenRate = intParam(request, "tighten_rate", 0);
        practiceCompletions.add(completion);
        return Boolean.TRUE;
    }

    /** The completions of practice_id by the user of the training account account_id: count and distinct days. */
    private synchronized Object practiceStats(Request request) throws Refused {
        TrainingAccount account = ownedAccount(request);
        int count = 0;
        Set<String> days = new HashSet<>();
        for (PracticeCompletion completion : practiceCompletions) {
            if (account.userId != null && completion.userId == account.userId
                    && java.util.Objects.equals(completion.practiceId, request.param("practice_id"))) {
                count++;
                days.add(completion.date);
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("total_records_count", count);
        stats.addProperty("total_days", days.size());
        return java.util.List.of(bean("PracticeAnalysis", stats));
    }

    // ---- plumbing ----

    /** Starts on 127.0.0.1 at the port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    /** Starts on a free port and points the app at it (system property read by ServerConfig). */
    public static BackendServer startForApp() throws IOException {
        BackendServer server = start(0);
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/docs/") && MembershipBackend.serveDocument(exchange, path)) {
            return;
        }
        Request request = new Request(exchange.getRequestMethod());
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String body = readBody(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("application/x-www-form-urlencoded")) {
            parseForm(body, request.params);
        } else if (type.contains("json") && !body.trim().isEmpty()) {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                request.json = element.getAsJsonObject();
            }
        }
        Route route = routes.get(request.method + " " + path);
        if (failing.contains(request.method + " " + path)) {
            route = failed -> {
                throw new IllegalStateException("failing on purpose");
            };
        }
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (route == null) {
            status = 404;
            answer.put("code", "404");
            answer.put("msg", "no route " + request.method + " " + path);
        } else {
            try {
                Object data = route.handle(request);
                answer.put("code", "200");
                answer.put("msg", "ok");
                answer.put("data", data instanceof LegacyBackend.Answer ? ((LegacyBackend.Answer) data).data : data);
                if (data instanceof LegacyBackend.Answer) {
                    answer.putAll(((LegacyBackend.Answer) data).topLevel);
                }
            } catch (Refused refused) {
                answer.put("code", refused.code);
                answer.put("msg", refused.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.put("code", "500");
                answer.put("msg", String.valueOf(e));
            }
        }
        byte[] bytes;
        synchronized (this) {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs the server until the process ends: java ... BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend replacement listening on " + server.baseUrl());
    }
}
