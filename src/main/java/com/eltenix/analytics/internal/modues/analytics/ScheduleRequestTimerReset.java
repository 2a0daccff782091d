/*
 * A no-argument callback whose only work is to enqueue a ResetRequestTimerAction. The tracking and
 * activity conditions are therefore checked when the queued task runs, not when the callback
 * fires.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleRequestTimerReset extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public ScheduleRequestTimerReset(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new ResetRequestTimerAction(this.module));
        return Unit.INSTANCE;
    }
}
