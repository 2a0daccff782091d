package com.eltenix.analytics.internal.modues.analytics;

/**
 * Passes the flag to the delegate without any validation.
 */
public final class SetTrackingAvailabilityAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final boolean available;

    public SetTrackingAvailabilityAction(AnalyticsFacade analyticsFacade, boolean available) {
        super(0);
        this.facade = analyticsFacade;
        this.available = available;
    }

    @Override // y6.a_2
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        boolean available = this.available;
        // Without a delegate the flag is discarded and only the error is logged.
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("setTrackingAvailability");
            return o6.w_2.a;
        }
        analyticsEventSink.setTrackingEnabled(available);
        return o6.w_2.a;
    }
}
