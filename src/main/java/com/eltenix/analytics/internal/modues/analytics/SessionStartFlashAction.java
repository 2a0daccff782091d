/*
 * Sends a FlashEvent carrying the current session id unless Validator excludes it. Nothing is sent
 * when the session manager returns no id.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.FlashEvent;
import com.eltenix.analytics.internal.validator.Validator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionStartFlashAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public SessionStartFlashAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // The exclusion check comes before the session lookup, so an excluded event never reads
        // the session id.
        if (Validator.INSTANCE.isExcluded("al", null)) {
            return Unit.INSTANCE;
        }
        Number sessionId = this.module.sessionManager.getSessionId();
        if (sessionId != null) {
            // The id arrives as a Number and is narrowed with longValue, so any numeric type the
            // session manager returns is accepted.
            this.module.eventSender.sendFlashEvent(new FlashEvent(sessionId.longValue()));
        }
        return Unit.INSTANCE;
    }
}
