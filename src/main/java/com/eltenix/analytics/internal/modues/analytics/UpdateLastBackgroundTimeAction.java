/*
 * Queued task that asks the activity service to record the last background time. The service is
 * fetched from the module's service provider each time the task runs.
 */
package com.eltenix.analytics.internal.modues.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateLastBackgroundTimeAction extends Lambda implements Function0 {
    public final AnalyticsModule module;

    public UpdateLastBackgroundTimeAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.serviceProvider.getActivityService().updateLastBackgroundTime();
        return Unit.INSTANCE;
    }
}
