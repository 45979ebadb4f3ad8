package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the servers the app talks to, which can't be had here: the remote config service,
 * the feedback service, the account service (a plain sign-in stand-in) and payment (a billing
 * stand-in that answers unpaid). One small HTTP server on this machine's loopback port 18080,
 * which the shipped smartapp/company.config points at; the start command and the tests run it.
 */
public final class StandInServer {
    public static final int PORT = 18080;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The remote config file the server holds; null answers "not found". */
    public static volatile String config;
    /** When set, the feedback service answers with a server error. */
    public static volatile boolean failing;
    /** Every feedback report received, as its form fields. */
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** Every config-not-exists report received, as its form fields. */
    public static final List<Map<String, String>> configReports = Collections.synchronizedList(new ArrayList<>());

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, String> sessions = new HashMap<>();
    static final Map<String, Boolean> codesSent = new HashMap<>();
    private static HttpServer server;

    static final class Account {
        String passwordHash;
        long vipExpireTime;
        int lastOrderDays;
    }

    private StandInServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    /** Stops the server and forgets everything it held. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        config = null;
        failing = false;
        reports.clear();
        configReports.clear();
        synchronized (accounts) {
            accounts.clear();
            sessions.clear();
            codesSent.clear();
        }
    }

    /**
     * Marks the last order of the account with this phone number paid: its VIP time grows by the
     * ordered plan's days. Only a test calls this; the billing stand-in never pays by itself.
     */
    public static void markPaid(String phone) {
        synchronized (accounts) {
            Account account = accounts.get(phone);
            long from = Math.max(account.vipExpireTime, System.currentTimeMillis());
            account.vipExpireTime = from + account.lastOrderDays * DAY_MILLIS;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        int status = 200;
        String body;
        if (path.startsWith("/config")) {
            String held = config;
            status = held == null ? 404 : 200;
            body = held == null ? "not found" : held;
        } else if (path.equals("/feedback/api/report/")) {
            if (failing) {
                status = 500;
                body = "error";
            } else {
                reports.add(form);
                body = "{\"code\":0}";
            }
        } else if (path.equals("/monitor/api/report_config_not_exists/")) {
            configReports.add(form);
            body = "{\"code\":0}";
        } else if (path.startsWith("/api/")) {
            synchronized (accounts) {
                body = new Gson().toJson(Accounts.answer(path, form, exchange));
            }
        } else {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static String newSession(HttpExchange exchange, String phone) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, phone);
        exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + id + "; Path=/");
        return id;
    }

    static String sessionPhone(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionid")) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }
}
