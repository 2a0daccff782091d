/*
 * Tells the delegate sink that an activity has stopped. If no sink is attached, it does nothing
 * and logs nothing, unlike the facade's event and getter tasks.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopActivityRequest extends Lambda implements Function0 {
    public final AnalyticsFacade facade;

    public StopActivityRequest(AnalyticsFacade analyticsFacade) {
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
