/*
 * Holds the backend's analytics settings as immutable values, with the defaults and the JSON
 * parsing in the nested Companion. fromJson starts from defaultConfiguration and overrides each
 * key the JSON carries, so a partial or even empty object still gives a complete entry. Exclusions
 * are the one setting not taken from the defaults: they are rebuilt from the JSON each time.
 */
package com.eltenix.analytics.internal.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The analytics config the backend serves for an app. Its JSON (GET /config) has these keys, each
 * optional, a missing key keeping its default:
 * eventParamsCount (int), exclusions ({event code: [excluded names]}, an empty list excludes the
 * whole code), sendInterval, backgroundTimeout and aliveInterval (milliseconds),
 * removeUsersDataVersion and historyResetVersion (a raised value asks for inactive users' data to
 * be removed, or for the history mark to be reset).
 */
public final class ConfigEntry {
    public static final Companion Companion = new Companion();

    private final int eventParamsCount;
    /**
     * Maps an event code to its excluded names. The getter returns this map itself: an
     * unmodifiable empty map for the defaults, a mutable HashMap after fromJson.
     */
    private final Map<String, List<String>> exclusions;
    private final long sendInterval;
    private final long backgroundTimeout;
    private final long aliveInterval;
    private final long removeUsersDataVersion;
    private final long historyResetVersion;

    /**
     * Stores each argument as given; nothing is checked, so a zero or negative interval passes
     * through.
     */
    public ConfigEntry(int eventParamsCount, Map<String, List<String>> exclusions, long sendInterval, long backgroundTimeout, long aliveInterval, long removeUsersDataVersion, long historyResetVersion) {
        this.eventParamsCount = eventParamsCount;
        this.exclusions = exclusions;
        this.sendInterval = sendInterval;
        this.backgroundTimeout = backgroundTimeout;
        this.aliveInterval = aliveInterval;
        this.removeUsersDataVersion = removeUsersDataVersion;
        this.historyResetVersion = historyResetVersion;
    }

    public int getEventParamsCount() {
        return this.eventParamsCount;
    }

    public Map<String, List<String>> getExclusions() {
        return this.exclusions;
    }

    public long getSendInterval() {
        return this.sendInterval;
    }

    public long getBackgroundTimeout() {
        return this.backgroundTimeout;
    }

    public long getAliveInterval() {
        return this.aliveInterval;
    }

    public long getRemoveUsersDataVersion() {
        return this.removeUsersDataVersion;
    }

    public long getHistoryResetVersion() {
        return this.historyResetVersion;
    }

    /**
     * Single holder for the factory methods, reached as ConfigEntry.Companion; the private
     * constructor leaves the static field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ConfigEntry defaultConfiguration() {
            // Defaults: 20 parameters per event, no exclusions, a send interval and background
            // timeout of one minute (60000 ms), an alive interval of five minutes (300000 ms), and
            // both versions at 0.
            return new ConfigEntry(20, Collections.emptyMap(), 60000L, 60000L, 300000L, 0L, 0L);
        }

        public final ConfigEntry fromJson(JSONObject json) {
            // A fresh default entry supplies every fallback value read below.
            ConfigEntry defaults = defaultConfiguration();
            Map<String, List<String>> exclusions = new HashMap<>();
            // optJSONObject gives null when the key is missing or not an object, so a wrong type
            // means no exclusions at all.
            JSONObject excluded = json.optJSONObject("exclusions");
            if (excluded != null) {
                for (Iterator<String> codes = excluded.keys(); codes.hasNext(); ) {
                    String code = codes.next();
                    // A code whose value is not an array gets an empty list, which by the class
                    // rule excludes the whole code; {"exclusions":{"x":5}} excludes all of code x.
                    JSONArray names = excluded.optJSONArray(code);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; names != null && i < names.length(); i++) {
                        // optString turns a number into text, so [1] becomes ["1"].
                        list.add(names.optString(i));
                    }
                    // A code repeated in the JSON object can only appear once, so each code gets
                    // exactly one list.
                    exclusions.put(code, list);
                }
            }
            // optInt and optLong keep the default when a key is missing or cannot be read as a
            // number. A fractional value is truncated, so eventParamsCount 20.9 gives 20.
            return new ConfigEntry(json.optInt("eventParamsCount", defaults.eventParamsCount), exclusions,
                    json.optLong("sendInterval", defaults.sendInterval), json.optLong("backgroundTimeout", defaults.backgroundTimeout),
                    json.optLong("aliveInterval", defaults.aliveInterval), json.optLong("removeUsersDataVersion", defaults.removeUsersDataVersion),
                    json.optLong("historyResetVersion", defaults.historyResetVersion));
        }
    }
}
