package com.eltenix.analytics.internal.modues.analytics;

/**
 * Forwards stopActivity to the delegate when one exists.
 */
public final class StopActivityCallback extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;

    public StopActivityCallback(AnalyticsFacade analyticsFacade) {
        super(0);
        this.facade = analyticsFacade;
    }

    @Override // y6.a_2
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // A missing delegate is ignored without logging.
        if (analyticsEventSink != null) {
            analyticsEventSink.stopActivity();
        }
        return o6.w_2.a;
    }
}
