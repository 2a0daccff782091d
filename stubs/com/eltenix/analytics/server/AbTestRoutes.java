// Stands for the analytics backend's A/B part: each app's remote config (its experiments), what
// the backend knows of each device's user, and the groups it puts devices in.
package com.eltenix.analytics.server;

import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes, each with ?app=appKey:
 * GET /abtest/config   the app's remote config as set by setConfig (404 until then);
 * POST /abtest/user    {"device"}: the user data set by setUserData ({} until then);
 * POST /abtest/involve {"device", "id"}: puts the device in a group of that running experiment
 * (the experiment's groups, the keys of its parameters' values, taken in turn by new devices) and
 * answers {"experiments": [{"id", "group"}]}, every group the device has in the app.
 */
public final class AbTestRoutes {
    private final Map<String, JSONObject> configs = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, String>> groups = new ConcurrentHashMap<>();
    private final Map<String, Integer> assigned = new ConcurrentHashMap<>();

    public AbTestRoutes(AnalyticsServer server) {
        server.route("/abtest/config", exchange -> {
            JSONObject config = configs.get(AnalyticsServer.appOf(exchange));
            AnalyticsServer.reply(exchange, config == null ? 404 : 200, config == null ? "{}" : config.toString());
        });
        server.route("/abtest/user", exchange -> {
            String device = new JSONObject(AnalyticsServer.bodyOf(exchange)).getString("device");
            AnalyticsServer.reply(exchange, 200, users.getOrDefault(AnalyticsServer.appOf(exchange) + "/" + device, new JSONObject()).toString());
        });
        server.route("/abtest/involve", exchange -> {
            String app = AnalyticsServer.appOf(exchange);
            JSONObject body = new JSONObject(AnalyticsServer.bodyOf(exchange));
            Map<Long, String> deviceGroups = groups.computeIfAbsent(app + "/" + body.getString("device"), key -> new ConcurrentHashMap<>());
            JSONObject experiment = experiment(app, body.getLong("id"));
            if (experiment != null && experiment.optLong("completionDate") == 0 && !deviceGroups.containsKey(body.getLong("id"))) {
                TreeSet<String> names = new TreeSet<>();
                for (int i = 0; i < experiment.getJSONArray("parameters").length(); i++) {
                    experiment.getJSONArray("parameters").getJSONObject(i).getJSONObject("values").keys().forEachRemaining(names::add);
                }
                int turn = assigned.merge(app + "/" + body.getLong("id"), 1, Integer::sum) - 1;
                deviceGroups.put(body.getLong("id"), names.toArray(new String[0])[turn % names.size()]);
            }
            JSONArray involved = new JSONArray();
            for (Map.Entry<Long, String> group : deviceGroups.entrySet()) {
                involved.put(new JSONObject().put("id", group.getKey()).put("group", group.getValue()));
            }
            AnalyticsServer.reply(exchange, 200, new JSONObject().put("experiments", involved).toString());
        });
    }

    private JSONObject experiment(String app, long id) throws JSONException {
        JSONArray experiments = configs.containsKey(app) ? configs.get(app).getJSONArray("experiments") : new JSONArray();
        for (int i = 0; i < experiments.length(); i++) {
            if (experiments.getJSONObject(i).getLong("id") == id) {
                return experiments.getJSONObject(i);
            }
        }
        return null;
    }

    public void setConfig(String app, JSONObject config) {
        configs.put(app, config);
    }

    public void setUserData(String app, String device, JSONObject userData) {
        users.put(app + "/" + device, userData);
    }

    /**
     * The groups the device has in the app, by experiment id.
     */
    public Map<Long, String> groups(String app, String device) {
        return groups.getOrDefault(app + "/" + device, new ConcurrentHashMap<>());
    }
}
