package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Only queues ResetTimersTask; the timers are reset later from the incoming queue.
 */
public final class ScheduleResetTimers extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ScheduleResetTimers(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new ResetTimersTask(this.module));
        return o6.w_2.a;
    }
}
