/*
 * Routes log messages to Android's Log under one tag, and turns push receipts and opens into JSON
 * events on the module's event storage. init stores the module in a volatile field that send reads
 * once per call. Until init runs, push events are logged as errors and dropped.
 */
package com.eltenix.analytics.internal.bridge;

import android.util.Log;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsModule;
import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The way other SDK parts (push) reach analytics: logs, and push opens ("po") and receipts ("pr")
 * stored as events of the module once it is initialised.
 */
public final class EventsRouter {
    public static final EventsRouter INSTANCE = new EventsRouter();
    private static final String TAG = "Analytics";
    /**
     * Volatile so that a module set by init on one thread is seen by send on another.
     */
    private volatile AnalyticsModule module;

    public final void init(AnalyticsModule module) {
        this.module = module;
    }

    public final boolean isInit() {
        return this.module != null;
    }

    /**
     * Any level that is not Debug, Info or Warning, Error included, goes to Log.e.
     */
    public final void sendLog(DTDLogLevel level, String message, Throwable throwable) {
        switch (level) {
            case Debug:
                Log.d(TAG, message, throwable);
                break;
            case Info:
                Log.i(TAG, message, throwable);
                break;
            case Warning:
                Log.w(TAG, message, throwable);
                break;
            default:
                Log.e(TAG, message, throwable);
        }
    }

    public final void sendPushOpened(long timestamp, int systemId, String buttonId) {
        // "po" marks an open, the only push event that carries a button id.
        send("po", timestamp, systemId, buttonId);
    }

    public final void sendPushReceived(long timestamp, int systemId) {
        // A receipt has no button, so buttonId is null, and JSONObject.put with null removes the
        // key rather than storing it.
        send("pr", timestamp, systemId, null);
    }

    private void send(String code, long timestamp, int systemId, String buttonId) {
        // Read once into a local, so the null check and the queued task use the same module even
        // if init runs again in between.
        AnalyticsModule target = this.module;
        if (target == null) {
            sendLog(DTDLogLevel.Error, "A push event came before analytics was initialised", null);
            return;
        }
        // The event is added on the incoming queue, not on the caller's thread. The lambda returns
        // Unit because runIncoming takes a Kotlin function.
        QueueManager.Companion.runIncoming(() -> {
            try {
                target.eventStorage.addEvent(new JSONObject().put("code", code).put("pushTime", timestamp).put("pushId", systemId).put("buttonId", buttonId));
            } catch (JSONException e) {
                sendLog(DTDLogLevel.Error, "The push event could not be made", e);
            }
            return Unit.INSTANCE;
        });
    }
}
