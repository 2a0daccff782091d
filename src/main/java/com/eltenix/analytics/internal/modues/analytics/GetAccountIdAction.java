package com.eltenix.analytics.internal.modues.analytics;

public final class GetAccountIdAction extends z6.j_2 implements y6.a_2 {
    public final y6.l_2<String, o6.w_2> $callback;
    public final AnalyticsFacade facade;

    public GetAccountIdAction(AnalyticsFacade analyticsFacade, y6.l_2<? super String, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        // Unchecked cast of the wildcard type so the callback can be passed a String.
        this.$callback = (y6.l_2<String, o6.w_2>) callback;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        y6.l_2<String, o6.w_2> callback = this.$callback;
        // With no delegate the callback receives an empty string first, then the missing
        // initialization is logged.
        if (analyticsEventSink == null) {
            callback.invoke("");
            this.facade.logNotInitialized("getObfuscatedAccountId");
            return o6.w_2.a;
        }
        analyticsEventSink.getAccountId(callback);
        return o6.w_2.a;
    }
}
