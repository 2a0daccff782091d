/*
 * A no-argument task with the same body as ClearStateAction: it passes null to the module's
 * updateUserData and then to updateEvent, in that order, and returns Unit.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.backend.repository.UserData;
import com.eltenix.analytics.internal.domain.EventObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function0 {
    public final AbTestModule module;

    public ResetStateAction(AbTestModule abTestModule) {
        super(0);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke() {
        this.module.updateUserData((UserData) null);
        this.module.updateEvent((EventObject) null);
        return Unit.INSTANCE;
    }
}
