package com.eltenix.analytics.internal.bridge;

import android.util.Log;

import com.eltenix.analytics.external.DTDLogLevel;

/**
 * The way other SDK parts (push) reach analytics: logs, push opens and receipts.
 */
public final class EventsRouter {
    public static final EventsRouter INSTANCE = new EventsRouter();
    private static final String TAG = "Analytics";
    private volatile boolean init;

    public final boolean isInit() {
        return this.init;
    }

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
    }

    public final void sendPushReceived(long timestamp, int systemId) {
    }
}
