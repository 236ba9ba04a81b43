/*
 * Stand-in for the app's server: its state, in memory for the life of the process, seeded from
 * the classpath resource server/seed.json. Users, sessions, follows, blacklists, settings,
 * greetings, uploads, red packets, web-payment orders and WeChat sign-ins live here; AppServer
 * answers the app's requests from it.
 */
package server;

import com.belbezo.baselibs.utils.CryptoUtil;
import com.belbezo.baselibs.utils.StringUtil;
import com.dalretec.modellib.util.CodeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps every user record, session token and social link as mutable JSON objects and maps, copied
 * from the parsed seed so that changes never alter the seed itself. Lookups report problems by
 * throwing Fail: 1001 for an unknown user, 301 for a missing or unmatched token, 303 for a banned
 * account, 202 for a gold shortfall and 1003 for an undecodable field. authenticate chains the
 * user lookup, the token map and the ban check, in that order. The reply builders (profile,
 * friend, extra, wallet) combine a user's fields with the follows and blacklist maps and the
 * seed's badges and guards. Only newToken and nextId are synchronized.
 */
class ServerState {

    /**
     * A failed request: the non-zero code and message the app gets; 202 also carries a dialog's
     * title and text, 207 the init extra.
     */
    static class Fail extends RuntimeException {
        final int code;
        String title;
        String content;
        JsonObject extra;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String key = CodeUtil.initLibCode();
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();            // token -> userid
    final Map<String, Set<String>> follows = new HashMap<>();      // userid -> followed ids
    final Map<String, Set<String>> blacklist = new HashMap<>();    // userid -> blocked ids
    final Map<String, JsonObject> settings = new HashMap<>();
    final Map<String, LocalDate> greetings = new HashMap<>();      // "from>to" -> day
    final Map<String, Set<String>> visitors = new HashMap<>();
    final Map<String, Integer> seen = new HashMap<>();        // counter -> last count looked at
    final Map<String, Map<String, Integer>> receivedGifts = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();          // mobile -> code sent
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JsonObject> redPackets = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new HashMap<>();        // order id -> order
    final Map<String, JsonObject> wxTokens = new HashMap<>();      // access token -> account
    final Map<String, String> openIds = new HashMap<>();           // open id -> userid
    final Map<String, LocalDate> rewards = new HashMap<>();
    final Set<String> openedBoxes = new LinkedHashSet<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> sessions = new ArrayList<>();
    final List<JsonObject> snapshots = new ArrayList<>();
    final List<JsonObject> blogs = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int serial = 1;

    ServerState() {
        InputStream in = ServerState.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in == null) {
            throw new IllegalStateException("server/seed.json is not on the classpath");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("userid").getAsString(), u);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("red_packets")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("takers", new JsonArray());
            redPackets.put(p.get("redpacket_id").getAsString(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("wechat")) {
            JsonObject w = e.getAsJsonObject();
            if (w.has("userid")) openIds.put(w.get("openid").getAsString(), w.get("userid").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("blogs")) blogs.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject().deepCopy());
    }

    // ---- keys, ciphers and signatures (as RequestUtil makes them) ----

    /** Reverses RequestUtil.encodeBase64: Base64 (with line breaks) of the cipher. */
    String decrypt(String value, String field) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(value);
            return new String(CryptoUtil.cipherBytes(raw, key), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw new Fail(1003, "bad " + field);
        }
    }

