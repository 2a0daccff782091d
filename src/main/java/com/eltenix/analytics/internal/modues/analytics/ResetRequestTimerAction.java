package com.eltenix.analytics.internal.modues.analytics;

/**
 * Resets the request timer only while tracking is available.
 */
public final class ResetRequestTimerAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ResetRequestTimerAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // Both tracking and an active activity are needed; otherwise nothing happens.
        if (this.module.stateManager.getTrackingAvailable() && this.module.activityState.isActive()) {
            this.module.timerManager.resetRequestTimer();
        }
        return o6.w_2.a;
    }
}
