/*
 * A no-argument callback whose only work is to enqueue a SessionStartFlashAction for the module.
 * That action's work therefore runs from the queue, not wherever the callback is invoked.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleSessionStartFlash extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public ScheduleSessionStartFlash(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new SessionStartFlashAction(this.module));
        return Unit.INSTANCE;
    }
}
