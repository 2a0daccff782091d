/*
 * Receives a RemoteConfig as a one-argument callback and does no work itself: it queues a
 * RemoteConfigApplier through QueueManager, so the config is applied later as a queued task.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.backend.repository.RemoteConfig;
import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigReceiver extends Lambda implements Function1 {
    public final AbTestModule module;

    public RemoteConfigReceiver(AbTestModule abTestModule) {
        super(1);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object obj) {
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        // A null config fails this check before anything is queued.
        Intrinsics.checkNotNullParameter(remoteConfig, "config");
        QueueManager.Companion.runIncoming(new RemoteConfigApplier(this.module, remoteConfig));
        return Unit.INSTANCE;
    }
}
