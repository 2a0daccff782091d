/*
 * A two-argument callback taking the list of involved experiments and a SuitableExperiment. After
 * null checks on both, it queues an ApplyInvolvedExperimentsTask holding them and the module, so
 * the actual work happens later on the queue.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.domain.events.abTests.SuitableExperiment;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsInvolvedHandler extends Lambda implements Function2 {
    public final AbTestModule module;

    public ExperimentsInvolvedHandler(AbTestModule abTestModule) {
        super(2);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object involved, Object suitable) {
        // Both casts run before the null checks, so a wrong argument type fails with
        // ClassCastException first.
        List list = (List) involved;
        SuitableExperiment suitableExperiment = (SuitableExperiment) suitable;
        Intrinsics.checkNotNullParameter(list, "involvedExp");
        Intrinsics.checkNotNullParameter(suitableExperiment, "suitableExp");
        QueueManager.Companion.runIncoming(new ApplyInvolvedExperimentsTask(list, this.module, suitableExperiment));
        return Unit.INSTANCE;
    }
}
