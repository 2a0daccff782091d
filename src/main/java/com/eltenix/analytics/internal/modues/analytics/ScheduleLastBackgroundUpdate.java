package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Only queues UpdateLastBackgroundTimeAction on the incoming queue.
 */
public final class ScheduleLastBackgroundUpdate extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ScheduleLastBackgroundUpdate(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new UpdateLastBackgroundTimeAction(this.module));
        return o6.w_2.a;
    }
}
