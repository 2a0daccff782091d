package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Does not reset anything itself; it queues ResetRequestTimerAction.
 */
public final class ScheduleRequestTimerReset extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ScheduleRequestTimerReset(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // The reset and its tracking and activity checks run later from the incoming queue.
        QueueManager.Companion.runIncoming(new ResetRequestTimerAction(this.module));
        return o6.w_2.a;
    }
}
