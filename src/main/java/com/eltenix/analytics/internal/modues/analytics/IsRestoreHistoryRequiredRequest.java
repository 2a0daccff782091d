package com.eltenix.analytics.internal.modues.analytics;

/**
 * Asks the delegate whether transaction history must be restored.
 */
public final class IsRestoreHistoryRequiredRequest extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final y6.l_2<Boolean, o6.w_2> callback;

    public IsRestoreHistoryRequiredRequest(AnalyticsFacade analyticsFacade, y6.l_2<? super Boolean, o6.w_2> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (y6.l_2<Boolean, o6.w_2>) callback;
    }

    @Override // y6.a_2
    public final Object invoke() {
        y6.l_2<Boolean, o6.w_2> listener;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // Without a delegate the answer is false, given before the error is logged.
        if (analyticsEventSink == null) {
            this.callback.invoke(false);
            this.facade.logNotInitialized("isRestoreTransactionHistoryRequired");
            return o6.w_2.a;
        }
        listener = this.callback;
        analyticsEventSink.isRestoreTransactionHistoryRequired(listener);
        return o6.w_2.a;
    }
}
