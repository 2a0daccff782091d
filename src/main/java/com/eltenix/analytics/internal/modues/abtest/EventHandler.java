/*
 * A one-argument callback that takes an EventObject and hands it straight to the module's
 * updateEvent on the calling thread, without queueing.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.domain.EventObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventHandler extends Lambda implements Function1 {
    public final AbTestModule module;

    public EventHandler(AbTestModule abTestModule) {
        super(1);
        this.module = abTestModule;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the null check, so a wrong type fails with ClassCastException while
        // null fails the Kotlin parameter check.
        EventObject eventObject = (EventObject) obj;
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
        this.module.updateEvent(eventObject);
        return Unit.INSTANCE;
    }
}
