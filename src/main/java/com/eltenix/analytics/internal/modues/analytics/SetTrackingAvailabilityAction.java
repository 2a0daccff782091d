/*
 * Queued task behind setTrackingAvailability. It passes the flag to the sink unchanged, with no
 * validation, or logs the not-initialized error if no sink is attached.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTrackingAvailabilityAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final boolean available;

    public SetTrackingAvailabilityAction(AnalyticsFacade analyticsFacade, boolean available) {
        super(0);
        this.facade = analyticsFacade;
        this.available = available;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        boolean available = this.available;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("setTrackingAvailability");
            return Unit.INSTANCE;
        }
        // When the sink is missing, the flag is not kept for later; the early return drops it.
        analyticsEventSink.setTrackingEnabled(available);
        return Unit.INSTANCE;
    }
}
