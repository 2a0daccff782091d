package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Takes one ConfigEntry argument and queues its application.
 */
public final class ConfigEntryHandler extends z6.j_2 implements y6.l_2 {
    public final AnalyticsModule module;

    public ConfigEntryHandler(AnalyticsModule analyticsModule) {
        super(1);
        this.module = analyticsModule;
    }

    @Override
    // y6.l_2
    public final Object invoke(Object object) {
        ConfigEntry configEntry = (ConfigEntry) object;
        z6.i_2.d(configEntry, "config");
        // The config is applied later from the incoming queue, not inside this call.
        QueueManager.Companion.runIncoming(new ApplyConfigAction(this.module, configEntry));
        return o6.w_2.a;
    }
}
