/*
 * Resets the module's request timer, but only while tracking is available and the activity state
 * is active; otherwise it does nothing. Both conditions are read when the queued task runs.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetRequestTimerAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public ResetRequestTimerAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        if (this.module.stateManager.getTrackingAvailable() && this.module.activityState.isActive()) {
            this.module.timerManager.resetRequestTimer();
        }
        return Unit.INSTANCE;
    }
}
