/*
 * Queued task behind getSDKVersion. It passes the callback to the delegate sink, which supplies
 * the version. With no sink attached, it answers at once with an empty string and logs the
 * not-initialized error.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetSdkVersionRequest extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final Function1<String, Unit> callback;

    public GetSdkVersionRequest(AnalyticsFacade analyticsFacade, Function1<? super String, Unit> callback) {
        super(0);
        this.facade = analyticsFacade;
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            // On this path the caller still receives exactly one reply, with the empty string as
            // the fallback value.
            this.callback.invoke("");
            this.facade.logNotInitialized("getSDKVersion");
            return Unit.INSTANCE;
        }
        analyticsEventSink.getSdkVersion(this.callback);
        return Unit.INSTANCE;
    }
}
