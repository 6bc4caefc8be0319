// Stands in for the shop's backend: a small HTTP server (JDK httpserver) answering the app's endpoints
// (/api/<MyConfig constant lower-cased>) with the {"code","msg","data"} envelope, from in-memory data seeded
// from seed.json beside this file.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallServer {

    interface H { Object run(Req r) throws Exception; }

    static final class Route {
        final boolean auth; final H h;
        Route(boolean auth, H h) { this.auth = auth; this.h = h; }
    }

    /** A refused call: becomes {"code": code, "msg": msg, "data": ""}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** A non-JSON reply (image, HTML, file). */
    static final class Raw {
        final String type; final byte[] body;
        Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    private static volatile MallServer last;

    final HttpServer http;
    final ServerSocket front;
    final String base;
    final JsonObject db;
    final Path files;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, String> smsValid = new ConcurrentHashMap<>();
    final Map<String, String> smsLog = new ConcurrentHashMap<>();

    private MallServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket(port, 50, lo);
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        base = "http://127.0.0.1:" + front.getLocalPort() + "/";
        db = loadSeed(base);
        files = Files.createTempDirectory("mallserver");
        new SignInApi(this);
        new WorkApi(this);
        new StoreOrderApi(this);
        new DeliveryApi(this);
        new GoodsApi(this);
        new ShopApi(this);
        new MoneyApi(this);
        new FilesApi(this);
        http.createContext("/", this::serve);
        http.start();
        Thread accept = new Thread(this::accept, "mallserver-accept");
        accept.start();
    }

    /**
     * The app appends unencoded Chinese to some URLs (upload document_name); the JDK server refuses such request
     * lines. Each connection passes through here: bytes >= 0x80 in its request line are percent-encoded, the rest
     * is relayed as is (replies say "Connection: close", so a connection carries one request).
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                daemon(() -> relay(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket c) {
        try (Socket client = c; Socket up = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            OutputStream out = up.getOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                if (b >= 0x80) line.write(String.format("%%%02X", b).getBytes(StandardCharsets.US_ASCII));
                else line.write(b);
                if (b == '\n') break;
            }
            out.write(line.toByteArray());
            Thread back = daemon(() -> {
                pump(up, client);
                try { client.close(); } catch (IOException ignored) { }
            });
            pump(client, up);
            up.shutdownOutput();
            back.join();
        } catch (Exception ignored) {
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "mallserver-relay");
        t.setDaemon(true);
        t.start();
        return t;
    }

    public static MallServer start(int port) {
        try {
            last = new MallServer(port);
            return last;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The most recently started server (for tests that did not keep the instance). */
    public static MallServer last() { return last; }

    public int port() { return front.getLocalPort(); }

    public String baseUrl() { return base; }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        http.stop(0);
    }

    /** Back to the seeded data, with no sessions or pending codes (tests start from here). */
    public void reset() {
        try {
            JsonObject fresh = loadSeed(base);
            synchronized (db) {
                for (String k : db.keySet().toArray(new String[0])) db.remove(k);
                for (Map.Entry<String, JsonElement> e : fresh.entrySet()) db.add(e.getKey(), e.getValue());
                sessions.clear();
                captchas.clear();
                smsValid.clear();
                smsLog.clear();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String session(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Api.s(a, "id"));
        return token;
    }

    /** Signs in as APPLOGIN does and returns the token, or null for a wrong password (tests start signed in with it). */
    public String login(String loginname, String password) {
        synchronized (db) {
            JsonObject a = Api.findAccount(this, loginname);
            return a == null || !password.equals(Api.s(a, "password")) ? null : session(a);
        }
    }

    /** The last SMS code the server "sent" to this phone (there is no SMS gateway; it is also printed). */
    public String lastSmsCode(String phone) { return smsLog.get(phone); }

    /** The characters drawn in the picture code issued for this source_key (null if none pending). */
    public String captcha(String sourceKey) { return captchas.get(sourceKey); }

    /** Micro-deposit amount and code ("amount,code") sent to the company bank account of this merchant. */
    public String pendingDeposit(String loginname) {
        JsonObject a = Api.findAccount(this, loginname);
        JsonObject dep = a == null ? null : Api.o(a, "deposit");
        return dep == null ? null : Api.s(dep, "trans_amt") + "," + Api.s(dep, "verify_code");
    }

    /** Platform review of a pending shop application (status 2) or service-provider application (status 0); what = "shop" / "fws". */
    public boolean review(String loginname, String what, boolean pass, String remark) {
        synchronized (db) {
            JsonObject a = Api.findAccount(this, loginname);
            JsonObject t = a == null ? null : Api.o(a, "shop".equals(what) ? "shop" : "fuwushang");
            if (t == null || Api.i(t, "status") != ("shop".equals(what) ? 2 : 0)) return false;
            if ("shop".equals(what)) {
                t.addProperty("status", pass ? 1 : 4);
                t.addProperty("verify_remark", pass ? "" : remark);
                if (pass && Api.o(a, "information") != null) Api.o(a, "information").addProperty("nmrs_status", "3");
            } else {
                t.addProperty("status", pass ? 1 : 2);
                t.addProperty("cause", pass ? "" : remark);
                if (pass && Api.s(t, "code").isEmpty()) t.addProperty("code", Api.digits(4));
                if (pass && Api.s(t, "rote").isEmpty()) t.addProperty("rote", "20");
            }
            return true;
        }
    }

    /** Runs f on the live data under the server's lock (tests set up what the platform side would produce). */
    public void edit(java.util.function.Consumer<JsonObject> f) {
        synchronized (db) { f.accept(db); }
    }

    /** A customer places a delivery order with this merchant (what a new-order push announces); returns its orderno. */
    public String placeDeliveryOrder(String loginname) {
        synchronized (db) { return DeliveryApi.place(this, Api.findAccount(this, loginname)); }
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MallServer listening on " + s.baseUrl());
    }

    void on(String name, boolean auth, H h) { routes.put(name, new Route(auth, h)); }

    JsonObject account(String token) {
        String id = token == null ? null : sessions.get(token);
        if (id == null) return null;
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            if (id.equals(Api.s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object out;
        String name = path.startsWith("/api/") ? path.substring(5).toLowerCase() : path;
        try {
            if (path.startsWith("/attached/")) {
                out = FilesApi.attached(this, path.substring(10));
            } else {
                Route rt = routes.get(name);
                if (rt == null) {
                    out = new Fail("404", "接口不存在");
                } else {
                    Req r = new Req(this, ex);
                    synchronized (db) {
                        if (rt.auth && r.acct == null) throw new Fail("401", "登录已失效，请重新登录");
                        out = rt.h.run(r);
                    }
                }
            }
        } catch (Fail f) {
            out = f;
        } catch (Exception e) {
            e.printStackTrace();
            out = new Fail("500", "服务器开小差了：" + e);
        }
        if (out instanceof Fail) out = Api.env(((Fail) out).code, ((Fail) out).getMessage(), "");
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
        } else {
            JsonObject env = (JsonObject) out;
            System.out.println("[mall] " + ex.getRequestMethod() + " " + name + " -> " + Api.s(env, "code") + " " + Api.s(env, "msg"));
            body = Api.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        int status = out instanceof Raw && body.length == 0 ? 404 : 200;
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: query and form/multipart fields merged, uploaded files, and the caller's account. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String token;
        final JsonObject acct;

        Req(MallServer s, HttpExchange ex) throws IOException {
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
            String t = ex.getRequestHeaders().getFirst("token");
            token = t != null && !t.isEmpty() ? t : p.get("token");
            acct = s.account(token);
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        boolean has(String k) { return p.containsKey(k); }

        String need(String k, String msg) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("1", msg);
            return v;
        }

        String any(String... keys) {
            for (String k : keys) if (!s(k).isEmpty()) return s(k);
            return "";
        }

        int page() {
            try { return Math.max(1, Integer.parseInt(s("page"))); } catch (NumberFormatException e) { return 1; }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                p.put(dec(k), dec(v));
            }
        }

        private static String dec(String x) {
            try { return URLDecoder.decode(x, "UTF-8"); } catch (Exception e) { return x; }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) {
                    files.put(n.group(1), bytes);
                    fileNames.put(n.group(1), f.group(1));
                } else {
                    p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) { return i.readAllBytes(); }
    }

    /** Reads seed.json from the classpath, fills {base}, {dN}, {nN}. */
    static JsonObject loadSeed(String base) throws IOException {
        String text;
        try (InputStream in = MallServer.class.getResourceAsStream("seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        text = text.replace("{base}", base);
        Matcher m = Pattern.compile("\\{([dn])(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDate d = LocalDate.now().minusDays(Integer.parseInt(m.group(2)));
            m.appendReplacement(sb, d.format(DateTimeFormatter.ofPattern("d".equals(m.group(1)) ? "yyyy-MM-dd" : "yyyyMMdd")));
        }
        m.appendTail(sb);
        return new JsonParser().parse(sb.toString()).getAsJsonObject();
    }

    static JsonArray accounts(MallServer s) { return s.db.getAsJsonArray("accounts"); }
}
