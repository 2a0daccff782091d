/*
 * Queued task that asks the module to send its buffered events. Unlike the enable and disable
 * actions, it changes no sending flag first.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendBufferedEventsAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public SendBufferedEventsAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
