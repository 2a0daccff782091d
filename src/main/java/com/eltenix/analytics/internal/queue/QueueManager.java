package com.eltenix.analytics.internal.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Runs the SDK's requests in the order they arrive, one at a time, on one background thread.
 */
public final class QueueManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final ExecutorService incoming = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "analytics-incoming");
            thread.setDaemon(true);
            return thread;
        });

        private Companion() {
        }

        public final void runIncoming(Function0<?> task) {
            this.incoming.execute(task::invoke);
        }
    }
}
