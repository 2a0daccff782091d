/*
 * Queued task behind getUserId. The callback goes to the delegate sink's getUserId. If no sink is
 * attached, it is invoked with an empty string and the not-initialized error is logged.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetUserIdRequest extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final Function1<String, Unit> callback;

    public GetUserIdRequest(AnalyticsFacade analyticsFacade, Function1<? super String, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            // The reply comes first and the log second, so the callback runs exactly once on this
            // path.
            this.callback.invoke("");
            this.facade.logNotInitialized("getUserId");
            return Unit.INSTANCE;
        }
        analyticsEventSink.getUserId(this.callback);
        return Unit.INSTANCE;
    }
}
