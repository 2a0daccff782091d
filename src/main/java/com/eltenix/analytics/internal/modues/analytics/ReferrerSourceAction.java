/*
 * Handles one referrer source string. It stores a ReferrerEvent built from the string in the
 * module's event storage, then asks the event sender to send buffered events, then marks the
 * referrer as sent in preferences.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.ReferrerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReferrerSourceAction extends Lambda implements Function1 {
    public final AnalyticsModule module;

    public ReferrerSourceAction(AnalyticsModule analyticsModule) {
        super(1);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke(Object obj) {
        String source = (String) obj;
        // A null argument throws here, before any event is stored or any flag is set.
        Intrinsics.checkNotNullParameter(source, "encryptedSource");
        // The source fills the third constructor slot, and the other object arguments are null.
        ReferrerEvent referrerEvent = new ReferrerEvent(null, null, source, null, null, null, null, 251);
        this.module.eventStorage.addEvent(referrerEvent);
        this.module.eventSender.sendBufferedEvents();
        // The flag is set only after the store and send calls return, so an exception from either
        // leaves it unset.
        this.module.preferences.setRefererSent(true);
        return Unit.INSTANCE;
    }
}
