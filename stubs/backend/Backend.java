// Stand-in for the app's REST server (and starter of its live-chat stand-in): a JDK HttpServer on
// the loopback address answering /api/... in the {"code","msg","data"} envelope, identifying the
// user by the "token" header, storing multipart uploads and serving them back at /uploads/...
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Api.ApiError;
import backend.Api.Req;

public class Backend {

    private final State state = new State();
    private final Api api = new Api(state);
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;
    private ExecutorService pool;
    private ChatServer chat;

    public Backend() {
        state.seed();
    }

    /** Runs both servers: args = [restPort [chatPort]], defaults 8080 and 8081. */
    public static void main(String[] args) throws Exception {
        Backend b = new Backend();
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.startChat(args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("REST api:  " + b.baseUrl() + "api/");
        System.out.println("uploads:   " + b.baseUrl() + "uploads/");
        System.out.println("live chat: " + b.chatUrl());
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the REST server on 127.0.0.1; port 0 picks a free port (see port()). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the live-chat WebSocket server on 127.0.0.1; port 0 picks a free port (see chatPort()). */
    public void startChat(int port) throws InterruptedException {
        chat = new ChatServer(this, port);
        chat.begin();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the app's base url is this plus "api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int chatPort() {
        return chat.getPort();
    }

    /** "ws://127.0.0.1:<port>/ws": the app adds ?source=app&token=..&uid=..&live_id=.. */
    public String chatUrl() {
        return "ws://127.0.0.1:" + chatPort() + "/ws";
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        if (chat != null) chat.end();
        server = null;
        pool = null;
        chat = null;
    }

    // ------------------------------------------------------------------ helpers for tests / admin

    /** The SMS code last sent to mobile for event ("mobilelogin", "resetpwd", "destroy"), or null. */
    public String lastCode(String mobile, String event) {
        synchronized (state) {
            return state.smsCodes.get(mobile + "|" + event);
        }
    }

    /** The live config answered by ssedu.config/config (shopinfo.app_kp_img, shopinfo.app_lb_img, gk_*). */
    public JsonObject config() {
        return state.config;
    }

    /** Id of the user a token belongs to, or 0. */
    public int userId(String token) {
        synchronized (state) {
            State.User u = state.userByToken(token);
            return u == null ? 0 : u.id;
        }
    }

    /** Sets a user's group; group 2 may broadcast (the app then shows 我的直播). */
    public void setUserGroup(int userId, int groupId) {
        synchronized (state) {
            Api.existing(state.user(userId), "no user " + userId).groupId = groupId;
        }
    }

    /** Adds an official notice (ssedu.message/lists) and returns its id. */
    public int addOfficialMessage(String name, String typeText, String content) {
        synchronized (state) {
            State.Notice n = new State.Notice();
            n.id = state.id();
            n.name = name;
            n.typeText = typeText;
            n.content = content;
            n.time = State.now();
            state.notices.add(n);
            return n.id;
        }
    }

    /** Ends a live session: it leaves get_live_ing and shows as ended in my_lists. */
    public void endLive(int liveId) {
        synchronized (state) {
            for (State.Live l : state.lives) if (l.id == liveId) l.status = 3;
        }
    }

    /** Adds a course (free at price "0.00", else charged) under the category named so, made when missing; returns its id. */
    public int addCourse(String category, String name, String price) {
        synchronized (state) {
            State.Category cat = State.find(state.categories, c -> c.name.equals(category));
            if (cat == null) {
                cat = new State.Category();
                cat.id = state.id();
                cat.name = category;
                state.categories.add(cat);
            }
            int charge = new java.math.BigDecimal(price).signum() == 0 ? 0 : 1;
            return state.course(name, state.categories.indexOf(cat), price, charge, new int[0], 1).id;
        }
    }

    /** Stores bytes served at path (e.g. the seeded lesson videos "/uploads/seed/lesson1-1.mp4"). */
    public void putFile(String path, byte[] bytes) {
        synchronized (state) {
            state.files.put(path, bytes);
        }
    }

    /** Base of push/play urls, e.g. "rtmp://127.0.0.1:1935/live"; null = the request's host, port 1935. */
    public void setRtmpBase(String base) {
        synchronized (state) {
            state.rtmpBase = base;
        }
    }

    /** Name shown in the live chat for a token's user, or null for an unknown token. */
    String chatNickname(String token) {
        synchronized (state) {
            State.User u = state.userByToken(token);
            if (u == null) return null;
            if (u.nickname != null) return u.nickname;
            String m = u.mobile == null ? u.username : u.mobile;
            return "用户" + m.substring(Math.max(0, m.length() - 4));
        }
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path);
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), file);
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonObject answer;
            synchronized (state) {
                answer = call(path.substring("/api/".length()), ex, body);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String route, HttpExchange ex, byte[] body) {
        State.User user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
        String host = ex.getRequestHeaders().getFirst("Host");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        try {
            Object data;
            Req r;
            if (route.equals("common/upload")) {
                r = new Req(query, new JsonObject(), user, host);
                data = upload(ex, body);
                r.msg = "上传成功";
            } else {
                Api.Handler h = api.routes.get(route);
                if (h == null) throw new ApiError(404, "接口不存在: " + route);
                r = new Req(query, parseBody(body), user, host);
                data = h.handle(r);
            }
            answer.addProperty("code", 1);
            answer.addProperty("msg", r.msg);
            answer.add("data", Api.json(data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", null);
        }
        return answer;
    }

    private static JsonObject parseBody(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: no body parameters
        }
        return new JsonObject();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        try {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Stores the multipart part named "file" and answers {url: "/uploads/<day>/<name>.<ext>"}. */
    private Object upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (type != null && type.contains("boundary=")) {
            boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        } else if (body.length > 2 && body[0] == '-' && body[1] == '-') {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2) boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary == null) throw new ApiError(0, "没有上传文件");
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String name = m.find() ? m.group(1) : "";
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "") : "";
                String path = "/uploads/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                        + UUID.randomUUID().toString().replace("-", "") + "." + (ext.isEmpty() ? "bin" : ext);
                state.files.put(path, Arrays.copyOfRange(body, headEnd + 4, end));
                return Api.obj("url", path);
            }
            pos = end + 2;
        }
        throw new ApiError(0, "没有上传文件");
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "zip": return "application/zip";
            default: return "application/octet-stream";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
