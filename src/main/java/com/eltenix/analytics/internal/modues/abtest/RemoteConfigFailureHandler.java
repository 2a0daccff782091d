/*
 * Handles a failed remote config request: when an experiment marker is stored it does nothing,
 * otherwise it logs the exception, reports Failure with it to the listener if one is set, and
 * calls AbTestModule.resetState.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.internal.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFailureHandler extends Lambda implements Function1 {
    public final AbTestModule module;

    public RemoteConfigFailureHandler(AbTestModule abTestModule) {
        super(1);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception exc = (Exception) obj;
        Intrinsics.checkNotNullParameter(exc, "");
        // With a marker present the failure is dropped entirely: no log, no listener call and no
        // reset.
        if (this.module.markerStorage.tryLoadExperimentMarker() != null) {
            return Unit.INSTANCE;
        }
        Logger.INSTANCE.error("", exc);
        DTDRemoteConfigListener listener = this.module.remoteConfigListener;
        if (listener != null) {
            listener.onChanged(DTDRemoteConfigChangeResult.Failure, exc);
        }
        AbTestModule.resetState(this.module);
        return Unit.INSTANCE;
    }
}
