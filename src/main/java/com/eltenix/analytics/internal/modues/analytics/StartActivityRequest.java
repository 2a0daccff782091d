package com.eltenix.analytics.internal.modues.analytics;

/**
 * Forwards startActivity to the delegate when one exists.
 */
public final class StartActivityRequest extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;

    public StartActivityRequest(AnalyticsFacade analyticsFacade) {
        super(0);
        this.facade = analyticsFacade;
    }

    @Override // y6.a_2
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // A missing delegate is ignored; no error is logged.
        if (analyticsEventSink != null) {
            analyticsEventSink.startActivity();
        }
        return o6.w_2.a;
    }
}
