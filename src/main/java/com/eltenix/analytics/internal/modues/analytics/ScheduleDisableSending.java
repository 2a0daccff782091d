package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * Only queues DisableSendingAndFlushAction on the incoming queue.
 */
public final class ScheduleDisableSending extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public ScheduleDisableSending(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new DisableSendingAndFlushAction(this.module));
        return o6.w_2.a;
    }
}
