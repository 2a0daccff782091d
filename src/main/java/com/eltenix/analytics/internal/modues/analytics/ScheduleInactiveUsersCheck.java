package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Only queues SessionStartFlashAction on the incoming queue.
 */
public final class ScheduleInactiveUsersCheck extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ScheduleInactiveUsersCheck(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // The queued action runs later, not inside this call.
        QueueManager.Companion.runIncoming(new SessionStartFlashAction(this.module));
        return o6.w_2.a;
    }
}
