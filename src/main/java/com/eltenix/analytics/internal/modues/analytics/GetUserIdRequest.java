package com.eltenix.analytics.internal.modues.analytics;

/**
 * Answers getUserId from the delegate present when the task runs.
 */
public final class GetUserIdRequest extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final y6.l_2<String, o6.w_2> callback;

    public GetUserIdRequest(AnalyticsFacade analyticsFacade, y6.l_2<? super String, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (y6.l_2<String, o6.w_2>) callback;
    }

    @Override // y6.a_2
    public final Object invoke() {
        y6.l_2<String, o6.w_2> listener;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // With no delegate the callback still gets an empty string, before the error is logged.
        if (analyticsEventSink == null) {
            this.callback.invoke("");
            this.facade.logNotInitialized("getUserId");
            return o6.w_2.a;
        }
        listener = this.callback;
        analyticsEventSink.getUserId(listener);
        return o6.w_2.a;
    }
}
