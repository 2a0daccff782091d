package com.eltenix.analytics.internal.modues.analytics;

/**
 * Runs getSDKVersion against the facade's current delegate when the queued task executes, not when
 * it is created.
 */
public final class GetSdkVersionRequest extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final y6.l_2<String, o6.w_2> callback;

    public GetSdkVersionRequest(AnalyticsFacade analyticsFacade, y6.l_2<? super String, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (y6.l_2<String, o6.w_2>) callback;
    }

    @Override // y6.a_2
    public final Object invoke() {
        y6.l_2<String, o6.w_2> listener;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // The callback gets an empty string before the error is logged, so it is answered even
        // before initialization.
        if (analyticsEventSink == null) {
            this.callback.invoke("");
            this.facade.logNotInitialized("getSDKVersion");
            return o6.w_2.a;
        }
        listener = this.callback;
        analyticsEventSink.getSdkVersion(listener);
        return o6.w_2.a;
    }
}
