/*
 * Stand-in for the app's backend (HTTP API), run in-process on 127.0.0.1 by the tests and the
 * start command. Its state lives in memory, seeded from seed.json beside this file; every answer
 * is computed from the request and that state, in the app's envelope
 * {"success": int (0 = done), "msg": String, "data": ...}. rxJson bodies are Base64 of a UTF-8
 * JSON object, rxPost bodies are forms. Paths are matched on their last two segments, so the same
 * API answers on every base the app names. Pictures under the image hosts are generated.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class Backend {

    /** One endpoint: computes an answer from the request's parameters and the state. */
    public interface Api {
        Object answer(Map<String, Object> p) throws Exception;
    }

    private static Backend instance;

    private final HttpServer server;
    private final JSONObject state = new JSONObject(new LinkedHashMap<>());
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    /**
     * Starts the stand-in once for this class loader, on the port that the test runner chose and
     * pointed the app's service addresses at (system property backend.port).
     */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend(Integer.parseInt(System.getProperty("backend.port", "0")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private Backend(int port) throws Exception {
        reset();
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Forgets what the app stored: the state is the seed again, no code is issued, and each
     * endpoint is the stand-in's own again.
     */
    public synchronized void reset() {
        apis.clear();
        register();
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            synchronized (state) {
                state.clear();
                state.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                codes.clear();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state: tests may read what the app stored, or change it. */
    public JSONObject state() {
        return state;
    }

    /** The last SMS code issued to a phone, as the gateway's log shows it. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Issues a new 6-digit SMS code to a phone and writes it to the log, as the gateway would. */
    String issueSmsCode(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms gateway] code for " + phone + ": " + code);
        return code;
    }

    // ---------------------------------------------------------------- the API

    /** Adds an endpoint, named by the last two segments of its path. */
    public void api(String path, Api api) {
        apis.put(path, api);
    }

    /** The endpoint at a path, for a test that answers in its place and then hands on to it. */
    public Api api(String path) {
        return apis.get(path);
    }

    private void register() {
        AccountApi.register(this);
        WebApi.register(this);
        FamilyDoctorApi.register(this);
        MonitoringApi.register(this);
        OwnerApi.register(this);
        PayApi.register(this);
        apis.put("apiPublic/getPKey", p -> {
            String appId = str(p, "appId");
            JSONObject keys = state.getJSONObject("appKeys");
            if (!keys.containsKey(appId)) {
                return fail(1, "应用未授权");
            }
            if (keys.getString(appId) == null) {
                keys.put(appId, UUID.randomUUID().toString().replace("-", ""));
            }
            return ok(JSON.parseObject("{}").fluentPut("signKey", keys.getString(appId)));
        });
        apis.put("webApplogOrRegister/appLogin", p -> {
            JSONObject u = userByName(str(p, "user_name"));
            if (u == null || !u.getString("md5_pwd").equalsIgnoreCase(str(p, "md5_pwd"))) {
                return fail(1, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            u.put("token", token);
            return ok(new JSONObject().fluentPut("user_id", u.getString("user_id")).fluentPut("login_token", token));
        });
        apis.put("webApplogOrRegister/userInformation", p -> {
            JSONObject u = userById(str(p, "user_id"));
            return u == null ? fail(1, "用户不存在") : ok(publicUser(u));
        });
    }

    // ---------------------------------------------------------------- helpers for the API

    public static JSONObject ok(Object data) {
        return new JSONObject(new LinkedHashMap<>()).fluentPut("success", 0).fluentPut("msg", "操作成功")
                .fluentPut("data", data);
    }

    public static JSONObject fail(int code, String msg) {
        return new JSONObject(new LinkedHashMap<>()).fluentPut("success", code).fluentPut("msg", msg)
                .fluentPut("data", null);
    }

    static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    JSONArray users() {
        return state.getJSONArray("users");
    }

    JSONObject userByName(String name) {
        for (int i = 0; i < users().size(); i++) {
            JSONObject u = users().getJSONObject(i);
            if (name.equals(u.getString("user_name")) || name.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    JSONObject userById(String id) {
        for (int i = 0; i < users().size(); i++) {
            if (id.equals(users().getJSONObject(i).getString("user_id"))) {
                return users().getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject publicUser(JSONObject u) {
        JSONObject copy = (JSONObject) u.clone();
        copy.remove("md5_pwd");
        copy.putIfAbsent("id", u.getString("user_id")); // the user's record id (User.id), which monitoring sends as user_id
        return copy;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.matches(".*\\.(jpg|jpeg|png|gif)$") || path.contains("dwonloadImg")) {
                send(ex, 200, "image/png", picture(path + ex.getRequestURI().getQuery()));
                return;
            }
            String[] parts = path.split("/");
            String key = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
            // A folder's files may share one endpoint, "folder/*", which finds the file in "_path".
            Api api = apis.containsKey(key) ? apis.get(key) : apis.get(key.replaceAll("/[^/]*$", "/*"));
            Object answer;
            if (api == null) {
                answer = fail(404, "no such service: " + path);
            } else {
                synchronized (state) {
                    Map<String, Object> p = params(ex, body);
                    p.put("_path", path);
                    answer = api.answer(p);
                }
            }
            byte[] out = (answer instanceof byte[]) ? (byte[]) answer
                    : JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            send(ex, api == null ? 404 : 200, (answer instanceof byte[]) ? "application/octet-stream"
                    : "application/json;charset=utf-8", out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query, form or Base64-JSON body, merged into one map. */
    static Map<String, Object> params(HttpExchange ex, byte[] body) throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            p.put("_multipart", body);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(text, p);
        } else if (!text.isEmpty()) {
            String json = text.startsWith("{") ? text
                    : new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            p.putAll(JSON.parseObject(json));
        }
        return p;
    }

    private static void form(String raw, Map<String, Object> p) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** A small picture whose colour follows its name. */
    static byte[] picture(String name) throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
