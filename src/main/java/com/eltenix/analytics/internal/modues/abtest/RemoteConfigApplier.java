/*
 * Applies a RemoteConfig as a queued task. When no experiment marker is stored and the config task
 * is within its timeout or has zero hold-up time, it stops that task and reports Success to the
 * listener. It then stops the task in every case, rewrites stored experiments when needed and
 * refreshes the module.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigReceiveResult;
import com.eltenix.analytics.internal.backend.repository.RemoteConfig;
import com.eltenix.analytics.internal.backend.repository.UserData;
import com.eltenix.analytics.internal.domain.EventObject;
import com.eltenix.analytics.internal.domain.events.abTests.ABTestEvent;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigApplier extends Lambda implements Function0 {
    public final AbTestModule module;
    public final RemoteConfig config;

    public RemoteConfigApplier(AbTestModule abTestModule, RemoteConfig remoteConfig) {
        super(0);
        this.module = abTestModule;
        this.config = remoteConfig;
    }

    @Override
    public final Object invoke() {
        // Success is not reported when a marker exists, or when the timeout is no longer valid and
        // the hold-up time is nonzero.
        if (this.module.markerStorage.tryLoadExperimentMarker() == null && (this.module.configTaskManager.getConfigTask().isTimeoutValid() || this.module.configTaskManager.getConfigTask().getHoldUpTime() == 0.0d)) {
            this.module.configTaskManager.getConfigTask().stopTask();
            DTDRemoteConfigListener listener = this.module.remoteConfigListener;
            if (listener != null) {
                listener.onReceived(DTDRemoteConfigReceiveResult.Success);
            }
        }
        // Stopped unconditionally, so the task also ends when the branch above was skipped.
        this.module.configTaskManager.getConfigTask().stopTask();
        Long abTestsProjectVersion = this.module.experimentStorage.getAbTestsProjectVersion();
        ABTestEvent testingExperiment = null;
        Iterator<ABTestEvent> it = this.config.experiments.iterator();
        while (it.hasNext()) {
            ABTestEvent experiment = it.next();
            if (experiment.isTesting()) {
                testingExperiment = experiment;
                break;
            }
        }
        // Storage is rewritten when no project version is stored, when it differs from
        // config.projectVersion, or when any experiment is testing; stored 3 against config 3 with
        // nothing testing leaves storage untouched.
        if (abTestsProjectVersion == null || abTestsProjectVersion.longValue() != this.config.projectVersion || testingExperiment != null) {
            this.module.experimentStorage.applyRemoteConfig(this.config);
            this.module.experimentStorage.applyExperiments(this.config.experiments);
        }
        this.module.updateUserData((UserData) null);
        // The event update is skipped while a marker is stored, the same check UserDataHandler
        // makes.
        if (this.module.markerStorage.tryLoadExperimentMarker() == null) {
            this.module.updateEvent((EventObject) null);
        }
        return Unit.INSTANCE;
    }
}
