/*
 * Defers a request for the current level. When the facade has a delegate, the callback goes to the
 * sink's getCurrentLevel; otherwise the callback gets 0 at once and the call is logged.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetCurrentLevelAction extends Lambda implements Function0 {
    public final Function1<Integer, Unit> $callback;
    public final AnalyticsFacade facade;

    public GetCurrentLevelAction(AnalyticsFacade analyticsFacade, Function1<? super Integer, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        // The unchecked cast only narrows the wildcard so the field can be invoked with an
        // Integer.
        this.$callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        Function1<Integer, Unit> callback = this.$callback;
        if (analyticsEventSink == null) {
            // Answer with a default level before reporting the missing initialization
            callback.invoke(0);
            this.facade.logNotInitialized("getCurrentLevel");
            return Unit.INSTANCE;
        }
        analyticsEventSink.getCurrentLevel(callback);
        return Unit.INSTANCE;
    }
}
