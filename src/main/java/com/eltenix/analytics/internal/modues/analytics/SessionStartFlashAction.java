package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.FlashEvent;
import com.eltenix.analytics.internal.validator.Validator;

public final class SessionStartFlashAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public SessionStartFlashAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        // When "al" is excluded nothing is sent, and the session id is not even read.
        if (Validator.INSTANCE.isExcluded("al", null)) {
            return o6.w_2.a;
        }
        Number sessionId = this.module.sessionManager.getSessionId();
        // Without a current session id no flash event is built.
        if (sessionId != null) {
            this.module.eventSender.sendFlashEvent(new FlashEvent(sessionId.longValue()));
        }
        return o6.w_2.a;
    }
}
