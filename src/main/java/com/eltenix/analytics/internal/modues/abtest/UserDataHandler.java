/*
 * Takes new UserData as a one-argument callback and applies it to the module at once, not through
 * the queue. The event is then reset with null only when no experiment marker is stored.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.backend.repository.UserData;
import com.eltenix.analytics.internal.domain.EventObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDataHandler extends Lambda implements Function1 {
    public final AbTestModule module;

    public UserDataHandler(AbTestModule abTestModule) {
        super(1);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object obj) {
        UserData userData = (UserData) obj;
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.module.updateUserData(userData);
        // This mirrors RemoteConfigApplier, which also skips the event update while a marker
        // exists.
        if (this.module.markerStorage.tryLoadExperimentMarker() == null) {
            this.module.updateEvent((EventObject) null);
        }
        return Unit.INSTANCE;
    }
}
