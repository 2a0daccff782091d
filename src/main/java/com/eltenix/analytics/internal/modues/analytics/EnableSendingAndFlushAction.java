package com.eltenix.analytics.internal.modues.analytics;

/**
 * Turns sending on, then flushes buffered events.
 */
public final class EnableSendingAndFlushAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public EnableSendingAndFlushAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // Sending is enabled before the flush so that the flush runs with sending already on.
        this.module.setSendingEnabled(true);
        this.module.eventSender.sendBufferedEvents();
        return o6.w_2.a;
    }
}
