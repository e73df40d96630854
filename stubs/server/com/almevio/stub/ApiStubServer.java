// A small stand-in for the app's backend API written for this project: serves the calls of
// com.almevio.network.service.ApiService on loopback, from the data file stub-data.json plus what
// the app sends (accounts, tokens, study/practice records), all kept in memory.
package com.almevio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiStubServer {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static JsonObject data;
    /** mobile -> code sent and not used yet. */
    private static final Map<String, String> codes = new HashMap<>();
    /** token -> mobile of its account. */
    private static final Map<String, String> tokens = new HashMap<>();
    /** mobile (one entry per account) -> model_id -> records {question id, style, status}. */
    private static final Map<String, Map<Integer, List<int[]>>> accounts = new HashMap<>();

    private ApiStubServer() {
    }

    /** Starts the server once per JVM on host and port of the system property api.base.url. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        String baseUrl = System.getProperty("api.base.url");
        if (baseUrl == null) {
            throw new IllegalStateException("System property api.base.url is not set");
        }
        URI uri = URI.create(baseUrl);
        String dataPath = System.getProperty("stub.data", "stubs/server/stub-data.json");
        try {
            data = JsonParser.parseString(Files.readString(Path.of(dataPath), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", ApiStubServer::handle);
        server.start();
        System.out.println("[api-stub] listening on " + baseUrl + " with data " + dataPath);
    }

    /** The code last sent to mobile and not used for a login yet, or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, JsonElement> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        new JsonPrimitive(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : ""));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isBlank()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        Map<String, Object> reply;
        try {
            reply = route(exchange.getRequestURI().getPath(), params,
                    exchange.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            reply = reply(400, "请求参数错误: " + e.getMessage(), null);
        }
        int status = reply == null ? 404 : 200;
        byte[] bytes = GSON.toJson(reply == null ? reply(404, "接口不存在", null) : reply)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one call; null for an unknown path. */
    private static synchronized Map<String, Object> route(String path, Map<String, JsonElement> params,
                                                          String token) {
        switch (path) {
            case "/api/sendXiaoCode": {
                String mobile = string(params, "mobile");
                if (mobile.isBlank()) {
                    return reply(400, "手机号不能为空", null);
                }
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                codes.put(mobile, code);
                System.out.println("[api-stub] code for " + mobile + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "/api/loginCode": {
                String mobile = string(params, "mobile");
                String code = codes.get(mobile);
                if (code == null || !code.equals(string(params, "xiaoCode"))) {
                    return reply(400, "验证码错误", null);
                }
                codes.remove(mobile);
                accounts.putIfAbsent(mobile, new HashMap<>());
                String newToken = "tk" + UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, mobile);
                Map<String, Object> login = new LinkedHashMap<>();
                login.put("token", newToken);
                return reply(200, "登录成功", login);
            }
            case "/api/getDistrictModel":
                return reply(200, "成功", data.get("districts"));
            case "/api/getProjectList":
            case "/api/offSubmit":
            case "/api/clearRecord":
            case "/api/withdraw":
                break;
            default:
                return null;
        }
        String mobile = token == null ? null : tokens.get(token);
        if (mobile == null) {
            return reply(401, "登录已失效，请重新登录", null);
        }
        Map<Integer, List<int[]>> records = accounts.get(mobile);
        switch (path) {
            case "/api/getProjectList": {
                int modelId = integer(params, "model_id");
                if (!modelExists(modelId)) {
                    return reply(400, "机型不存在", null);
                }
                return reply(200, "成功", projectList(integer(params, "type"), integer(params, "classify"),
                        records.getOrDefault(modelId, List.of())));
            }
            case "/api/offSubmit": {
                int id = integer(params, "id");
                int modelId = integer(params, "model_id");
                if (!modelExists(modelId)) {
                    return reply(400, "机型不存在", null);
                }
                if (!questionExists(id)) {
                    return reply(400, "题目不存在", null);
                }
                records.computeIfAbsent(modelId, k -> new ArrayList<>())
                        .add(new int[]{id, integer(params, "style"), integer(params, "status")});
                return reply(200, "提交成功", null);
            }
            case "/api/clearRecord":
                records.remove(integer(params, "model_id"));
                return reply(200, "清除成功", null);
            default: // "/api/withdraw"
                accounts.remove(mobile);
                tokens.values().removeIf(mobile::equals);
                return reply(200, "注销成功", null);
        }
    }

    /**
     * The CategoryListBean shape: the categories of classify, each with its questions filtered by
     * type (0 all, 1 crux, 2 non-crux); study_count / practice_count count the finished (status 2)
     * records of style 1 / 2.
     */
    private static Map<String, Object> projectList(int type, int classify, List<int[]> records) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("classify").getAsInt() != classify) {
                continue;
            }
            List<Map<String, Object>> questions = new ArrayList<>();
            int order = 0;
            int recorded = 0;
            for (JsonElement q : category.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                order++;
                boolean crux = question.get("crux").getAsBoolean();
                if ((type == 1 && !crux) || (type == 2 && crux)) {
                    continue;
                }
                int id = question.get("id").getAsInt();
                int study = finished(records, id, 1);
                int practice = finished(records, id, 2);
                if (study + practice > 0) {
                    recorded++;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("category_id", category.get("id").getAsInt());
                item.put("id", id);
                item.put("is_crux", crux ? 1 : 0);
                item.put("name", question.get("title").getAsString());
                item.put("practice_count", practice);
                item.put("study_count", study);
                item.put("type", question.has("type") ? question.get("type").getAsInt() : 1);
                item.put("is_free", 0);
                item.put("is_new", 0);
                item.put("count", study + practice);
                item.put("img", "");
                item.put("img_ch", "");
                item.put("order", String.valueOf(order));
                questions.add(item);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", category.get("id").getAsInt());
            entry.put("name", category.get("name").getAsString());
            entry.put("question", questions);
            entry.put("qr_count", recorded);
            entry.put("question_count", questions.size());
            categories.add(entry);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("classify", classify);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", categories);
        list.put("user", user);
        return list;
    }

    private static int finished(List<int[]> records, int id, int style) {
        int count = 0;
        for (int[] record : records) {
            if (record[0] == id && record[1] == style && record[2] == 2) {
                count++;
            }
        }
        return count;
    }

    private static boolean modelExists(int modelId) {
        for (JsonElement district : data.getAsJsonArray("districts")) {
            for (JsonElement model : district.getAsJsonObject().getAsJsonArray("model")) {
                if (model.getAsJsonObject().get("id").getAsInt() == modelId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean questionExists(int id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement question : category.getAsJsonObject().getAsJsonArray("questions")) {
                if (question.getAsJsonObject().get("id").getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonElement param(Map<String, JsonElement> params, String name) {
        JsonElement value = params.get(name);
        if (value == null) {
            throw new IllegalArgumentException("缺少 " + name);
        }
        return value;
    }

    private static String string(Map<String, JsonElement> params, String name) {
        return param(params, name).getAsString();
    }

    private static int integer(Map<String, JsonElement> params, String name) {
        return param(params, name).getAsInt();
    }

    private static Map<String, Object> reply(int code, String message, Object payload) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", payload);
        return reply;
    }
}
