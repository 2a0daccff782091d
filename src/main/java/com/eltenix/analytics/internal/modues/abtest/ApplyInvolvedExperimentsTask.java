package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult;
import com.eltenix.analytics.internal.domain.events.abTests.ExperimentInvolvement;
import com.eltenix.analytics.internal.domain.events.abTests.SuitableExperiment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the backend's answer to an offered experiment: the user's group when the backend put the
 * user in it (the config changes and the listener is told), else the experiment is not offered
 * again.
 */
public final class ApplyInvolvedExperimentsTask extends Lambda implements Function0 {
    public final List<ExperimentInvolvement> involved;
    public final AbTestModule module;
    public final SuitableExperiment suitable;

    public ApplyInvolvedExperimentsTask(List<ExperimentInvolvement> involved, AbTestModule module, SuitableExperiment suitable) {
        super(0);
        this.involved = involved;
        this.module = module;
        this.suitable = suitable;
    }

    @Override
    public final Object invoke() {
        if (module.markerStorage.tryLoadExperimentMarker() != null) {
            return Unit.INSTANCE;
        }
        ExperimentInvolvement involvement = null;
        for (ExperimentInvolvement item : involved) {
            if (item.id == suitable.experiment.getExperimentId()) {
                involvement = item;
            }
        }
        module.experimentStorage.saveState(suitable.experiment.getExperimentId(), involvement);
        if (involvement != null && module.remoteConfigListener != null) {
            module.remoteConfigListener.onChanged(DTDRemoteConfigChangeResult.Success, null);
        }
        return Unit.INSTANCE;
    }
}
