/*
 * Defers a request for the account id. With a delegate present, the callback goes to the sink's
 * getAccountId. Otherwise the callback receives an empty string at once, and the call is logged as
 * not initialized.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetAccountIdAction extends Lambda implements Function0 {
    public final Function1<String, Unit> $callback;
    public final AnalyticsFacade facade;

    public GetAccountIdAction(AnalyticsFacade analyticsFacade, Function1<? super String, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        // The cast narrows the wildcard type so the field can be invoked with a String. It is
        // unchecked and does nothing at run time.
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        Function1<String, Unit> callback = this.$callback;
        if (analyticsEventSink == null) {
            // The callback is answered before the log call, so the caller still gets a reply when
            // there is no sink.
            callback.invoke("");
            this.facade.logNotInitialized("getObfuscatedAccountId");
            return Unit.INSTANCE;
        }
        analyticsEventSink.getAccountId(callback);
        return Unit.INSTANCE;
    }
}
