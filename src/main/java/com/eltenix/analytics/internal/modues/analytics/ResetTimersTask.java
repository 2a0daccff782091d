/*
 * Function0 that, when invoked, restarts the module's foreground timers through TimerManager.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the module's timers when run from the incoming queue.
 */
public final class ResetTimersTask extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public ResetTimersTask(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // Does nothing in the background; otherwise cancels all timers and restarts them if
        // tracking is on.
        this.module.timerManager.resetTimers();
        return Unit.INSTANCE;
    }
}
