/*
 * A one-argument callback that takes a list and has the module's experimentStorage delete inactive
 * experiment state with it, directly on the calling thread rather than through the queue.
 */
package com.eltenix.analytics.internal.modues.abtest;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InactiveExperimentsCleaner extends Lambda implements Function1 {
    public final AbTestModule module;

    public InactiveExperimentsCleaner(AbTestModule abTestModule) {
        super(1);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "");
        this.module.experimentStorage.deleteInactiveExperimentsState(list);
        return Unit.INSTANCE;
    }
}
