package com.eltenix.analytics.internal.modues.analytics;

public final class GetDeviceIdAction extends z6.j_2 implements y6.a_2 {
    public final y6.l_2<String, o6.w_2> $callback;
    public final AnalyticsFacade facade;

    public GetDeviceIdAction(AnalyticsFacade analyticsFacade, y6.l_2<? super String, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        // Unchecked cast of the wildcard type so the callback can be passed a String.
        this.$callback = (y6.l_2<String, o6.w_2>) callback;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        y6.l_2<String, o6.w_2> callback = this.$callback;
        // Without a delegate the callback receives an empty string before the not-initialized log.
        if (analyticsEventSink == null) {
            callback.invoke("");
            this.facade.logNotInitialized("getDeviceId");
            return o6.w_2.a;
        }
        analyticsEventSink.getDeviceId(callback);
        return o6.w_2.a;
    }
}
