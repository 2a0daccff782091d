package com.eltenix.analytics.internal.modues.analytics;

/**
 * Without a delegate the callback receives 0 at once; otherwise it is handed to the sink.
 */
public final class GetCurrentLevelAction extends z6.j_2 implements y6.a_2 {
    public final y6.l_2<Integer, o6.w_2> $callback;
    public final AnalyticsFacade facade;

    public GetCurrentLevelAction(AnalyticsFacade analyticsFacade, y6.l_2<? super Integer, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        // Unchecked cast of the wildcard type so the callback can be passed an Integer.
        this.$callback = (y6.l_2<Integer, o6.w_2>) callback;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        y6.l_2<Integer, o6.w_2> callback = this.$callback;
        if (analyticsEventSink == null) {
            // Answer with a default level before reporting the missing initialization
            callback.invoke(0);
            this.facade.logNotInitialized("getCurrentLevel");
            return o6.w_2.a;
        }
        analyticsEventSink.getCurrentLevel(callback);
        return o6.w_2.a;
    }
}
