/*
 * Receives a config entry as a one-argument callback. Instead of applying it directly, it defers
 * the work by enqueuing an ApplyConfigAction for the module.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigEntryHandler extends Lambda implements Function1 {
    public final AnalyticsModule module;

    public ConfigEntryHandler(AnalyticsModule analyticsModule) {
        super(1);
        this.module = analyticsModule;
    }

    @Override
    // Function1
    public final Object invoke(Object object) {
        // The argument arrives as Object. A non-ConfigEntry value fails the cast with
        // ClassCastException, and null fails the parameter check, in both cases before anything is
        // queued.
        ConfigEntry configEntry = (ConfigEntry) object;
        Intrinsics.checkNotNullParameter(configEntry, "config");
        QueueManager.Companion.runIncoming(new ApplyConfigAction(this.module, configEntry));
        return Unit.INSTANCE;
    }
}
