// Stands for the analytics backend: a small HTTP server on 127.0.0.1 (free port) that keeps each
// app's config and stores the reports it receives.
package com.eltenix.analytics.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes, each with ?app=appKey:
 * GET /config   the app's config JSON (as set by setConfig; {} until then);
 * POST /reports stores one report (a JSON object) and answers 200 {}; reports(app) reads them back.
 * A body that is not a JSON object gets 400. Other parts add routes with route().
 */
public final class AnalyticsServer {
    private final HttpServer server;
    private final Map<String, JSONObject> configs = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> reports = new ConcurrentHashMap<>();
    public AbTestRoutes abTests;

    private AnalyticsServer(HttpServer server) {
        this.server = server;
    }

    public static AnalyticsServer start() throws IOException {
        AnalyticsServer backend = new AnalyticsServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        backend.route("/config", exchange -> reply(exchange, 200, backend.configs.getOrDefault(appOf(exchange), new JSONObject()).toString()));
        backend.route("/reports", exchange -> {
            backend.reports.computeIfAbsent(appOf(exchange), key -> new CopyOnWriteArrayList<>()).add(new JSONObject(bodyOf(exchange)));
            reply(exchange, 200, "{}");
        });
        backend.abTests = new AbTestRoutes(backend);
        backend.server.start();
        return backend;
    }

    public interface Route {
        void handle(HttpExchange exchange) throws IOException, JSONException;
    }

    public void route(String path, Route route) {
        HttpHandler handler = exchange -> {
            try {
                route.handle(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":" + JSONObject.quote(e.getMessage()) + "}");
            }
        };
        this.server.createContext(path, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void setConfig(String app, JSONObject config) {
        this.configs.put(app, config);
    }

    public List<JSONObject> reports(String app) {
        return new ArrayList<>(this.reports.getOrDefault(app, new ArrayList<>()));
    }

    public void stop() {
        this.server.stop(0);
    }

    public static String appOf(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("app=")) {
                return java.net.URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static String bodyOf(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
