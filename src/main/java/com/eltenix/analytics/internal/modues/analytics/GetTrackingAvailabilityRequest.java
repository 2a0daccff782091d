package com.eltenix.analytics.internal.modues.analytics;

/**
 * Asks the delegate whether tracking is available, or answers directly when there is no delegate.
 */
public final class GetTrackingAvailabilityRequest extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final y6.l_2<Boolean, o6.w_2> callback;

    public GetTrackingAvailabilityRequest(AnalyticsFacade analyticsFacade, y6.l_2<? super Boolean, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (y6.l_2<Boolean, o6.w_2>) callback;
    }

    @Override // y6.a_2
    public final Object invoke() {
        y6.l_2<Boolean, o6.w_2> listener;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // Without a delegate the callback receives true, then the error is logged.
        if (analyticsEventSink == null) {
            this.callback.invoke(true);
            this.facade.logNotInitialized("getTrackingAvailability");
            return o6.w_2.a;
        }
        listener = this.callback;
        analyticsEventSink.getTrackingAvailability(listener);
        return o6.w_2.a;
    }
}
