/*
 * A no-argument callback whose only work is to enqueue an UpdateLastBackgroundTimeAction for the
 * module. The background-time update therefore runs from the queue, not wherever the callback is
 * invoked.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleLastBackgroundUpdate extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public ScheduleLastBackgroundUpdate(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new UpdateLastBackgroundTimeAction(this.module));
        return Unit.INSTANCE;
    }
}
