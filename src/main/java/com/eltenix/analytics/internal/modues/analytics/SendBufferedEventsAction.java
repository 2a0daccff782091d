package com.eltenix.analytics.internal.modues.analytics;

/**
 * Calls the module's sendBufferedEvents directly when run.
 */
public final class SendBufferedEventsAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public SendBufferedEventsAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.sendBufferedEvents();
        return o6.w_2.a;
    }
}
