package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server (not available here), JDK only, state in memory per device:
 * push token and settings, e-mail, followed numbers and their sessions, pictures, comments,
 * pre-orders and credits (only for purchases signed with purchaseKey, which a test or run sets).
 * Also answers the plain-text calls of Utils (the watchdog's base URL, which is this server's own,
 * the caller's country and address). Sessions and pictures come only
 * from its own calls (feedSession, addPicture, or POST /standin/session and /standin/picture).
 * Start: java stubs/standin/AppServer.java PORT [COUNTRY]
 */
public final class AppServer {

    /** A followed number; until is the last day it is followed. */
    public static final class Followed {
        public String name, number, engine, until;
        public final List<String[]> sessions = new ArrayList<>(); // date, start, end (null: online)
        public String picture; // base64
    }

    /** What the server keeps of one device. */
    public static final class Device {
        public String token, lang, version, hw, email = "", popup = "", message = "", values = "0", bver = "1512";
        public String picturesPopup = ""; // the popup of the pictures reply, set by a run or test
        public int credits, permissions, captcha;
        public boolean reviewEnabled, confirmToBuy;
        public final Map<String, Followed> numbers = new LinkedHashMap<>();
        public final List<String> comments = new ArrayList<>(), health = new ArrayList<>();
        public final List<String> orders = new ArrayList<>();
        public final List<String[]> preOrders = new ArrayList<>(); // id, product, result
        public final List<String> flowRequests = new ArrayList<>();
    }

    /** Credits that each product sold gives. */
    static final Map<String, Integer> PRODUCTS = Map.of("1011", 1, "1012", 7, "1013", 30);

    public final Map<String, Device> devices = new HashMap<>();
    public volatile String country;
    /** The store's public key (base64 X.509) that purchases are checked with; none set, none is credited. */
    public volatile String purchaseKey;
    private final HttpServer http;
    private int lastPreOrder;

    private AppServer(int port, String country) throws IOException {
        this.country = country;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AppServer start(int port, String country) throws IOException {
        return new AppServer(port, country);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "IT");
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Device device(String id) {
        return devices.computeIfAbsent(id, k -> new Device());
    }

    private static String key(String number, String engine) {
        return number + "/" + engine;
    }

    /** Who was online when: end null or "..." while still online. */
    public synchronized void feedSession(String device, String number, String engine, String date, String start, String end) {
        Followed f = device(device).numbers.get(key(number, engine));
        if (f == null)
            throw new IllegalArgumentException("not followed: " + number);
        f.sessions.add(new String[]{date, start, end == null || end.equals("...") ? null : end});
    }

    public synchronized void addPicture(String device, String number, String engine, byte[] image) {
        Followed f = device(device).numbers.get(key(number, engine));
        if (f == null)
            throw new IllegalArgumentException("not followed: " + number);
        f.picture = Base64.getEncoder().encodeToString(image);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String reply;
        int status = 200;
        try {
            synchronized (this) {
                reply = answer(path.substring(path.lastIndexOf('/') + 1), q, ex);
            }
        } catch (RuntimeException e) {
            reply = "error: " + e.getMessage();
            status = 400;
        }
        if (reply == null) {
            reply = "no such call: " + path;
            status = 404;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.startsWith("{") || reply.startsWith("[") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String call, Map<String, String> q, HttpExchange ex) {
        switch (call) {
            case "getBaseAPI.php": return baseUrl();
            case "country": return country;
            case "ip": return ex.getRemoteAddress().getAddress().getHostAddress();
            case "session":
                feedSession(q.get("device"), q.get("number"), q.get("engine"), q.get("date"), q.get("start"), q.get("end"));
                return ok("");
            case "picture":
                addPicture(q.get("device"), q.get("number"), q.get("engine"), Base64.getDecoder().decode(q.get("image")));
                return ok("");
            default:
        }
        Device d = device(q.getOrDefault("device", ""));
        switch (call) {
            case "setFCM.php":
                d.token = q.get("token");
                d.lang = q.get("lang");
                d.version = q.get("ver");
                d.hw = q.get("hw");
                return json(map("email", d.email, "credits", "" + d.credits, "permissions", d.permissions,
                        "values", d.values, "fcfr", 0, "bver", d.bver, "checkcert", false,
                        "enarew", d.reviewEnabled, "captcha", d.captcha, "confirmtobuy", d.confirmToBuy,
                        "popup", d.popup, "message", d.message));
            case "registerEmail.php": {
                String mail = q.getOrDefault("email", "");
                if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                    return result("ERR", "Invalid e-mail");
                d.email = mail;
                return ok("E-mail registered");
            }
            case "postComments.php":
                d.comments.add(q.get("text") + " [" + q.get("ver") + "]");
                return ok("");
            case "postHealth.php":
                d.health.add(q.get("text") + " [" + q.get("ver") + "]");
                return ok("");
            case "getUsers.php":
                return json(users(d));
            case "getImages.php": {
                List<Object> images = new ArrayList<>();
                for (Followed f : d.numbers.values())
                    if (f.picture != null)
                        images.add(map("number", f.number, "engine", f.engine, "image", f.picture));
                return json(map("engine", "0", "popup", d.picturesPopup, "images", images));
            }
            case "getActivities.php":
                return json(activities(d.numbers.get(key(q.get("number"), q.get("engine"))), q.get("date")));
            case "addNumber.php": {
                String number = q.getOrDefault("number", ""), engine = q.getOrDefault("engine", "1");
                if (number.isEmpty() || q.getOrDefault("name", "").isEmpty())
                    return result("ERR", "Name and number are required");
                if (d.numbers.containsKey(key(number, engine)))
                    return result("ERR", "This number is followed already");
                if (d.credits < 1)
                    return result("NOCREDITS", "Not enough credits: buy credits to add a number");
                Followed f = new Followed();
                f.name = q.get("name");
                f.number = number;
                f.engine = engine;
                f.until = LocalDate.now().plusDays(1).toString();
                d.numbers.put(key(number, engine), f);
                d.credits -= 1;
                return ok("" + d.credits);
            }
            case "deleteNumber.php":
                return d.numbers.remove(key(q.get("number"), q.get("engine"))) != null ? ok("") : result("ERR", "Not followed");
            case "addDuration.php": {
                Followed f = d.numbers.get(key(q.get("number"), q.get("engine")));
                int days = Integer.parseInt(q.getOrDefault("days", "0"));
                if (f == null || days < 1)
                    return result("ERR", "Not followed");
                if (d.credits < days)
                    return result("NOCREDITS", "Not enough credits for " + days + " days");
                LocalDate until = LocalDate.parse(f.until);
                f.until = (until.isBefore(LocalDate.now()) ? LocalDate.now() : until).plusDays(days).toString();
                d.credits -= days;
                return ok("" + d.credits);
            }
            case "buyCreditsSign.php": {
                String data = q.getOrDefault("data", "");
                if (!signed(data, q.getOrDefault("sig", "")))
                    return result("ERR", "The purchase's signature is not valid");
                String order = field(data, "orderId"), product = field(data, "productIds?");
                if (order == null || !PRODUCTS.containsKey(product))
                    return result("ERR", "Unknown order or product");
                if (!"0".equals(field(data, "purchaseState")))
                    return result("ERR", "The purchase is not paid");
                for (Device other : devices.values())
                    if (other.orders.contains(order))
                        return result("DUPLICATE", "This order was credited already");
                d.orders.add(order);
                d.credits += PRODUCTS.get(product);
                return ok("" + d.credits);
            }
            case "preOrder.php":
                d.preOrders.add(new String[]{"" + (++lastPreOrder), q.get("pid"), q.get("result")});
                return ok("" + lastPreOrder);
            case "billingFlowReq.php":
                d.flowRequests.add(q.get("pid"));
                if (!PRODUCTS.containsKey(q.get("pid")))
                    return result("ERR", "This product is not sold");
                if (Integer.parseInt(q.getOrDefault("ver", "0")) < Integer.parseInt(d.bver))
                    return result("ERR", "New version required: update the app to buy");
                return ok("");
            default:
                return null;
        }
    }

    /** Whether sig (base64) is the SHA1withRSA signature of data under purchaseKey. */
    private boolean signed(String data, String sig) {
        if (purchaseKey == null || data.isEmpty() || sig.isEmpty())
            return false;
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(purchaseKey))));
            check.update(data.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getMimeDecoder().decode(sig));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A string or number field of a flat JSON object (the first item of an array), or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[?\\s*(\"([^\"]*)\"|(-?\\d+))").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(3);
    }

    private static List<Object> users(Device d) {
        List<Object> list = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Followed f : d.numbers.values()) {
            String state = "offline", time = "", latest = "";
            int count = 0;
            for (String[] s : f.sessions) {
                if (!s[0].equals(today))
                    continue;
                count++;
                if (s[1].compareTo(latest) >= 0) {
                    latest = s[1];
                    time = s[2] == null ? s[1] : s[2];
                }
                if (s[2] == null)
                    state = "online";
            }
            list.add(map("username", f.name, "printname", f.name, "num", f.number, "state", state, "time", time,
                    "infomsg", "Sessions today: " + count, "until", f.until, "engine", f.engine, "host", "stand-in"));
        }
        return list;
    }

    private static Map<String, Object> activities(Followed f, String date) {
        List<Object> rows = new ArrayList<>();
        int total = 0;
        if (f != null) {
            List<String[]> day = new ArrayList<>();
            for (String[] s : f.sessions)
                if (s[0].equals(date))
                    day.add(s);
            day.sort((a, b) -> a[1].compareTo(b[1]));
            for (String[] s : day) {
                int end = (s[2] == null ? LocalTime.now() : LocalTime.parse(s[2])).toSecondOfDay();
                int seconds = (end == 0 ? 86400 : end) - LocalTime.parse(s[1]).toSecondOfDay(); // 00:00:00 is midnight
                total += Math.max(seconds, 0);
                rows.add(map("id", "" + (rows.size() + 1), "times", s[1] + " - " + (s[2] == null ? "..." : s[2]),
                        "duration", s[2] == null ? "online" : hms(seconds)));
            }
        }
        rows.add(map("listend", "Total online: " + hms(total)));
        return map("activities", rows);
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String ok(String message) {
        return result("OK", message);
    }

    private static String result(String result, String message) {
        return json(map("result", result, "message", message, "popup", ""));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty())
            return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String json(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Number || o instanceof Boolean)
            return o.toString();
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() > 1 ? "," : "").append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            return b.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder b = new StringBuilder("[");
            for (Object item : (List<?>) o)
                b.append(b.length() > 1 ? "," : "").append(json(item));
            return b.append(']').toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\')
                b.append('\\').append(c);
            else if (c < 0x20)
                b.append(String.format("\\u%04x", (int) c));
            else
                b.append(c);
        }
        return b.append('"').toString();
    }
}
