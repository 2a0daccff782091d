/*
 * Turns sending on for the module and then flushes its buffered events, in that order, so the
 * flush runs after the flag is already true.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableSendingAndFlushAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public EnableSendingAndFlushAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.setSendingEnabled(true);
        this.module.eventSender.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
