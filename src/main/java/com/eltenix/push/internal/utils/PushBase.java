/*
 * Singleton over one private SharedPreferences file that stores every record as a JSON string.
 * Writes use apply, so a value is visible to later reads in this process at once and reaches disk
 * asynchronously. Only the queue methods are synchronized, so within one process an append and a
 * drain of the queue cannot interleave.
 */
package com.eltenix.push.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltenix.push.internal.logic.notification.ActionType;
import com.eltenix.push.internal.utils.PushConverter.PushType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The push state kept in SharedPreferences: the opens already reported (by system id), the
 * receipts and opens queued until analytics is up, and the last received and opened push kept
 * while no listener is set. The take* methods read a value back and remove it.
 */
public final class PushBase {
    public static final PushBase INSTANCE = new PushBase();

    private static final String PREFS = "eltenix_push";
    /**
     * Per-id prefix: the record for id 42 is stored under this prefix followed by "42". This class
     * never removes those entries.
     */
    private static final String SENT_OPEN = "usedToken_";
    private static final String EVENTS_TO_SEND = "tokensToSending";
    private static final String LAST_RECEIVED = "lastPushReceived";
    private static final String LAST_OPENED = "lastPushOpened";

    private PushBase() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Overwrites any earlier record for the same id; UserPushLogic only checks whether a record is
     * present.
     */
    public final void saveSentOpen(Context context, long timestamp, PushType type, int id, boolean isApiSource, boolean isPerformed, boolean isHidden, String buttonId) {
        String record = PushConverter.toJson(timestamp, type, id, isApiSource, isPerformed, isHidden, buttonId).toString();
        prefs(context).edit().putString(SENT_OPEN + id, record).apply();
    }

    public final String loadSentOpen(Context context, String id) {
        return prefs(context).getString(SENT_OPEN + id, null);
    }

    public final synchronized void saveEventToSend(Context context, long timestamp, PushType type, int id, boolean isApiSource, boolean isPerformed, boolean isHidden, String buttonId) {
        JSONArray queue;
        try {
            // A missing queue starts from "[]". A stored queue that does not parse is replaced by
            // an empty one, so its old events are dropped.
            queue = new JSONArray(prefs(context).getString(EVENTS_TO_SEND, "[]"));
        } catch (JSONException e) {
            queue = new JSONArray();
        }
        queue.put(PushConverter.toJson(timestamp, type, id, isApiSource, isPerformed, isHidden, buttonId));
        // The read, append and write run under the lock, so two saves at once cannot lose an
        // event.
        prefs(context).edit().putString(EVENTS_TO_SEND, queue.toString()).apply();
    }

    public final synchronized JSONArray takeEventsToSend(Context context) throws JSONException {
        // Unlike saveEventToSend, a queue that does not parse throws JSONException here, before
        // the stored value is removed.
        JSONArray queue = new JSONArray(prefs(context).getString(EVENTS_TO_SEND, "[]"));
        prefs(context).edit().remove(EVENTS_TO_SEND).apply();
        return queue;
    }

    public final void saveLastPushReceived(HashMap<String, String> data, Context context) {
        // Only the latest receipt is kept; each save replaces the previous one.
        prefs(context).edit().putString(LAST_RECEIVED, new JSONObject(data).toString()).apply();
    }

    public final HashMap<String, String> takeLastPushReceived(Context context) throws JSONException {
        String data = prefs(context).getString(LAST_RECEIVED, null);
        prefs(context).edit().remove(LAST_RECEIVED).apply();
        // The value is removed before it is parsed, so a record that does not parse is gone even
        // though this call throws.
        return data == null ? null : PushConverter.toMap(new JSONObject(data));
    }

    public final void saveLastPushOpen(HashMap<String, String> data, String buttonId, ActionType actionType, Context context) {
        HashMap<String, Object> record = new HashMap<>();
        record.put("data", new JSONObject(data));
        record.put("buttonId", buttonId);
        record.put("actionType", actionType.name());
        prefs(context).edit().putString(LAST_OPENED, new JSONObject(record).toString()).apply();
    }

    /** The last opened push's record: its data, the tapped buttonId (absent for the body) and actionType. */
    public final JSONObject takeLastPushOpen(Context context) throws JSONException {
        String record = prefs(context).getString(LAST_OPENED, null);
        prefs(context).edit().remove(LAST_OPENED).apply();
        return record == null ? null : new JSONObject(record);
    }
}
