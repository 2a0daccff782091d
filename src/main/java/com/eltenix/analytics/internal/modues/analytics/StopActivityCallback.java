/*
 * Tells the delegate sink that an activity has stopped. With no sink attached it returns quietly,
 * without the not-initialized log that other facade tasks write.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopActivityCallback extends Lambda implements Function0 {
    public final AnalyticsFacade facade;

    public StopActivityCallback(AnalyticsFacade analyticsFacade) {
        super(0);
        this.facade = analyticsFacade;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink != null) {
            analyticsEventSink.stopActivity();
        }
        return Unit.INSTANCE;
    }
}
