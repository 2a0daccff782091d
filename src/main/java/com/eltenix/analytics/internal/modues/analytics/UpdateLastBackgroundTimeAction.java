package com.eltenix.analytics.internal.modues.analytics;

/**
 * Updates the activity service's last background time.
 */
public final class UpdateLastBackgroundTimeAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsModule module;

    public UpdateLastBackgroundTimeAction(AnalyticsModule analyticsModule) {
        super(0);
        this.module = analyticsModule;
    }

    @Override
    public final Object invoke() {
        this.module.serviceProvider.getActivityService().updateLastBackgroundTime();
        return o6.w_2.a;
    }
}