    /** RequestUtil.signParams: values sorted by key, joined, digested twice with the key. */
    String sign(Map<String, String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : new TreeMap<>(values).values()) sb.append(v);
        return StringUtil.digest(StringUtil.digest(sb.toString()) + key);
    }

    synchronized String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A fresh id: never one that a seeded or earlier red packet or order holds. */
    synchronized String nextId(String prefix) {
        String id;
        do id = prefix + (serial++); while (redPackets.containsKey(id) || orders.containsKey(id));
        return id;
    }

    // ---- users and sessions ----

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(1001, "user does not exist");
        return u;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    /** A new session for the user: the LoginUser reply. */
    JsonObject login(JsonObject u, String password, boolean fast) {
        String token = newToken();
        tokens.put(token, str(u, "userid"));
        JsonObject r = new JsonObject();
        r.addProperty("userid", str(u, "userid"));
        r.addProperty("token", token);
        r.addProperty("password", password);
        r.addProperty("status", num(u, "status"));
        r.addProperty("login_by_fast", fast);
        return r;
    }

    /** The user of a request's UID and TOKEN headers; 301 when the token is not (or no longer) valid. */
    JsonObject authenticate(String uid, String token) {
        if (uid == null || token == null) throw new Fail(301, "please log in");
        JsonObject u = user(uid);
        if (!uid.equals(tokens.get(token))) throw new Fail(301, "login expired, please log in again");
        checkBanned(u);
        return u;
    }

    void checkBanned(JsonObject u) {
        if (num(u, "banned") == 1) throw new Fail(303, "this account is banned");
    }

    void expireTokens(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    JsonObject newUser(String mobile, String password, String nickname, int gender, String icon) {
        int max = 10000;
        for (String id : users.keySet()) max = Math.max(max, Integer.parseInt(id));
        String id = String.valueOf(max + 1);
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("mobile", mobile == null ? "" : mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", nickname == null ? "" : nickname);
        u.addProperty("gender", gender);
        u.addProperty("birthday", "");
        u.addProperty("iconurl", icon == null ? "" : icon);
        u.addProperty("status", 1);
        u.addProperty("gold", 0);
        u.addProperty("income", "0");
        u.addProperty("create_time", System.currentTimeMillis() / 1000);
        users.put(id, u);
        return u;
    }

    static Set<String> set(Map<String, Set<String>> map, String id) {
        return map.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    List<String> fansOf(String id) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(id)) fans.add(e.getKey());
        }
        return fans;
    }

    boolean blocked(String owner, String other) {
        return set(blacklist, owner).contains(other);
    }

    JsonObject settingsOf(String id) {
        JsonObject s = settings.get(id);
        if (s == null) {
            s = seed.getAsJsonObject("settings").getAsJsonObject("default").deepCopy();
            settings.put(id, s);
        }
        return s;
    }

    // ---- the JSON views the app's models read ----

    JsonArray badges(JsonObject u) {
        JsonArray out = new JsonArray();
        String[][] kinds = {{"wealth", "wealth_level"}, {"charm", "charm_level"}, {"vip", "vip_level"}};
        for (String[] k : kinds) {
            String want = k[0] + "_" + num(u, k[1]);
            for (JsonElement b : seed.getAsJsonArray("badges")) {
                if (want.equals(str(b.getAsJsonObject(), "key"))) out.add(b.deepCopy());
            }
        }
        return out;
    }

    /** The init extra for a user (ResponseExtra), or the plain one before login. */
    JsonObject extra(JsonObject u) {
        JsonObject e = seed.getAsJsonObject("extra").deepCopy();
        e.add("badges", seed.getAsJsonArray("badges").deepCopy());
        JsonObject vip = new JsonObject();
        int level = u == null ? 0 : num(u, "vip_level");
        vip.addProperty("status", level > 0 ? 1 : 0);
        vip.addProperty("level", level);
        e.add("vip_info", vip);
        JsonObject limit = new JsonObject();
        limit.addProperty("flag", u == null ? 0 : num(u, "limit_flag"));
        e.add("limit_info", limit);
        return e;
    }

    /** A user as lists give it (FriendRealm, MsgUserInfo). */
    JsonObject friend(JsonObject u) {
        JsonObject f = new JsonObject();
        for (String k : new String[]{"userid", "nickname", "iconurl", "signtext", "gender", "address",
                "video_price", "vip_level", "wealth_level", "charm_level", "video_pictures_url"}) {
            if (u.has(k)) f.add(k, u.get(k));
        }
        f.addProperty("age", age(u));
        f.addProperty("video_url", str(u, "image_video_url"));
        f.addProperty("online_status", u.has("online_status") ? num(u, "online_status") : 1);
        f.addProperty("real_person", num(u, "verify_status"));
        f.addProperty("user_type", userType(u));
        f.add("badges", badges(u));
        JsonArray names = new JsonArray();
        for (JsonElement b : badges(u)) {
            if (str(b.getAsJsonObject(), "key").startsWith("vip_")) names.add(b);
        }
        f.add("name_badges", names);
        return f;
    }

    /** A profile as viewinfo gives it (CurrentUser), seen by viewer. */
    JsonObject profile(JsonObject u, JsonObject viewer) {
        String id = str(u, "userid");
        boolean self = viewer != null && id.equals(str(viewer, "userid"));
        JsonObject p = u.deepCopy();
        p.remove("password");
        if (!self) p.remove("mobile");
        p.addProperty("age", age(u));
        boolean noBirthday = str(u, "birthday").isEmpty();
        p.addProperty("age_tip", noBirthday ? 1 : 0);
        // The seed's values; an account registered here derives them.
        if (!u.has("need_complete_info")) {
            p.addProperty("need_complete_info", noBirthday || str(u, "nickname").isEmpty() ? 1 : 0);
        }
        if (!u.has("list_style")) p.addProperty("list_style", 1);
        p.addProperty("user_type", userType(u));
        p.addProperty("filter_type", 0);
        p.addProperty("level", num(u, "wealth_level"));
        String vid = viewer == null ? null : str(viewer, "userid");
        boolean following = vid != null && set(follows, vid).contains(id);
        boolean followedBack = vid != null && set(follows, id).contains(vid);
        p.addProperty("follow_state", following ? (followedBack ? 2 : 1) : 0);
        p.addProperty("blacklist_state", vid != null && blocked(vid, id) ? 1 : 0);
        p.addProperty("fans_count", fansOf(id).size());
        p.addProperty("follow_count", set(follows, id).size());
        p.add("badges", badges(u));
        JsonObject guard = guardOf(id);
        if (guard != null) p.add("guard", guard);
        JsonArray growing = new JsonArray();
        growing.add(growing("rich", num(u, "wealth_level")));
        growing.add(growing("charm", num(u, "charm_level")));
        growing.add(growing("fans", fansOf(id).size()));
        p.add("growing_values", growing);
        return p;
    }

    private JsonObject growing(String name, int value) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("icon", "{server}/media/growth/" + name + ".png");
        g.addProperty("value", value);
        return g;
    }

    /** The guard of a user (Guardian), or null. */
    JsonObject guardOf(String id) {
        for (JsonElement e : seed.getAsJsonArray("guards")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(str(g, "userid"))) {
                JsonObject out = new JsonObject();
                out.addProperty("userid", id);
                out.addProperty("guardian", str(g, "guardian"));
                out.addProperty("level", num(g, "level"));
                out.addProperty("icon", str(g, "icon"));
                return out;
            }
        }
        return null;
    }

    JsonObject wallet(JsonObject u) {
        JsonObject w = new JsonObject();
        w.addProperty("gold", String.valueOf(num(u, "gold")));
        w.addProperty("income", str(u, "income"));
        w.addProperty("earnings", str(u, "income"));
        return w;
    }

    void addGold(JsonObject u, int delta) {
        if (num(u, "gold") + delta < 0) {
            Fail f = new Fail(202, "not enough gold");
            f.title = "Not enough gold";
            f.content = "You have " + num(u, "gold") + " gold; recharge to go on.";
            throw f;
        }
        u.addProperty("gold", num(u, "gold") + delta);
    }

    /** 1 for men, 2 for women: the seed's, else the gender's. */
    static int userType(JsonObject u) {
        return u.has("user_type") ? num(u, "user_type") : num(u, "gender");
    }

    static int age(JsonObject u) {
        try {
            return Period.between(LocalDate.parse(str(u, "birthday")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
