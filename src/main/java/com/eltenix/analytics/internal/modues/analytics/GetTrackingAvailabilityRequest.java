/*
 * Queued task behind getTrackingAvailability. The delegate sink answers the callback through
 * isTrackingEnabled. Without a sink, the callback receives true before the not-initialized error
 * is logged.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetTrackingAvailabilityRequest extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final Function1<Boolean, Unit> callback;

    public GetTrackingAvailabilityRequest(AnalyticsFacade analyticsFacade, Function1<? super Boolean, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            // The fallback here is true, unlike the empty-string and false fallbacks of the other
            // getter requests, so an uninitialized SDK reports tracking as available.
            this.callback.invoke(true);
            this.facade.logNotInitialized("getTrackingAvailability");
            return Unit.INSTANCE;
        }
        analyticsEventSink.isTrackingEnabled(this.callback);
        return Unit.INSTANCE;
    }
}
