/*
 * Stateless helpers. toJson builds the flat record PushBase stores for sent opens and queued
 * events, writing the type by enum name so PushType.valueOf can read it back. toMap turns one JSON
 * object's top-level entries into string pairs for push data.
 */
package com.eltenix.push.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts the push records PushBase keeps to and from JSON. A record's keys are chosen here:
 * timestamp, type, id, apiSource, performed, hidden, buttonId.
 */
public final class PushConverter {
    public enum PushType {
        PushReceived,
        PushOpened
    }

    private PushConverter() {}

    public static JSONObject toJson(long timestamp, PushType type, int id, boolean isApiSource, boolean isPerformed, boolean isHidden, String buttonId) {
        Map<String, Object> record = new HashMap<>();
        record.put("timestamp", timestamp);
        record.put("type", type.name());
        record.put("id", id);
        record.put("apiSource", isApiSource);
        record.put("performed", isPerformed);
        record.put("hidden", isHidden);
        // A null buttonId ends up either missing or JSON null, depending on the JSON library, so
        // readers test isNull rather than calling getString directly.
        record.put("buttonId", buttonId);
        return new JSONObject(record);
    }

    public static HashMap<String, String> toMap(JSONObject json) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString turns non-string primitives into text, so {"n":5} gives "n" mapped to "5".
            map.put(key, json.getString(key));
        }
        return map;
    }
}
