package com.eltenix.analytics.internal.modues.abtest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forgets the stored A/B project, its experiments and the user's groups; getConfig is empty after.
 */
public final class ResetExperimentsTask extends Lambda implements Function0 {
    public final AbTestModule module;

    public ResetExperimentsTask(AbTestModule module) {
        super(0);
        this.module = module;
    }

    @Override
    public final Object invoke() {
        module.experimentStorage.clear();
        return Unit.INSTANCE;
    }
}
