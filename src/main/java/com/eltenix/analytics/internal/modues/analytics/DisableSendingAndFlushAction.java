package com.eltenix.analytics.internal.modues.analytics;

/**
 * Turns sending off, then flushes buffered events.
 */
public final class DisableSendingAndFlushAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public DisableSendingAndFlushAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // Sending is disabled before the flush, so the flush runs with sending already off.
        this.module.setSendingEnabled(false);
        this.module.eventSender.sendBufferedEvents();
        return o6.w_2.a;
    }
}
