/*
 * Stand-in for the app's server (and for WeChat's OAuth and web payment pages), on this machine.
 * It answers, by request path, the endpoints that the app's code calls, in the app's wire form:
 * form or multipart bodies in, ApiResponse JSON ({code, msg, data, error_title, error_content,
 * extra}) out; WeChat's OAuth answers in its own unwrapped shapes. Every answer is worked out from
 * ServerState. Start: {@code AppServer.start(port)} (0 picks a free loopback port) or main(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static server.ServerState.num;
import static server.ServerState.set;
import static server.ServerState.str;

public class AppServer {

    /** One endpoint: the request and the signed-in user (null on the public ones). */
    interface Handler {
        Object handle(Req r, JsonObject me);
    }

    /** An answer sent as it is, without the ApiResponse envelope. */
    static class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    static class Part {
        String filename;
        byte[] bytes;
    }

    /** A parsed request: query, form or multipart fields in one map, files apart. */
    static class Req {
        String path;
        String base;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        String get(String k) {
            return p.get(k);
        }

        String need(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new ServerState.Fail(1009, "missing " + k);
            return v;
        }

        int intOf(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final ServerState state = new ServerState();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> auth = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public static AppServer start(int port) {
        AppServer s = new AppServer();
        s.routes();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] a) throws InterruptedException {
        AppServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("App server stand-in at " + s.url());
        Thread.currentThread().join();
    }

    /** Test-only: the web payment of this order is made. */
    public void markPaid(String orderId) {
        synchronized (state) {
            order(orderId, null).addProperty("paid", true);
        }
    }

    /** Test-only: the user's current tokens expire; their next calls get 301. */
    public void expireToken(String uid) {
        synchronized (state) {
            state.expireTokens(uid);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Handler h = auth.get(r.path);
            boolean needsLogin = h != null;
            if (h == null) h = open.get(r.path);
            if (h == null && r.path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (state) {
                    file = state.uploads.get(r.path.substring("/uploads/".length()));
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            if (h == null && r.path.startsWith("/media/") && r.path.matches(".*\\.(png|jpg)")) {
                send(ex, 200, "image/png", placeholder(r.path));
                return;
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no endpoint " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            synchronized (state) {
                try {
                    String uid = ex.getRequestHeaders().getFirst("UID");
                    String token = ex.getRequestHeaders().getFirst("TOKEN");
                    JsonObject me = needsLogin ? state.authenticate(uid, token) : optionalUser(uid, token);
                    Object data = h.handle(r, me);
                    if (data instanceof Raw) {
                        sendJson(ex, r, ((Raw) data).json);
                        return;
                    }
                    out = new JsonObject();
                    out.addProperty("code", 0);
                    out.addProperty("msg", "ok");
                    out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (ServerState.Fail f) {
                    out = new JsonObject();
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                    out.addProperty("error_title", f.title);
                    out.addProperty("error_content", f.content);
                    out.add("extra", f.extra);
                }
            }
            sendJson(ex, r, out);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject optionalUser(String uid, String token) {
        try {
            return uid == null ? null : state.authenticate(uid, token);
        } catch (ServerState.Fail f) {
            return null;
        }
    }

    /** The seed's media live on this server: "{server}/" in an answer becomes its address. */
    private static void sendJson(HttpExchange ex, Req r, JsonElement json) throws IOException {
        String text = GSON.toJson(json).replace("{server}/", r.base);
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A seeded picture: a small square in a colour of its own path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String path = ex.getRequestURI().getPath();
        r.path = path.trim();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1") + "/";
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;                       // past the boundary's CRLF
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                Part part = new Part();
                part.filename = filename;
                part.bytes = content;
                r.files.put(name, part);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- helpers for handlers ----

    /** Checks the request's sign as RequestUtil.signParams made it over these keys. */
    private void checkSign(Req r, String... keys) {
        checkSign(r, null, keys);
    }

    private void checkSign(Req r, Map<String, String> override, String... keys) {
        checkSignIn(r, "sign", override, keys);
    }

    private void checkSignIn(Req r, String field, Map<String, String> override, String... keys) {
        Map<String, String> values = new HashMap<>();
        for (String k : keys) {
            String v = r.get(k);
            values.put(k, v == null ? "null" : v);
        }
        if (override != null) values.putAll(override);
        if (!state.sign(values).equals(r.get(field))) throw new ServerState.Fail(1008, "bad signature");
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
    }

    private JsonArray friends(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) out.add(state.friend(u));
        return out;
    }

    /** The users a list tab shows to me: others, not blocked either way, in the tab's order. */
    private List<JsonObject> listFor(JsonObject me, String tab) {
        String id = str(me, "userid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : state.users.values()) {
            String other = str(u, "userid");
            if (other.equals(id) || num(u, "banned") == 1 || state.blocked(id, other) || state.blocked(other, id)) continue;
            if ("follow".equals(tab) && !set(state.follows, id).contains(other)) continue;
            if ("fans".equals(tab) && !set(state.follows, other).contains(id)) continue;
            if ("nearby".equals(tab) && num(u, "area") != num(me, "area")) continue;
            if ("video".equals(tab) && str(u, "image_video_url").isEmpty()) continue;
            out.add(u);
        }
        if ("new".equals(tab)) java.util.Collections.reverse(out);
        return out;
    }

    private JsonObject other(JsonObject me, String id) {
        JsonObject u = state.user(id);
        if (str(u, "userid").equals(str(me, "userid"))) throw new ServerState.Fail(1018, "not allowed on yourself");
        return u;
    }

    private String store(Req r, JsonObject me) {
        if (r.files.isEmpty()) throw new ServerState.Fail(1015, "no file uploaded");
        Part part = r.files.values().iterator().next();
        String name = state.nextId("u") + "-" + str(me, "userid") + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        state.uploads.put(name, part.bytes);
        return r.base + "uploads/" + name;
    }

    private JsonObject order(String orderId, JsonObject template) {
        JsonObject o = state.orders.get(orderId);
        if (o == null) {
            o = template != null ? template : new JsonObject();
            o.addProperty("out_trade_no", orderId);
            if (!o.has("paid")) o.addProperty("paid", false);
            state.orders.put(orderId, o);
        }
        return o;
    }

    private JsonObject redPacket(Req r) {
        checkSign(r, "redpacket_id", "timestamp");
        JsonObject p = state.redPackets.get(r.need("redpacket_id"));
        if (p == null) throw new ServerState.Fail(1012, "no such red packet");
        return p;
    }

    private static int taken(JsonObject packet, String uid) {
        for (JsonElement t : packet.getAsJsonArray("takers")) {
            if (uid.equals(str(t.getAsJsonObject(), "userid"))) return num(t.getAsJsonObject(), "goldnum");
        }
        return -1;
    }

    private static JsonObject packetResult(JsonObject p, String uid) {
        int mine = taken(p, uid);
        int state = mine >= 0 ? 1 : p.getAsJsonArray("takers").size() >= num(p, "num") ? 2 : 0;
        return obj("redpacket_id", str(p, "redpacket_id"), "state", state, "goldnum", Math.max(mine, 0));
    }

    // ---- the endpoints ----

    private void routes() {
        // sign-in (public)
        open.put("/user/login.php", (r, me) -> {
            checkSign(r, "areacode", "mobile", "userid", "password", "device", "devicetoken");
            String mobile = r.get("mobile");
            boolean byId = mobile == null || mobile.isEmpty();
            JsonObject u = byId ? state.user(r.need("userid")) : state.userByMobile(state.decrypt(mobile, "mobile"));
            if (u == null) throw new ServerState.Fail(1001, "user does not exist");
            String password = byId ? r.need("password") : state.decrypt(r.need("password"), "password");
            if (!password.equals(str(u, "password"))) throw new ServerState.Fail(1002, "wrong password");
            state.checkBanned(u);
            device(r);
            return state.login(u, password, byId);
        });
        open.put("/user/register.php", (r, me) -> {
            checkSign(r, "areacode", "mobile", "verifycode", "password", "devicetoken");
            String mobile = state.decrypt(r.need("mobile"), "mobile");
            checkCode(mobile, state.decrypt(r.need("verifycode"), "verifycode"));
            if (state.userByMobile(mobile) != null) throw new ServerState.Fail(1005, "mobile already registered");
            String password = state.decrypt(r.need("password"), "password");
            JsonObject u = state.newUser(mobile, password, "", 0, "");
            return state.login(u, password, false);
        });
        open.put("/user/verifycode.php", (r, me) -> {
            checkSign(r, "areacode", "mobile", "type", "udid");
            String mobile = state.decrypt(r.need("mobile"), "mobile");
            boolean known = state.userByMobile(mobile) != null;
            if (r.intOf("type", 0) == 1 && known) throw new ServerState.Fail(1005, "mobile already registered");
            if (r.intOf("type", 0) != 1 && !known) throw new ServerState.Fail(1001, "user does not exist");
            state.smsCodes.put(mobile, str(state.seed, "sms_code"));
            return ok("verification code sent");
        });
        open.put("/user/dating_login/reset_passwd.php", (r, me) -> {
            checkSign(r, "areacode", "mobile", "verifycode", "passwd_one");
            String mobile = state.decrypt(r.need("mobile"), "mobile");
            checkCode(mobile, state.decrypt(r.need("verifycode"), "verifycode"));
            JsonObject u = state.userByMobile(mobile);
            if (u == null) throw new ServerState.Fail(1001, "user does not exist");
            u.addProperty("password", state.decrypt(r.need("passwd_one"), "password"));
            state.smsCodes.remove(mobile);
            return ok("password reset");
        });
        open.put("/user/quicklogin.php", (r, me) -> {
            checkSign(r, "logintoken", "devicetoken", "device");
            String uid = state.tokens.get(r.need("logintoken"));
            if (uid == null) throw new ServerState.Fail(1006, "login token is not valid");
            device(r);
            JsonObject u = state.user(uid);
            return state.login(u, str(u, "password"), true);
        });
        open.put("/user/openid_login.php", (r, me) -> {
            checkSign(r, "devicetoken", "gender", "iconurl", "name", "device", "openid", "unionid", "type");
            String openId = r.need("openid");
            String uid = state.openIds.get(openId);
            JsonObject u = uid != null ? state.user(uid)
                    : state.newUser(null, null, r.get("name"), r.intOf("gender", 0), r.get("iconurl"));
            state.openIds.put(openId, str(u, "userid"));
            device(r);
            return state.login(u, u.has("password") && !u.get("password").isJsonNull() ? str(u, "password") : null, false);
        });
        auth.put("/user/logout.php", (r, me) -> {
            state.expireTokens(str(me, "userid"));
            return ok("logged out");
        });
        auth.put("/user/login/reset_passwd.php", (r, me) -> {
            if (!state.decrypt(r.need("passwd_one"), "password").equals(str(me, "password"))) {
                throw new ServerState.Fail(1002, "wrong password");
            }
            me.addProperty("password", state.decrypt(r.need("passwd_two"), "password"));
            return ok("password changed");
        });

        // init extra, banners, settings
        open.put("/sys/init.php", (r, me) -> state.extra(me));
        open.put("/user/banner.php", (r, me) -> {
            JsonElement b = state.seed.getAsJsonObject("banners").get(String.valueOf(r.intOf("pos", -1)));
            if (b == null) throw new ServerState.Fail(1004, "no banner at this position");
            JsonObject out = b.getAsJsonObject().deepCopy();
            out.addProperty("pos", r.intOf("pos", -1));
            return out;
        });
        auth.put("/setting/get.php", (r, me) -> state.settingsOf(str(me, "userid")));
        auth.put("/setting/set.php", (r, me) -> {
            JsonObject s = state.settingsOf(str(me, "userid"));
            String[][] fields = {{"msgaccept", "dnd_mode"}, {"callaccept", "video_state"}, {"msgcharge", "msg_charge"}};
            for (String[] f : fields) {
                if (r.get(f[0]) == null) continue;
                int v = r.intOf(f[0], -1);
                if (v != 1 && v != 2 && !"msg_charge".equals(f[1])) throw new ServerState.Fail(1007, "bad " + f[0]);
                s.addProperty(f[1], v);
            }
            return ok("saved");
        });

        // profiles
        auth.put("/user/viewinfo.php", (r, me) -> {
            String id = r.get("userid");
            JsonObject u = id != null && !id.isEmpty() ? state.user(id) : state.userByMobile(r.get("username"));
            if (u == null) u = state.user(r.get("username"));
            String uid = str(u, "userid");
            if (!uid.equals(str(me, "userid"))) set(state.visitors, uid).add(str(me, "userid"));
            return state.profile(u, me);
        });
        auth.put("/user/update.php", (r, me) -> {
            String birthday = r.get("birthday");
            if (birthday != null) {
                try {   // yyyy-MM-dd or unpadded yyyy-M-d, kept as yyyy-MM-dd
                    birthday = java.time.LocalDate.parse(birthday,
                            java.time.format.DateTimeFormatter.ofPattern("uuuu-M-d")).toString();
                } catch (RuntimeException e) {
                    throw new ServerState.Fail(1007, "bad birthday");
                }
            }
            String[] fields = {"nickname", "signtext", "iconurl", "devicetoken", "invite",
                    "video_pictures_url", "image_video_url"};
            for (String f : fields) {
                if (r.get(f) != null) me.addProperty(f, r.get(f));
            }
            if (birthday != null) {
                me.addProperty("birthday", birthday);
                me.remove("need_complete_info");   // derived from now on
            }
            if (r.get("gender") != null) me.addProperty("gender", r.intOf("gender", num(me, "gender")));
            return obj("extra", state.extra(me));
        });
        auth.put("/user/upload.php", (r, me) -> {
            String url = store(r, me);
            return obj("iconurl", url, "iconurl_l", url);
        });
        auth.put("/user/dating_upload.php", (r, me) -> {
            String url = store(r, me);
            me.addProperty("iconurl", url);
            return obj("iconurl", url);
        });
        auth.put("/user/upload/image_video.php", (r, me) -> {
            String url = store(r, me);
            me.addProperty("image_video_url", url);
            return obj("iconurl", url);
        });
        auth.put("/user/dating_album_photo/set.php", (r, me) -> {
            me.addProperty("all_album", r.intOf("all_album", 0));
            return obj("all_album", num(me, "all_album"));
        });

        // follow, blacklist, report, greetings
        auth.put("/user/addfollow.php", (r, me) -> {
            JsonObject u = other(me, r.need("userid"));
            if (state.blocked(str(u, "userid"), str(me, "userid"))) throw new ServerState.Fail(1011, "you are blocked by this user");
            set(state.follows, str(me, "userid")).add(str(u, "userid"));
            return ok("followed");
        });
        auth.put("/user/delfollow.php", (r, me) -> {
            set(state.follows, str(me, "userid")).remove(str(state.user(r.need("userid")), "userid"));
            return ok("unfollowed");
        });
        auth.put("/nearby/blocked.php", (r, me) -> {
            String id = str(other(me, r.need("userid")), "userid");
            set(state.blacklist, str(me, "userid")).add(id);
            set(state.follows, str(me, "userid")).remove(id);
            return ok("added to blacklist");
        });
        auth.put("/nearby/unblock.php", (r, me) -> {
            set(state.blacklist, str(me, "userid")).remove(str(state.user(r.need("userid")), "userid"));
            return ok("removed from blacklist");
        });
        auth.put("/nearby/report.php", (r, me) -> {
            JsonObject u = other(me, r.need("userid"));
            state.reports.add(obj("from", str(me, "userid"), "userid", str(u, "userid"), "type", r.get("type"),
                    "content", r.get("content")));
            return ok("reported");
        });
        auth.put("/user/accost.php", (r, me) -> {
            checkSign(r, "userid", "timestamp");
            JsonObject u = other(me, r.need("userid"));
            String from = str(me, "userid"), to = str(u, "userid");
            if (state.blocked(to, from)) throw new ServerState.Fail(1011, "you are blocked by this user");
            if (LocalDate.now().equals(state.greetings.get(from + ">" + to))) {
                throw new ServerState.Fail(1010, "already greeted today");
            }
            state.greetings.put(from + ">" + to, LocalDate.now());
            JsonObject gift = null;
            if (num(me, "gender") == 1) {                                   // a man's greeting comes with the greeting gift
                gift = gift(str(state.seed, "greeting_gift"));
                if (gift != null && num(me, "gold") >= num(gift, "price")) {
                    state.addGold(me, -num(gift, "price"));
                    state.receivedGifts.computeIfAbsent(to, k -> new LinkedHashMap<>()).merge(str(gift, "id"), 1, Integer::sum);
                } else {
                    gift = null;
                }
            }
            JsonObject page = new JsonObject();
            page.add("data", gift);
            return page;
        });

        // lists
        auth.put("/nearby/search.php", (r, me) -> {
            String tab = r.get("tab");
            List<JsonObject> all = listFor(me, "recommend".equals(tab) || tab == null ? "video" : tab);
            int offset = r.intOf("offset", 0), limit = r.intOf("limit", 20);
            List<JsonObject> page = page(all, offset, limit);
            JsonObject info = obj("offset", offset + page.size(), "limit", limit, "has_more", offset + page.size() < all.size());
            JsonObject out = new JsonObject();
            out.add("list", friends(page));
            out.add("page_info", info);
            return out;
        });
        auth.put("/nearby/search/index_top.php", (r, me) ->
                friends(page(listFor(me, r.get("tab")), r.intOf("offset", 0), r.intOf("limit", 5))));
        auth.put("/nearby/member_list.php", (r, me) -> {                // RemoteApi.fetchMemberList
            String keyword = r.get("keyword"), key = r.get("key"), selected = r.get("selected");
            int since = r.intOf("create_time", 0);
            List<JsonObject> found = new ArrayList<>();
            // order_type 1: newest first, as the "new" list runs
            for (JsonObject u : listFor(me, r.intOf("order_type", 0) == 1 ? "new" : null)) {
                if (keyword != null && !keyword.isEmpty() && !(str(u, "nickname").toLowerCase().contains(keyword.toLowerCase())
                        || str(u, "userid").contains(keyword))) continue;
                if (key != null && !key.isEmpty() && selected != null && !selected.isEmpty()
                        && !selected.equals(str(u, key))) continue;
                if (since > 0 && num(u, "create_time") < since) continue;
                found.add(u);
            }
            int limit = r.intOf("limit", 20);
            return friends(page(found, r.intOf("page", 0) * limit, limit));
        });
        auth.put("/user/followlist/json.php", (r, me) ->
                friends(page(listFor(me, "fans".equals(r.get("tab")) ? "fans" : "follow"), r.intOf("offset", 0), r.intOf("limit", 20))));
        auth.put("/user/qingmi.php", (r, me) -> {
            List<JsonObject> partners = new ArrayList<>();
            for (JsonObject u : listFor(me, null)) {
                String a = str(me, "userid"), b = str(u, "userid");
                if (state.greetings.containsKey(a + ">" + b) || state.greetings.containsKey(b + ">" + a)) partners.add(u);
            }
            int offset = r.intOf("offset", 0);
            List<JsonObject> page = page(partners, offset, r.intOf("limit", 20));
            return obj("list", friends(page), "offset", offset + page.size());
        });
        auth.put("/user/qingmi/delete.php", (r, me) -> {
            String a = str(me, "userid"), b = str(state.user(r.need("userid")), "userid");
            state.greetings.remove(a + ">" + b);
            state.greetings.remove(b + ">" + a);
            return state.wallet(me);
        });
        auth.put("/user/qingmi/clear_unreadmsgnum.php", (r, me) -> state.wallet(me));

        auth.put("/gift/usergift.php", (r, me) -> {
            JsonArray out = new JsonArray();
            String id = str(state.user(r.need("userid")), "userid");
            for (Map.Entry<String, Integer> e : state.receivedGifts.getOrDefault(id, new HashMap<>()).entrySet()) {
                JsonObject g = gift(e.getKey());
                g.addProperty("count", e.getValue());
                out.add(g);
            }
            return out;
        });
        auth.put("/nearby/blogs.php", (r, me) -> {
            String id = r.get("userid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : state.blogs) {
                String owner = str(b, "userid");
                if (id != null && !id.isEmpty() ? !owner.equals(id) : state.blocked(str(me, "userid"), owner)) continue;
                JsonObject out = b.deepCopy();
                out.addProperty("nickname", str(state.user(owner), "nickname"));
                out.addProperty("iconurl", str(state.user(owner), "iconurl"));
                int count = 0;
                for (JsonObject c : state.comments) if (str(c, "blogid").equals(str(b, "blogid"))) count++;
                out.addProperty("comments", count);
                list.add(0, out);
            }
            int offset = r.intOf("offset", 0);
            List<JsonObject> page = page(list, offset, r.intOf("limit", 20));
            JsonArray arr = new JsonArray();
            for (JsonObject b : page) arr.add(b);
            return obj("list", arr, "offset", offset + page.size());
        });
        auth.put("/nearby/blogs/new_comments.php", (r, me) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : state.comments) {
                for (JsonObject b : state.blogs) {
                    if (str(b, "blogid").equals(str(c, "blogid")) && str(b, "userid").equals(str(me, "userid"))
                            && !str(c, "userid").equals(str(me, "userid")) && state.users.containsKey(str(c, "userid"))) {
                        JsonObject from = state.user(str(c, "userid"));
                        JsonObject out = c.deepCopy();
                        out.addProperty("nickname", str(from, "nickname"));
                        out.addProperty("iconurl", str(from, "iconurl"));
                        out.addProperty("description", str(b, "description"));
                        mine.add(0, out);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : page(mine, r.intOf("offset", 0), r.intOf("limit", 20))) out.add(c);
            return out;
        });

        // wallet, growth, rewards
        auth.put("/user/rand/randName", (r, me) -> state.wallet(me));
        auth.put("/pay/income.php", (r, me) -> state.wallet(me));
        auth.put("/user/supei/supei.php", (r, me) -> state.wallet(me));
        auth.put("/user/supei/index.php", (r, me) -> state.wallet(me));
        auth.put("/user/mygrowth.php", (r, me) -> {
            String id = str(me, "userid");
            int fans = state.fansOf(id).size(), visitors = set(state.visitors, id).size();
            int blogs = 0;
            for (JsonObject b : state.blogs) if (id.equals(str(b, "userid"))) blogs++;
            return obj("guard_me", counter(state.guardOf(id) == null ? 0 : 1, 0, false),
                    "follow", counter(set(state.follows, id).size(), 0, false),
                    "fans", counter(fans, unseen("fans:" + id, fans), false),
                    "dynamic", counter(blogs, 0, false),
                    "visitor", counter(visitors, unseen("visitor:" + id, visitors), true));
        });
        auth.put("/user/mygrowth/invite_user_credit.php", (r, me) ->
                obj("friend_count", num(me, "invited"), "income", str(me, "invite_income")));
        auth.put("/ad/csj/getreward.php", (r, me) -> {
            if (LocalDate.now().equals(state.rewards.get(str(me, "userid")))) throw new ServerState.Fail(1017, "reward already taken today");
            state.rewards.put(str(me, "userid"), LocalDate.now());
            state.addGold(me, 5);
            return obj("gold", 5, "total", num(me, "gold"));
        });
        auth.put("/pay/huiyuan.php", (r, me) -> {
            int level = Math.max(1, r.intOf("level", 1));
            JsonObject prices = state.seed.getAsJsonObject("vip_prices");
            if (!prices.has(String.valueOf(level))) throw new ServerState.Fail(1023, "no such VIP level");
            return obj("level", level, "vip_level", num(me, "vip_level"), "price", num(prices, String.valueOf(level)));
        });
        auth.put("/user/guardquery.php", (r, me) -> {
            JsonObject g = state.guardOf(str(state.user(r.need("userid")), "userid"));
            return g != null ? g : obj("userid", r.get("userid"), "level", 0);
        });
        auth.put("/user/box/boxIsOpen", (r, me) ->
                obj("boxid", r.need("boxid"), "is_open", state.openedBoxes.contains(str(me, "userid") + ":" + r.get("boxid")) ? 1 : 0));
        auth.put("/user/box/openBoxApi", (r, me) -> {
            if (!state.openedBoxes.add(str(me, "userid") + ":" + r.need("boxid"))) throw new ServerState.Fail(1016, "box already opened");
            state.addGold(me, 10);
            return obj("boxid", r.get("boxid"), "gold", 10);
        });

        // red packets
        auth.put("/user/getredpacket.php", (r, me) -> packetResult(redPacket(r), str(me, "userid")));
        auth.put("/user/getredpacket/openpacket.php", (r, me) -> {
            JsonObject p = redPacket(r);
            String uid = str(me, "userid");
            JsonArray takers = p.getAsJsonArray("takers");
            if (taken(p, uid) < 0 && takers.size() < num(p, "num")) {
                int given = 0;
                for (JsonElement t : takers) given += num(t.getAsJsonObject(), "goldnum");
                int share = (num(p, "goldnum") - given) / (num(p, "num") - takers.size());
                takers.add(obj("userid", uid, "nickname", str(me, "nickname"), "goldnum", share));
                state.addGold(me, share);
            }
            return packetResult(p, uid);
        });
        auth.put("/user/getredpacket/getpacketdetails.php", (r, me) -> {
            JsonObject p = redPacket(r);
            return obj("redpacket_id", str(p, "redpacket_id"), "goldnum", num(p, "goldnum"), "num", num(p, "num"),
                    "remark", str(p, "remark"), "takers", p.getAsJsonArray("takers"));
        });
        auth.put("/user/putpackets.php", (r, me) -> {
            int gold = r.intOf("goldnum", -1), n = r.intOf("num", -1);
            if (gold <= 0 || n <= 0 || gold < n) throw new ServerState.Fail(1013, "bad red packet");
            state.addGold(me, -gold);
            JsonObject p = obj("redpacket_id", state.nextId("rp"), "userid", str(me, "userid"), "roomid", r.get("roomid"),
                    "goldnum", gold, "num", n, "remark", r.get("remark"));
            p.add("takers", new JsonArray());
            state.redPackets.put(str(p, "redpacket_id"), p);
            JsonObject out = p.deepCopy();
            out.remove("takers");
            return out;
        });

        // speed match rooms
        auth.put("/user/supei/createroom.php", (r, me) ->
                obj("roomid", state.nextId("supei-"), "supei_id", r.need("supei_id")));
        auth.put("/user/supei/start_supei.php", (r, me) -> {
            Map<String, String> cmd = new HashMap<>();
            cmd.put("cmd", "video_joinroom_invite");
            checkSign(r, cmd, "roomid", "supei_id");
            return obj("roomid", r.need("roomid"), "supei_id", r.need("supei_id"), "channelid", r.get("cmd"));
        });
        auth.put("/user/supei/quit_supei.php", (r, me) -> ok("quit"));
        auth.put("/user/supei/deal_supei", (r, me) -> ok("done"));

        // video calls
        auth.put("/video/session.php", (r, me) -> {
            checkSign(r, "caller_userid", "called_userid", "channelid");
            if (str(me, "userid").equals(r.need("called_userid"))) {
                // the callee asks for the session of the call that it answers
                String caller = str(state.user(r.need("caller_userid")), "userid");
                JsonObject out = obj("caller_userid", caller, "called_userid", str(me, "userid"), "channelid", r.need("channelid"));
                JsonObject guard = state.guardOf(str(me, "userid"));
                out.addProperty("level", guard != null && caller.equals(str(guard, "guardian")) ? num(guard, "level") : 0);
                if (guard != null) out.addProperty("icon", str(guard, "icon"));
                return out;
            }
            if (!str(me, "userid").equals(r.need("caller_userid"))) throw new ServerState.Fail(1018, "not a party to this call");
            if (num(state.profile(me, me), "need_complete_info") == 1) {
                ServerState.Fail f = new ServerState.Fail(207, "complete your profile before calling");
                f.extra = state.extra(me);
                throw f;
            }
            JsonObject callee = other(me, r.need("called_userid"));
            String to = str(callee, "userid");
            if (state.blocked(to, str(me, "userid"))) throw new ServerState.Fail(1011, "you are blocked by this user");
            JsonObject s = state.settingsOf(to);
            if (num(s, "dnd_mode") == 1) throw new ServerState.Fail(1019, "the user does not want to be disturbed");
            if (num(s, "video_state") == 2) throw new ServerState.Fail(1020, "the user has video calls off");
            JsonObject session = obj("caller_userid", str(me, "userid"), "called_userid", to, "channelid", r.need("channelid"));
            state.sessions.add(session);
            JsonObject out = session.deepCopy();
            JsonObject guard = state.guardOf(to);
            out.addProperty("level", guard != null && str(me, "userid").equals(str(guard, "guardian")) ? num(guard, "level") : 0);
            if (guard != null) out.addProperty("icon", str(guard, "icon"));
            return out;
        });
        auth.put("/video/stream.php", (r, me) -> {
            checkSignIn(r, "s", null, "channelid", "streamsid", "club_roomid");
            String url = store(r, me);
            state.snapshots.add(obj("userid", str(me, "userid"), "channelid", r.get("channelid"), "url", url));
            return ok("snapshot uploaded");
        });

        // web payment: the pay page (a billing stand-in, unpaid until a test marks the order paid)
        open.put("/pay/wxpay.php", (r, me) -> {
            String orderId = r.get("out_trade_no") != null ? r.get("out_trade_no") : state.nextId("wo");
            JsonObject o = order(orderId, null);
            if (!o.has("prepay_id")) {
                o.addProperty("prepay_id", "wx" + state.newToken());
                o.addProperty("money", r.get("money"));
                o.addProperty("order_desc", r.get("order_desc"));
                o.addProperty("company_name", r.get("company_name"));
            }
            return new Raw(payState(o));
        });
        auth.put("/pay/web_order/prepay_request.php", (r, me) -> {
            JsonObject reply;
            try {
                reply = JsonParser.parseString(r.need("body")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ServerState.Fail(1021, "bad payment reply");
            }
            JsonObject o = null;
            for (JsonObject each : state.orders.values()) {
                if (str(each, "prepay_id").equals(str(reply, "prepay_id"))) o = each;
            }
            if (o == null) throw new ServerState.Fail(1021, "unknown payment");
            return obj("pay_info", GSON.toJson(payState(o)));
        });

        // WeChat OAuth (a sign-in stand-in, unwrapped replies)
        open.put("/sns/oauth2/access_token", (r, me) -> {
            // Only the code parameter is checked here. WeChat's access_token endpoint also
            // requires appid, secret and grant_type and rejects wrong ones, but this stub ignores
            // them. A seeded code can also be exchanged any number of times, each time for a fresh
            // token. WeChat accepts an authorization code only once and lets it lapse shortly
            // after it is issued.
            for (JsonElement e : state.seed.getAsJsonArray("wechat")) {
                JsonObject w = e.getAsJsonObject();
                if (str(w, "code").equals(r.get("code"))) {
                    String token = "wxat" + state.newToken();
                    state.wxTokens.put(token, w);
                    // The reply says the token lasts 7200 seconds, yet this stub never expires it,
                    // unlike WeChat. The refresh token is made up on the spot and never stored,
                    // and no refresh endpoint answers here, so a client's token refresh cannot
                    // succeed against this stub.
                    return new Raw(obj("access_token", token, "expires_in", 7200, "refresh_token", "wxrt" + state.newToken(),
                            "openid", str(w, "openid"), "scope", "snsapi_userinfo", "unionid", str(w, "unionid")));
                }
            }
            return new Raw(obj("errcode", 40029, "errmsg", "invalid code"));
        });
        open.put("/sns/userinfo", (r, me) -> {
            // Every token the access_token handler put in wxTokens stays valid for as long as the
            // server runs. WeChat instead answers with an error once an access token is past its
            // expires_in.
            JsonObject w = state.wxTokens.get(r.get("access_token"));
            if (w == null) return new Raw(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
            if (!str(w, "openid").equals(r.get("openid"))) return new Raw(obj("errcode", 40003, "errmsg", "invalid openid"));
            // The reply carries only openid, nickname, sex, headimgurl and unionid. WeChat's
            // userinfo also returns province, city, country and privilege, which a client reading
            // them will find absent here.
            return new Raw(obj("openid", str(w, "openid"), "nickname", str(w, "nickname"), "sex", num(w, "sex"),
                    "headimgurl", str(w, "headimgurl"), "unionid", str(w, "unionid")));
        });
    }

    private JsonObject payState(JsonObject o) {
        boolean paid = o.get("paid").getAsBoolean();
        return obj("return_code", "SUCCESS", "out_trade_no", str(o, "out_trade_no"), "prepay_id", str(o, "prepay_id"),
                "trade_state", paid ? "SUCCESS" : "NOTPAY");
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(state.smsCodes.get(mobile))) throw new ServerState.Fail(1022, "wrong verification code");
    }

    /** The device description that logins carry (RequestUtil.encryptedUserInfo) must decrypt to JSON. */
    private void device(Req r) {
        String device = r.get("device");
        if (device == null || device.isEmpty()) return;
        try {
            JsonParser.parseString(state.decrypt(device, "device")).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new ServerState.Fail(1003, "bad device");
        }
    }

    private JsonObject gift(String id) {
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** How many were added since the last look; the look is remembered. */
    private int unseen(String key, int now) {
        int seen = state.seen.getOrDefault(key, 0);
        state.seen.put(key, now);
        return Math.max(0, now - seen);
    }

    /** A counter of the mine tab: no red count when nothing is new, a dot ("0") or the number. */
    private static JsonObject counter(int count, int fresh, boolean dotOnly) {
        return obj("count", String.valueOf(count), "red_flag", dotOnly ? "0" : "1",
                "red_count", fresh > 0 ? String.valueOf(fresh) : "");
    }
}
