// A stand-in for the app's server: answers the AdBoxApi endpoints from state kept in memory, seeded from stubs/seed.json.
package com.melremex.admenotapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps users, brands, mails, collections, recommendations, feed posts and events in memory and
 * computes each answer from them and the request. Start: {@code main [port] [seed.json]}.
 */
public final class StubServer {

    private static final Gson GSON = new Gson();
    /** The seed's placeholder for this server's own address, its base URL once it listens. */
    static final String SERVER = "${server}/";

    private final JsonObject state;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private long nextId = 10_000;

    public StubServer(JsonObject seed) {
        this.state = seed.deepCopy();
        for (String list : new String[]{"users", "brands", "mails", "collections",
                "feedCategories", "feedPosts", "events", "replies", "images"}) {
            if (!state.has(list)) state.add(list, new JsonArray());
        }
        JsonArray seeded = list("images");
        state.add("images", new JsonArray());
        for (JsonElement e : seeded) {
            String name = e.getAsJsonObject().get("name").getAsString();
            keepImage(name.replaceAll("\\.[^.]*$", ""), name, Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()));
        }
        routes();
    }

    /**
     * Reads the seed from a file path, or from the class path when no such file exists; the images
     * it names are files in images/ beside it.
     */
    public static JsonObject loadSeed(String path) throws IOException {
        Path p = Paths.get(path);
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(open(p, "/" + p.getFileName()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray images = new JsonArray();
        for (JsonElement name : seed.has("images") ? seed.getAsJsonArray("images") : new JsonArray()) {
            JsonObject image = new JsonObject();
            image.add("name", name);
            try (InputStream in = open(p.resolveSibling("images").resolve(name.getAsString()), "/images/" + name.getAsString())) {
                image.addProperty("data", Base64.getEncoder().encodeToString(in.readAllBytes()));
            }
            images.add(image);
        }
        seed.add("images", images);
        return seed;
    }

    private static InputStream open(Path p, String resource) throws IOException {
        if (Files.exists(p)) return Files.newInputStream(p);
        InputStream in = StubServer.class.getResourceAsStream(resource);
        if (in == null) throw new IOException("not found: " + p);
        return in;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = new StubServer(loadSeed(args.length > 1 ? args[1] : "stubs/seed.json"));
        s.start(port);
        System.out.println("Stand-in server on " + s.baseUrl());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        String named = state.toString();
        if (named.contains(SERVER)) {
            JsonParser.parseString(named.replace(SERVER, baseUrl())).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
        }
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- requests and answers

    static final class Req {
        String method;
        String[] p;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String body = "";
        JsonObject user;

        String q(String k, String def) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? def : v.get(0);
        }

        int qi(String k, int def) {
            return (int) Double.parseDouble(q(k, String.valueOf(def)));
        }

        double qd(String k) {
            return Double.parseDouble(q(k, "0"));
        }

        long pl(int i) {
            return Long.parseLong(p[i]);
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    static final class Res {
        final int status;
        final byte[] body;
        final String type;

        Res(int status, String body, String type) {
            this(status, body.getBytes(StandardCharsets.UTF_8), type + "; charset=UTF-8");
        }

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    interface Handler {
        Res handle(Req r);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    static Res json(Object o) {
        return new Res(200, o instanceof JsonElement ? o.toString() : GSON.toJson(o), "application/json");
    }

    static Res text(Object s) {
        return new Res(200, String.valueOf(s), "text/plain");
    }

    static Res error(int status, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("status", status);
        o.addProperty("message", "error.http." + status);
        return new Res(status, o.toString(), "application/json");
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (RuntimeException e) {
            res = error(400, "Bad request: " + e);
        }
        byte[] out = res.body;
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Res dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        requests.add(r.method + " " + path);
        parsePairs(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        r.body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, List<String>> m = new HashMap<>();
            parsePairs(r.body, m);
            m.forEach((k, v) -> r.form.put(k, v.get(0)));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), r.form, r.files);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            if (!route.open && r.user == null) return error(401, "Unauthorized");
            r.p = new String[m.groupCount() + 1];
            for (int i = 1; i <= m.groupCount(); i++) r.p[i] = URLDecoder.decode(m.group(i), StandardCharsets.UTF_8);
            return route.handler.handle(r);
        }
        return error(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
    }

    private static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Text parts keep their value; a file part keeps its file name, and its bytes in files. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into, Map<String, byte[]> files) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(split + 4);
            byte[] bytes = value.substring(0, value.endsWith("\r\n") ? value.length() - 2 : value.length()).getBytes(StandardCharsets.ISO_8859_1);
            boolean isFile = file.find();
            if (isFile) files.put(name.group(1), bytes);
            into.put(name.group(1), isFile ? file.group(1) : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- state helpers

    private JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    private List<JsonObject> find(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String name, long id) {
        List<JsonObject> l = find(name, o -> o.get("id").getAsLong() == id);
        if (l.isEmpty()) throw new IllegalArgumentException(name + " " + id + " not found");
        return l.get(0);
    }

    private static long uid(Req r) {
        return r.user.get("id").getAsLong();
    }

    private JsonObject mail(Req r, long id) {
        JsonObject m = byId("mails", id);
        if (m.get("userId").getAsLong() != uid(r)) throw new IllegalArgumentException("not your mail");
        return m;
    }

    /** A mail that a feed post shows is readable by every user; any other only by its owner. */
    private JsonObject readable(Req r, long id) {
        if (find("feedPosts", p -> p.has("emailId") && p.get("emailId").getAsLong() == id).isEmpty()) return mail(r, id);
        return byId("mails", id);
    }

    private List<JsonObject> mails(Req r, Predicate<JsonObject> p) {
        List<JsonObject> l = find("mails", m -> m.get("userId").getAsLong() == uid(r) && p.test(m));
        l.sort(Comparator.comparingDouble((JsonObject m) -> m.get("epochTimestamp").getAsDouble()).reversed());
        return l;
    }

    private static boolean is(JsonObject o, String flag) {
        return o.has(flag) && o.get(flag).getAsBoolean();
    }

    private static Predicate<JsonObject> live() {
        return m -> !is(m, "trash");
    }

    private static Predicate<JsonObject> ofClass(String category) {
        return m -> m.get("classification").getAsString().equalsIgnoreCase(category.replace("Emails", ""));
    }

    private static Predicate<JsonObject> unread() {
        return m -> !"READ".equals(m.get("state").getAsString());
    }

    private static Predicate<JsonObject> brand(long brandId) {
        return m -> m.get("brandId").getAsLong() == brandId;
    }

    private JsonArray ids(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private static boolean has(JsonArray a, long id) {
        for (JsonElement e : a) if (e.getAsLong() == id) return true;
        return false;
    }

    private static void remove(JsonArray a, long id) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsLong() == id) a.remove(i);
    }

    /** The mail as MailHeader's JSON: its stored fields less content, plus brand and save data. */
    private JsonObject header(JsonObject m) {
        JsonObject h = m.deepCopy();
        h.remove("content");
        h.remove("attachments");
        JsonObject b = byId("brands", m.get("brandId").getAsLong());
        h.addProperty("brandName", b.get("name").getAsString());
        h.addProperty("brandUrl", b.get("logoUrl").getAsString());
        h.addProperty("hasSaved", is(m, "saved"));
        h.add("sender", m.get("from"));
        for (JsonObject c : find("collections", c -> has(ids(c, "emailIds"), m.get("id").getAsLong()))) {
            h.addProperty("userCollectionId", c.get("id").getAsLong());
            h.addProperty("collectionName", c.get("collectionName").getAsString());
        }
        return h;
    }

    /** A Spring-style page of mail headers: content, number, size, last, totalElements. */
    private JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(0, r.qi("page", 0)), size = r.qi("size", 20);
        JsonObject o = new JsonObject();
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) content.add(header(all.get(i)));
        o.add("content", content);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.addProperty("totalElements", all.size());
        o.addProperty("last", (long) (page + 1) * size >= all.size());
        return o;
    }

    private static List<JsonObject> older(List<JsonObject> l, double ts) {
        if (ts > 0) l.removeIf(m -> m.get("epochTimestamp").getAsDouble() >= ts);
        return l;
    }

    /** The brand as AdBoxBrands' JSON, with this user's counts and settings. */
    private JsonObject brandOf(JsonObject b, Req r) {
        long id = b.get("id").getAsLong();
        JsonObject o = b.deepCopy();
        List<JsonObject> ms = mails(r, brand(id));
        long trash = ms.stream().filter(m -> is(m, "trash")).count();
        ms.removeIf(m -> is(m, "trash"));
        o.addProperty("emailCount", ms.size());
        o.addProperty("trashCount", trash);
        o.addProperty("unreadCount", ms.stream().filter(unread()).count());
        for (String c : new String[]{"marketing", "order", "tracking"}) {
            JsonObject count = new JsonObject();
            count.addProperty("total", ms.stream().filter(ofClass(c)).count());
            count.addProperty("unread", ms.stream().filter(ofClass(c).and(unread())).count());
            o.add(c, count);
        }
        o.addProperty("favouriteBrand", has(ids(r.user, "favourites"), id));
        o.addProperty("autoReadDays", setting(r, id).get("autoReadDays").getAsInt());
        return o;
    }

    private List<JsonObject> subscribed(Req r) {
        JsonArray subs = ids(r.user, "subscriptions");
        return find("brands", b -> has(subs, b.get("id").getAsLong()));
    }

    private JsonObject setting(Req r, long brandId) {
        JsonObject all = r.user.has("brandSettings") ? r.user.getAsJsonObject("brandSettings") : new JsonObject();
        r.user.add("brandSettings", all);
        String key = String.valueOf(brandId);
        if (!all.has(key)) {
            JsonObject s = new JsonObject();
            s.addProperty("id", brandId);
            s.add("userId", r.user.get("id"));
            s.addProperty("brandId", brandId);
            s.addProperty("pushNotificationsMarketingEnabled", true);
            s.addProperty("pushNotificationsShippingEnabled", true);
            s.addProperty("pushNotificationsReceiptEnabled", true);
            s.addProperty("autoReadDays", 0);
            all.add(key, s);
        }
        return all.getAsJsonObject(key);
    }

    private JsonObject userBy(String field, String value) {
        List<JsonObject> l = find("users", u -> u.has(field) && u.get(field).getAsString().equalsIgnoreCase(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private String tokenFor(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private static Res idToken(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id_token", token);
        return json(o);
    }

    private static final String[] PROFILE = {"id", "login", "firstName", "lastName", "email", "imageUrl",
            "activated", "gender", "birthDate", "zipCode", "emailVerified", "personalEmail", "langKey"};

    /** The user's address in the app: the login at the app's mail domain ("email" is their personal one). */
    private static String appAddress(JsonObject u) {
        return u.get("login").getAsString() + "@adkaddy.test";
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : PROFILE) if (u.has(k)) o.add(k, u.get(k));
        return o;
    }

    private JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private JsonObject feedPost(JsonObject post, Req r) {
        JsonObject o = post.deepCopy();
        if (post.has("emailId") && !find("mails", m -> m.get("id").getAsLong() == post.get("emailId").getAsLong()).isEmpty()) {
            JsonObject m = byId("mails", post.get("emailId").getAsLong());
            for (String k : new String[]{"subject", "from", "emailPreview", "classification", "brandId"}) o.add(k, m.get(k));
            o.addProperty("epoch_timestamp", m.get("epochTimestamp").getAsDouble());
            JsonObject b = byId("brands", m.get("brandId").getAsLong());
            o.add("brandName", b.get("name"));
            o.add("logoUrl", b.get("logoUrl"));
            o.addProperty("hasSaved", r.user != null && is(m, "saved") && m.get("userId").getAsLong() == uid(r));
        }
        return o;
    }

    private JsonObject feedPage(List<JsonObject> posts, Req r) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        posts.forEach(p -> a.add(feedPost(p, r)));
        o.add("content", a);
        return o;
    }

    private JsonObject newRecord(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        list(name).add(o);
        return o;
    }

    /** Keeps an image's bytes with the details that ImageDetails reads; /images/{name} serves them. */
    private JsonObject keepImage(String udid, String name, byte[] bytes) {
        JsonObject i = newRecord("images");
        i.addProperty("UDID", udid);
        i.addProperty("name", name);
        String type = URLConnection.guessContentTypeFromName(name);
        i.addProperty("contentType", type == null ? "application/octet-stream" : type);
        i.addProperty("contentURL", (server == null ? SERVER : baseUrl()) + "images/" + name);
        i.addProperty("size", (long) bytes.length);
        i.addProperty("epochTimestamp", System.currentTimeMillis() / 1000.0);
        i.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        return i;
    }

    /** Keeps the file sent in that part as it came; answers its address, or null when none came. */
    private String upload(Req r, String part) {
        if (!r.files.containsKey(part)) return null;
        String udid = UUID.randomUUID().toString(), sent = r.form.get(part);
        return keepImage(udid, udid + (sent.contains(".") ? sent.substring(sent.lastIndexOf('.')) : ""), r.files.get(part))
                .get("contentURL").getAsString();
    }

    private JsonObject image(String field, String value) {
        List<JsonObject> l = find("images", i -> i.get(field).getAsString().equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Saves the mail into the collection with that id, or into a new one of that name. */
    private Res saveToCollection(Req r, long emailId, long collectionId, String collectionName) {
        JsonObject m = mail(r, emailId);
        List<JsonObject> found = find("collections", c -> c.get("id").getAsLong() == collectionId
                && c.get("userId").getAsLong() == uid(r));
        JsonObject c;
        if (found.isEmpty()) {
            c = newRecord("collections");
            c.addProperty("userId", uid(r));
            c.addProperty("collectionName", collectionName);
            c.addProperty("userGenerated", true);
        } else {
            c = found.get(0);
        }
        if (!has(ids(c, "emailIds"), emailId)) ids(c, "emailIds").add(emailId);
        m.addProperty("saved", true);
        m.addProperty("savedOn", String.valueOf(System.currentTimeMillis() / 1000));
        return text("Saved to " + c.get("collectionName").getAsString());
    }

    /** Whether another of the user's collections than the one with that id has the name, in any case. */
    private boolean nameTaken(Req r, String name, long exceptId) {
        return !find("collections", c -> c.get("userId").getAsLong() == uid(r) && c.get("id").getAsLong() != exceptId
                && c.get("collectionName").getAsString().equalsIgnoreCase(name)).isEmpty();
    }

    /** The app reads 208 as a name the user already has. */
    private static Res nameTaken() {
        return new Res(208, "Collection already exists", "text/plain");
    }

    private JsonObject collection(Req r, long id) {
        JsonObject c = byId("collections", id);
        if (c.get("userId").getAsLong() != uid(r)) throw new IllegalArgumentException("not your collection");
        return c;
    }

    private void unsave(JsonObject m) {
        m.addProperty("saved", false);
        for (JsonObject c : find("collections", c -> true)) remove(ids(c, "emailIds"), m.get("id").getAsLong());
    }

    // ---- the endpoints

    private void routes() {
        // log-in, registration, password
        open("POST", "/api/authenticate", r -> {
            JsonObject b = r.json();
            JsonObject u = userBy("login", b.get("username").getAsString());
            if (u == null || !u.get("password").getAsString().equals(b.get("password").getAsString())) {
                return error(401, "Bad credentials");
            }
            return idToken(tokenFor(u));
        });
        open("POST", "/api/register", r -> {
            JsonObject b = r.json();
            String login = b.get("login").getAsString().toLowerCase();
            if (userBy("login", login) != null) return error(400, "Login name already used!");
            JsonObject u = newRecord("users");
            b.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
            u.addProperty("login", login);
            u.addProperty("usernameHash", UUID.nameUUIDFromBytes(login.getBytes(StandardCharsets.UTF_8)).toString());
            u.addProperty("activated", true);
            u.addProperty("emailVerified", false);
            u.add("subscriptions", new JsonArray());
            return new Res(201, profile(u).toString(), "application/json");
        });
        open("GET", "/api/branch/getusername", r -> {
            JsonObject u = userBy("usernameHash", r.q("usernameHash", ""));
            return u == null ? error(404, "Unknown user") : text(u.get("login").getAsString());
        });
        open("POST", "/api/loginwithusername", r -> {
            JsonObject u = userBy("usernameHash", r.form.get("username_hash"));
            if (u == null || !r.form.get("confirm_code").equals(u.has("confirmCode") ? u.get("confirmCode").getAsString() : null)) {
                return error(401, "Invalid confirmation code");
            }
            // The link's auto-login answers with the bare token (UserProfileRepo.autoLoginUser stores the body).
            return text(tokenFor(u));
        });
        open("GET", "/api/branch/password/forget", r -> {
            String email = r.q("emailId", "");
            JsonObject u = userBy("email", email) != null ? userBy("email", email) : userBy("login", email);
            if (u == null) return error(400, "Email address isn't registered! Please check and try again");
            u.addProperty("resetCode", String.valueOf(100000 + Math.abs(UUID.randomUUID().hashCode() % 900000)));
            return text("true");
        });
        open("POST", "/api/branch/validatePasswordReset", r -> {
            JsonObject u = userBy("usernameHash", r.form.get("username_hash"));
            return text(u != null && u.has("resetCode") && u.get("resetCode").getAsString().equals(r.form.get("reset_code")));
        });
        open("POST", "/api/branch/completePasswordReset", r -> {
            JsonObject u = userBy("usernameHash", r.form.get("username_hash"));
            if (u == null || !u.has("resetCode") || !u.get("resetCode").getAsString().equals(r.form.get("reset_code"))) {
                return error(400, "Invalid password reset code");
            }
            u.remove("resetCode");
            u.addProperty("password", r.form.get("new_password"));
            return text(tokenFor(u));
        });

        // account and profile
        on("GET", "/api/account", r -> json(profile(r.user)));
        on("POST", "/api/account", r -> {
            JsonObject b = r.json();
            for (String k : PROFILE) if (b.has(k) && !k.equals("id") && !k.equals("login")) r.user.add(k, b.get(k));
            if (b.has("password") && !b.get("password").getAsString().isEmpty()) r.user.add("password", b.get("password"));
            return text("");
        });
        on("POST", "/api/account/change-my-password", r -> {
            JsonObject b = r.json();
            if (!r.user.get("password").getAsString().equals(b.get("currentPassword").getAsString())) {
                return error(400, "Incorrect password");
            }
            r.user.addProperty("password", b.get("newPassword").getAsString());
            return text("");
        });
        on("PUT", "/api/account/email", r -> {
            String email = r.body.trim();
            if (email.startsWith("{")) email = r.json().get("email").getAsString();
            r.user.addProperty("personalEmail", email);
            r.user.addProperty("emailVerified", false);
            r.user.addProperty("confirmCode", String.valueOf(Math.abs(email.hashCode() % 900000) + 100000));
            return text("true");
        });
        on("POST", "/api/account/resend-email-verification-link", r -> text(r.user.has("personalEmail")));
        on("POST", "/api/branch/personalemailvalidate", r -> {
            boolean ok = r.user.has("confirmCode") && r.user.get("confirmCode").getAsString().equals(r.form.get("confirm_code"));
            if (ok) r.user.addProperty("emailVerified", true);
            return text(ok);
        });
        on("POST", "/api/account/using-app", r -> {
            // The app reads nothing back: the ping is kept as the time the user was last in the app.
            r.user.addProperty("lastUsingApp", System.currentTimeMillis() / 1000.0);
            return text("true");
        });
        on("PUT", "/api/users/{category}/{value}", r -> {
            r.user.addProperty(r.p[1], Boolean.parseBoolean(r.p[2]));
            return text("true");
        });
        on("GET", "/api/users/getPushNotificationFlag", r -> text(!r.user.has("pushNotificationFlag") || is(r.user, "pushNotificationFlag")));
        on("GET", "/api/users/getpushNotificationFlag{kind}", r -> {
            String key = "pushNotificationFlag" + r.p[1];
            return text(!r.user.has(key) || is(r.user, key));
        });
        on("POST", "/api/profilePicture/uploadImage", r -> {
            String url = upload(r, "img");
            if (url == null) return error(400, "No image");
            r.user.addProperty("imageUrl", url);
            return text(url);
        });

        // brands and subscriptions
        on("GET", "/api/ad-box-brands", r -> json(list(subscribed(r).stream().map(b -> brandOf(b, r)).collect(java.util.stream.Collectors.toList()))));
        on("GET", "/api/ad-box-brands-user-unread", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : subscribed(r)) if (brandOf(b, r).get("unreadCount").getAsLong() > 0) a.add(brandOf(b, r));
            return json(a);
        });
        on("GET", "/api/ad-box/brands/{brandId}/info", r -> json(brandOf(byId("brands", r.pl(1)), r)));
        on("GET", "/api/getBubbleBrandsForUser", r -> json(bubbles(find("brands", b -> true), r)));
        open("GET", "/api/getAllBubbleBrands", r -> json(bubbles(find("brands", b -> true), r)));
        on("POST", "/api/subscribeBrand/{brandId}", r -> {
            byId("brands", r.pl(1));
            if (!has(ids(r.user, "subscriptions"), r.pl(1))) ids(r.user, "subscriptions").add(r.pl(1));
            return text("true");
        });
        on("POST", "/api/ad-box-brand-unsubscriptions", r -> {
            for (long id : brandIds(r)) remove(ids(r.user, "subscriptions"), id);
            return text("true");
        });
        on("POST", "/api/ad-box-brand-delete", r -> {
            for (long id : brandIds(r)) {
                remove(ids(r.user, "subscriptions"), id);
                for (JsonObject m : mails(r, brand(id))) {
                    unsave(m);
                    list("mails").remove(m);
                }
            }
            return text("true");
        });
        on("PUT", "/api/set_brand-favourite_status/{brandId}/{fav}", r -> {
            remove(ids(r.user, "favourites"), r.pl(1));
            if (Boolean.parseBoolean(r.p[2])) ids(r.user, "favourites").add(r.pl(1));
            return text(r.p[2]);
        });
        on("GET", "/api/brand-setting-info/{brandId}", r -> {
            List<JsonObject> ms = mails(r, brand(r.pl(1)));
            long read = ms.stream().filter(unread().negate()).count();
            JsonObject o = new JsonObject();
            o.addProperty("is_favourite_brand", has(ids(r.user, "favourites"), r.pl(1)));
            o.addProperty("emails_received", ms.size());
            o.addProperty("emails_read", read);
            // over the weeks from the brand's first mail to its latest, one week at least
            double weeks = ms.isEmpty() ? 1 : Math.max(1, (ms.get(0).get("epochTimestamp").getAsDouble()
                    - ms.get(ms.size() - 1).get("epochTimestamp").getAsDouble()) / 604800);
            o.addProperty("average_emails_per_week", ms.size() / weeks);
            o.addProperty("emails_read_user", ms.isEmpty() ? 0 : 100.0 * read / ms.size());
            return json(o);
        });
        on("GET", "/api/brand/global-auto-read-date-picker", r -> json(autoRead(r, 0)));
        on("PUT", "/api/brand/global-auto-read-date-picker/{days}", r -> {
            r.user.addProperty("autoReadDays", Integer.parseInt(r.p[1]));
            return text("true");
        });
        on("GET", "/api/brand/{brandId}/auto-read-date-picker", r -> json(autoRead(r, r.pl(1))));
        on("PUT", "/api/brand/{brandId}/auto-read-date-picker/{days}", r -> {
            setting(r, r.pl(1)).addProperty("autoReadDays", Integer.parseInt(r.p[2]));
            return text("true");
        });
        on("GET", "/api/brand-notification-settings/{brandId}", r -> {
            JsonObject o = setting(r, r.pl(1)).deepCopy();
            o.remove("autoReadDays");
            return json(o);
        });
        on("PUT", "/api/brand-notification-settings", r -> {
            JsonObject b = r.json();
            JsonObject s = setting(r, b.get("brandId").getAsLong());
            b.entrySet().forEach(e -> {
                if (e.getKey().startsWith("push") || e.getKey().equals("autoDeleteDays")) s.add(e.getKey(), e.getValue());
            });
            return text("true");
        });

        // mail lists
        on("GET", "/api/ad-box/brands/globaltrash", r -> json(page(mails(r, m -> is(m, "trash")), r)));
        on("GET", "/api/ad-box/brands/{brandId}/globalunreademailswithtimestamp", r ->
                json(page(mails(r, live().and(brand(r.pl(1))).and(unread())), r)));
        on("GET", "/api/ad-box/brands/{brandId}/saved-new-with-timestamp", r ->
                json(page(mails(r, live().and(brand(r.pl(1))).and(m -> is(m, "saved"))), r)));
        on("GET", "/api/ad-box/brands/{brandId}/saved-older-with-timestamp", r ->
                json(page(older(mails(r, live().and(brand(r.pl(1))).and(m -> is(m, "saved"))), r.qd("lastdatatimestamp")), r)));
        on("GET", "/api/ad-box/brands/{brandId}/{category}/saved", r ->
                json(page(mails(r, live().and(brand(r.pl(1))).and(ofClass(r.p[2])).and(m -> is(m, "saved"))), r)));
        on("GET", "/api/ad-box/brands/{brandId}/{category}/unread", r ->
                json(page(mails(r, live().and(brand(r.pl(1))).and(ofClass(r.p[2])).and(unread())), r)));
        on("GET", "/api/ad-box/brands/{brandId}/{category}", r ->
                json(page(mails(r, live().and(brand(r.pl(1))).and(ofClass(r.p[2]))), r)));
        on("GET", "/api/ad-box/newallorderemailswithtimestamp", r -> json(page(mails(r, live().and(ofClass("ORDER"))), r)));
        on("GET", "/api/ad-box/newunreadorderemailswithtimestamp", r -> json(page(mails(r, live().and(ofClass("ORDER")).and(unread())), r)));
        on("GET", "/api/ad-box/newallshippingemailswithtimestamp", r -> json(page(mails(r, live().and(ofClass("TRACKING"))), r)));
        on("GET", "/api/ad-box/newunreadshippingemailswithtimestamp", r -> json(page(mails(r, live().and(ofClass("TRACKING")).and(unread())), r)));
        on("GET", "/api/ad-box/olderglobalemails", r -> json(page(mails(r, live().and(ofClass("TRACKING")).and(unread().negate())), r)));
        on("GET", "/api/ad-box/saved", r -> json(page(mails(r, live().and(m -> is(m, "saved"))), r)));
        on("GET", "/api/ad-box/allemailsforuserwithbookmark", r -> {
            double ts = r.qd("lastdatatimestamp");
            boolean latest = Boolean.parseBoolean(r.q("fetchLatestData", "false"));
            double since = System.currentTimeMillis() / 1000.0 - 86400.0 * r.qi("noofdays", 36500);
            List<JsonObject> l = mails(r, live().and(m -> m.get("epochTimestamp").getAsDouble() >= since)
                    .and(m -> ts <= 0 || (latest ? m.get("epochTimestamp").getAsDouble() > ts : m.get("epochTimestamp").getAsDouble() < ts)));
            return json(page(l, r));
        });
        on("GET", "/api/ad-box-emails/bulk-read-email", r -> {
            JsonArray a = new JsonArray();
            mails(r, unread().negate()).forEach(m -> a.add(m.get("id")));
            return json(a);
        });
        on("GET", "/api/ad-box-emails-bulk-content-with-attachments", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.query.getOrDefault("ids", new ArrayList<>())) {
                JsonObject m = mail(r, Long.parseLong(id));
                JsonObject c = new JsonObject();
                c.add("emailId", m.get("id"));
                c.add("emailContent", m.get("content"));
                a.add(c);
            }
            return json(a);
        });
        on("GET", "/api/globalsearch/{query}", r -> {
            String q = r.p[1].toLowerCase();
            JsonObject o = new JsonObject();
            JsonObject brands = new JsonObject();
            JsonArray found = new JsonArray();
            for (JsonObject b : subscribed(r)) if (b.get("name").getAsString().toLowerCase().contains(q)) found.add(brandOf(b, r));
            brands.add("brands", found);
            o.add("brandList", brands);
            o.add("adBoxEmails", page(mails(r, live().and(m -> (m.get("subject").getAsString() + " "
                    + m.get("emailPreview").getAsString()).toLowerCase().contains(q))), r));
            return json(o);
        });

        // one mail
        on("POST", "/api/ad-box/brands/{brandId}/mark-read", r -> {
            mails(r, brand(r.pl(1))).forEach(m -> m.addProperty("state", "READ"));
            return text("true");
        });
        on("POST", "/api/ad-box/brands/{classification}/mark-all-emails-read", r -> {
            mails(r, ofClass(r.p[1])).forEach(m -> m.addProperty("state", "READ"));
            return text("true");
        });
        on("POST", "/api/ad-box/brands/{emailId}/{action}", r -> {
            JsonObject m = mail(r, r.pl(1));
            switch (r.p[2]) {
                case "mark-email-unread": m.addProperty("state", "UNREAD"); break;
                case "revert-from-trash": m.addProperty("trash", false); break;
                default:
                    if (!r.p[2].endsWith("mark-email-read")) return error(400, "Unknown action " + r.p[2]);
                    m.addProperty("state", "READ");
            }
            return text("true");
        });
        on("DELETE", "/api/ad-box-emails/{id}/saved", r -> {
            unsave(mail(r, r.pl(1)));
            return text("true");
        });
        on("DELETE", "/api/ad-box-emails/{id}", r -> {
            JsonObject m = mail(r, r.pl(1));
            if (Boolean.parseBoolean(r.q("trash", "false"))) {
                unsave(m);
                list("mails").remove(m);
            } else {
                m.addProperty("trash", true);
            }
            return text("true");
        });
        on("GET", "/api/ad-box-emails/{id}/sender", r -> {
            JsonObject m = mail(r, r.pl(1));
            JsonObject o = new JsonObject();
            o.add("emailId", m.get("id"));
            o.add("sender", m.get("from"));
            return json(o);
        });
        on("PUT", "/api/ad-box-emails/{id}/classification", r -> {
            String c = r.body.trim().replace("\"", "").toUpperCase();
            if (!c.matches("ORDER|TRACKING|MARKETING")) return error(400, "Unknown classification " + c);
            mail(r, r.pl(1)).addProperty("classification", c);
            return text("true");
        });
        on("GET", "/api/ad-box-email-attachments-by-email/{id}", r -> {
            JsonObject m = readable(r, r.pl(1));
            return json(m.has("attachments") ? m.get("attachments") : new JsonArray());
        });
        on("GET", "/api/ad-box-emails-shared/{id}/content", r -> text(byId("mails", r.pl(1)).get("content").getAsString()));
        on("GET", "/api/ad-box-emails-feed/{id}/content", r -> text(readable(r, r.pl(1)).get("content").getAsString()));
        on("GET", "/api/{endpoint}/{id}/content", r -> text(mail(r, r.pl(2)).get("content").getAsString()));
        on("GET", "/api/getEmailCroppedImage/{emailId}", r -> {
            JsonObject m = readable(r, r.pl(1));
            return m.has("feedImage") ? text(m.get("feedImage").getAsString()) : error(404, "No cropped image");
        });
        on("GET", "/api/getSharedEmailId/{emailId}", r -> {
            JsonObject m = readable(r, r.pl(1));
            if (!m.has("sharedId")) m.addProperty("sharedId", nextId++);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            o.addProperty("emailId", m.get("id").getAsString());
            o.addProperty("sharedId", m.get("sharedId").getAsString());
            o.addProperty("message", "Shared");
            return json(o);
        });
        on("POST", "/api/ad-box-email-forward", r -> {
            JsonObject m = mail(r, r.json().get("adBoxEmailId").getAsLong());
            m.addProperty("forwarded", true);
            return text("Email forwarded to " + r.user.get("email").getAsString());
        });
        on("POST", "/api/reply-to-email", r -> {
            JsonObject b = r.json();
            JsonObject reply = newRecord("replies");
            b.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            JsonObject m = mail(r, b.get("adBoxEmailId").getAsLong());
            reply.add("original_email_id", m.get("id"));
            JsonArray parents = new JsonArray();
            parents.add(b.get("adBoxEmailId"));
            reply.add("parentEmailIds", parents);
            reply.addProperty("sender", appAddress(r.user));
            reply.addProperty("from", appAddress(r.user));
            reply.add("recipient", b.get("emailTo"));
            reply.addProperty("epochTimestamp", System.currentTimeMillis() / 1000.0);
            m.addProperty("emailReplied", true);
            return text("true");
        });
        on("GET", "/api/getNestedEmailsChain/{emailId}", r -> {
            JsonObject m = mail(r, r.pl(1));
            JsonArray a = new JsonArray();
            JsonObject first = header(m);
            first.add("original_email_id", m.get("id"));
            first.add("sender", m.get("from"));
            first.addProperty("recipient", appAddress(r.user));
            first.add("emailBody", m.get("content"));
            a.add(first);
            for (JsonObject reply : find("replies", x -> x.get("original_email_id").getAsLong() == r.pl(1))) a.add(reply);
            return json(a);
        });

        // collections
        on("GET", "/api/getAllUserCollection", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : find("collections", c -> c.get("userId").getAsLong() == uid(r))) {
                JsonObject o = c.deepCopy();
                JsonArray images = new JsonArray();
                for (JsonElement id : ids(c, "emailIds")) {
                    for (JsonObject m : find("mails", m -> m.get("id").equals(id) && m.has("feedImage"))) images.add(m.get("feedImage"));
                }
                o.add("collectionImage", images);
                l.add(o);
            }
            int page = r.qi("page", 0), size = r.qi("size", 20);
            return json(list(l.subList(Math.min(l.size(), page * size), Math.min(l.size(), (page + 1) * size))));
        });
        on("POST", "/api/saveNewUserCollection/{name}", r -> {
            if (nameTaken(r, r.p[1], 0)) return nameTaken();
            JsonObject c = newRecord("collections");
            c.addProperty("userId", uid(r));
            c.addProperty("collectionName", r.p[1]);
            c.addProperty("userGenerated", true);
            c.add("emailIds", new JsonArray());
            return json(c);
        });
        on("PUT", "/api/renamecollection/{id}", r -> {
            if (nameTaken(r, r.q("collectionName", ""), r.pl(1))) return nameTaken();
            collection(r, r.pl(1)).addProperty("collectionName", r.q("collectionName", ""));
            return text("true");
        });
        on("DELETE", "/api/deletecollection/{id}", r -> {
            JsonObject c = collection(r, r.pl(1));
            list("collections").remove(c);
            for (JsonElement id : ids(c, "emailIds")) {
                long emailId = id.getAsLong();
                if (find("collections", x -> has(ids(x, "emailIds"), emailId)).isEmpty()) mail(r, emailId).addProperty("saved", false);
            }
            return text("true");
        });
        on("DELETE", "/api/removeemailfromcollection/{id}", r -> {
            JsonObject c = collection(r, r.pl(1));
            for (String id : r.q("emailId", "").split(",")) {
                long emailId = Long.parseLong(id.trim());
                remove(ids(c, "emailIds"), emailId);
                if (find("collections", x -> has(ids(x, "emailIds"), emailId)).isEmpty()) mail(r, emailId).addProperty("saved", false);
            }
            return text("true");
        });
        on("GET", "/api/savedemailswithtimestamp/{id}", r -> {
            JsonArray in = ids(collection(r, r.pl(1)), "emailIds");
            return json(page(mails(r, live().and(m -> has(in, m.get("id").getAsLong()))), r));
        });
        on("GET", "/api/allsavedemailwithtimestamp", r -> json(page(mails(r, live().and(m -> is(m, "saved"))), r)));
        on("GET", "/api/sharedemailswithtimestamp", r -> json(page(mails(r, live().and(m -> m.has("sharedId"))), r)));
        on("POST", "/api/savePostsFromEmailView", r -> {
            JsonObject m = mail(r, Long.parseLong(r.form.get("emailId")));
            String image = upload(r, "emailImage");
            if (image != null) m.addProperty("feedImage", image);
            return saveToCollection(r, m.get("id").getAsLong(),
                    Long.parseLong(r.form.getOrDefault("userCollectionId", "0")), r.form.get("collectionName"));
        });
        on("POST", "/api/savePostsFromFeed", r -> {
            JsonObject b = r.json();
            return saveToCollection(r, b.get("emailId").getAsLong(), b.get("userCollectionId").getAsLong(),
                    b.get("collectionName").getAsString());
        });
        on("DELETE", "/api/unsavePostFromFeed/{feedId}", r -> {
            unsave(mail(r, byId("feedPosts", r.pl(1)).get("emailId").getAsLong()));
            return text("true");
        });

        // feed and recommendations
        open("GET", "/api/getAllFeedCategory", r -> {
            JsonArray all = list("feedCategories");
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray(), bottom = new JsonArray();
            for (int i = 0; i < all.size(); i++) (i < 4 ? top : bottom).add(all.get(i));
            o.add("topRows", top);
            o.add("bottomRow", bottom);
            return json(o);
        });
        open("GET", "/api/getGlobalFeedPostsPerCategory", r -> {
            List<JsonObject> l = find("feedPosts", p -> true);
            l.sort(Comparator.comparingLong((JsonObject p) -> p.get("feedId").getAsLong()).reversed());
            int page = r.qi("page", 0), size = r.qi("size", 20);
            return json(feedPage(l.subList(Math.min(l.size(), page * size), Math.min(l.size(), (page + 1) * size)), r));
        });
        on("GET", "/api/getFeedPostsPerCategory", r -> {
            long category = Long.parseLong(r.q("categoryId", "0"));
            long feedId = Long.parseLong(r.q("feedId", "0"));
            boolean latest = Boolean.parseBoolean(r.q("fetchLatestData", "true"));
            List<JsonObject> l = find("feedPosts", p -> (category <= 0 || p.get("categoryId").getAsLong() == category)
                    && (feedId <= 0 || (latest ? p.get("feedId").getAsLong() > feedId : p.get("feedId").getAsLong() < feedId)));
            l.sort(Comparator.comparingLong((JsonObject p) -> p.get("feedId").getAsLong()).reversed());
            return json(feedPage(l.subList(0, Math.min(l.size(), r.qi("size", 20))), r));
        });
        on("POST", "/api/saveRecommendationFromEmailView", r -> {
            JsonObject m = mail(r, Long.parseLong(r.form.get("email_id")));
            long categoryId = Long.parseLong(r.form.get("category_id"));
            JsonObject category = byId("feedCategories", categoryId);
            String text = r.form.getOrDefault("recommendation", "");
            if (text.toLowerCase().matches(".*\\b(spam|scam)\\b.*")) return error(400, "banned");
            JsonObject post = newRecord("feedPosts");
            post.addProperty("feedId", post.get("id").getAsLong());
            post.add("emailId", m.get("id"));
            post.addProperty("categoryId", categoryId);
            post.add("categoryName", category.get("category_name"));
            post.addProperty("userId", uid(r));
            post.add("userName", r.user.get("login"));
            post.addProperty("recommendationMessage", text);
            String image = upload(r, "recommendationImage");
            if (image != null) m.addProperty("feedImage", image);
            post.addProperty("feedImage", image == null ? "" : image);
            post.addProperty("hasRecommended", true);
            m.addProperty("hasRecommended", true);
            m.addProperty("recommendation", text);
            return text("true");
        });
        on("GET", "/api/getactivitylogs", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : find("feedPosts", p -> p.has("userId") && p.get("userId").getAsLong() == uid(r))) a.add(feedPost(p, r));
            return json(a);
        });
        on("DELETE", "/api/deleteactivitylogs", r -> {
            JsonArray in = JsonParser.parseString(r.body).getAsJsonArray();
            for (JsonObject p : find("feedPosts", p -> has(in, p.get("feedId").getAsLong()) && p.get("userId").getAsLong() == uid(r))) {
                list("feedPosts").remove(p);
            }
            return text("true");
        });
        on("DELETE", "/api/unrecommendfromemailview/{emailId}", r -> {
            for (JsonObject p : find("feedPosts", p -> p.has("emailId") && p.get("emailId").getAsLong() == r.pl(1)
                    && p.get("userId").getAsLong() == uid(r))) {
                list("feedPosts").remove(p);
            }
            mail(r, r.pl(1)).addProperty("hasRecommended", false);
            return text("true");
        });

        // events, diagnostics, images
        on("POST", "/api/events", r -> {
            JsonObject e = newRecord("events");
            e.addProperty("userId", uid(r));
            e.add("event", JsonParser.parseString(r.body));
            return text("true");
        });
        on("POST", "/api/ad-box-emails/email-diagnostic", r -> {
            JsonObject e = newRecord("events");
            e.addProperty("userId", uid(r));
            e.add("diagnostic", JsonParser.parseString(r.body));
            return text("true");
        });
        on("GET", "/api/getImageDetailsByUUID/{uuid}", r -> {
            JsonObject i = image("UDID", r.p[1]);
            if (i == null) return error(404, "No image " + r.p[1]);
            JsonObject o = i.deepCopy();
            o.remove("data");
            return json(o);
        });
        open("GET", "/images/{name}", r -> {
            JsonObject i = image("name", r.p[1]);
            if (i == null) return error(404, "No image " + r.p[1]);
            return new Res(200, Base64.getDecoder().decode(i.get("data").getAsString()), i.get("contentType").getAsString());
        });
    }

    private long[] brandIds(Req r) {
        JsonObject b = r.json();
        JsonArray a = b.has("brandIds") ? b.getAsJsonArray("brandIds") : new JsonArray();
        if (b.has("brandId")) a.add(b.get("brandId"));
        if (b.has("adBoxBrand")) a.add(b.getAsJsonObject("adBoxBrand").get("id"));
        long[] out = new long[a.size()];
        for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsLong();
        return out;
    }

    private JsonArray bubbles(List<JsonObject> brands, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : brands) {
            JsonObject o = new JsonObject();
            o.add("brandId", b.get("id"));
            o.add("brandName", b.get("name"));
            o.add("logoUrl", b.get("logoUrl"));
            // 1 is the largest: the brands that send this user the most mail (a logged-out visitor has none)
            int count = r.user == null ? 0 : mails(r, brand(b.get("id").getAsLong())).size();
            o.addProperty("bubbleSize", count >= 3 ? 1 : count > 0 ? 2 : 3);
            if (r.user != null && has(ids(r.user, "subscriptions"), b.get("id").getAsLong())) o.addProperty("subscriptionState", "SUBSCRIBED");
            a.add(o);
        }
        return a;
    }

    /** AutoRead's JSON: the brand's days (none for brand 0) and the user's global days. */
    private JsonObject autoRead(Req r, long brandId) {
        JsonObject o = new JsonObject();
        JsonObject kept = brandId == 0 ? r.user : setting(r, brandId);
        if (kept.has("autoDeleteDays")) o.add("autoDeleteDays", kept.get("autoDeleteDays"));
        o.addProperty("autoReadDays", brandId == 0 ? 0 : setting(r, brandId).get("autoReadDays").getAsInt());
        o.addProperty("globalAutoReadDays", r.user.has("autoReadDays") ? r.user.get("autoReadDays").getAsInt() : 0);
        return o;
    }

    /** For tests and tools: the requests received so far, as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** For tests and tools: the stored state as JSON. */
    public synchronized JsonObject snapshot() {
        return state.deepCopy();
    }
}
