/*
 * Turns sending off on the module and then flushes its buffered events, in that order, so the
 * flush happens after the flag is already false.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableSendingAndFlushAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public DisableSendingAndFlushAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.setSendingEnabled(false);
        this.module.eventSender.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
