package com.eltenix.analytics;

import android.app.Application;

import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsFacade;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsModule;

/**
 * The start of analytics: initialize once with the app key and the backend's address, then track
 * through facade.
 */
public final class Analytics {
    public static final AnalyticsFacade facade = new AnalyticsFacade();

    public static AnalyticsModule initialize(Application application, String appKey, String backendUrl) {
        AnalyticsModule module = new AnalyticsModule(application, appKey, backendUrl);
        facade.delegate = module;
        EventsRouter.INSTANCE.init(module);
        application.registerActivityLifecycleCallbacks(facade.activityCallbacks);
        module.requestConfig();
        return module;
    }
}
