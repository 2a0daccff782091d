/*
 * A no-argument task whose only work is to queue a ResetExperimentsTask for the module, so calling
 * it schedules the reset instead of doing it.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetExperimentsAction extends Lambda implements Function0 {
    public final AbTestModule module;

    public ResetExperimentsAction(AbTestModule abTestModule) {
        super(0);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new ResetExperimentsTask(this.module));
        return Unit.INSTANCE;
    }
}
