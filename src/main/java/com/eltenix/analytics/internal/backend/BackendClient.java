/*
 * Talks to the backend over HttpURLConnection. request builds the URL from the base address, the
 * path and the URL-encoded app key, sends an optional JSON body, and returns the answer text or
 * null. getConfig and sendReport are thin uses of it. A network failure or a non-2xx status ends
 * in a logged error and null, so callers need only a null check.
 */
package com.eltenix.analytics.internal.backend;

import com.eltenix.analytics.internal.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The module's client of the analytics backend at baseUrl (a setting). Routes, each with
 * ?app=appKey: GET /config gives the app's ConfigEntry JSON; POST /reports takes one report JSON
 * (EventSender) and answers 200 once it is stored.
 */
public final class BackendClient {
    private final String baseUrl;
    private final String appKey;

    public BackendClient(String baseUrl, String appKey) {
        this.baseUrl = baseUrl;
        this.appKey = appKey;
    }

    /**
     * The answer's body on a 2xx answer, else null (logged).
     */
    public final String request(String method, String path, String body) {
        try {
            // The parts are joined as is, so a trailing slash on baseUrl doubles the slash before
            // the path. The key is form-encoded, so a key "a b" is sent as app=a+b.
            URL url = new URL(this.baseUrl + path + "?app=" + URLEncoder.encode(this.appKey, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            // Both values are milliseconds: ten seconds to connect and ten seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only a request with a body turns on output and the JSON content type; GET /config
            // passes null and sends nothing.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit, so 200 and 204 give 2 and pass, while 404
            // gives 4 and 500 gives 5 and both return null.
            if (code / 100 != 2) {
                Logger.INSTANCE.error("The backend answered " + code + " to " + method + " " + path, null);
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // The whole body is collected as bytes before decoding, so a UTF-8 character split
                // across reads stays whole.
                in.transferTo(answer);
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            Logger.INSTANCE.error("The backend request " + method + " " + path + " failed", e);
            return null;
        }
    }

    /**
     * Null when the request fails or the body is not a JSON object; a body that lacks keys still
     * yields an entry with defaults for them.
     */
    public final ConfigEntry getConfig() {
        String answer = request("GET", "/config", null);
        try {
            return answer == null ? null : ConfigEntry.Companion.fromJson(new JSONObject(answer));
        } catch (Exception e) {
            Logger.INSTANCE.error("The config is not JSON: " + answer, e);
            return null;
        }
    }

    /**
     * True only for a 2xx answer. An empty body still counts, because request returns "" rather
     * than null.
     */
    public final boolean sendReport(JSONObject report) {
        return request("POST", "/reports", report.toString()) != null;
    }
}
