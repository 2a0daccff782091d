/*
 * Queued task behind isRestoreTransactionHistoryRequired. The delegate sink answers the callback.
 * When no sink is attached, the callback receives false and the not-initialized error is logged
 * under the public method name.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsRestoreHistoryRequiredRequest extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final Function1<Boolean, Unit> callback;

    public IsRestoreHistoryRequiredRequest(AnalyticsFacade analyticsFacade, Function1<? super Boolean, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            // False is the fallback, so an uninitialized SDK reports that no restore is needed.
            this.callback.invoke(false);
            this.facade.logNotInitialized("isRestoreTransactionHistoryRequired");
            return Unit.INSTANCE;
        }
        analyticsEventSink.isRestoreTransactionHistoryRequired(this.callback);
        return Unit.INSTANCE;
    }
}
