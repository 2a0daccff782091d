package com.eltenix.analytics.internal.logger;

import android.util.Log;

/**
 * The SDK's log. Kotlin code calls Logger.error, Java code Logger.INSTANCE.error; both reach the
 * same static method.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final String TAG = "Eltenix";

    private Logger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
