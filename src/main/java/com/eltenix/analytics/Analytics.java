/*
 * Wires the analytics SDK together at start-up. initialize builds an AnalyticsModule and points
 * the shared facade and EventsRouter at it. It then registers the facade's activity callbacks and
 * requests the config. Next it builds an AbTestModule from the module's user id key and device id,
 * and links the two through an EventHandler on the event storage. The facade and abTests exist
 * from class load, before any module is attached.
 */
package com.eltenix.analytics;

import android.app.Application;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.analytics.internal.modues.abtest.AbTestManager;
import com.eltenix.analytics.internal.modues.abtest.AbTestModule;
import com.eltenix.analytics.internal.modues.abtest.EventHandler;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsFacade;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsModule;

/**
 * The start of analytics: initialize once with the app key and the backend's address, then track
 * through facade; A/B tests through abTests, whose listener initialize takes.
 */
public final class Analytics {
    public static final AnalyticsFacade facade = new AnalyticsFacade();
    public static final AbTestManager abTests = new AbTestManager();

    public static AnalyticsModule initialize(Application application, String appKey, String backendUrl) {
        // Same as the four-argument form, with no remote config listener.
        return initialize(application, appKey, backendUrl, null);
    }

    public static AnalyticsModule initialize(Application application, String appKey, String backendUrl, DTDRemoteConfigListener remoteConfigListener) {
        AnalyticsModule module = new AnalyticsModule(application, appKey, backendUrl);
        // Set first, so the lifecycle callbacks and the router registered below already find this
        // module behind the facade and EventsRouter.
        facade.delegate = module;
        EventsRouter.INSTANCE.init(module);
        application.registerActivityLifecycleCallbacks(facade.activityCallbacks);
        module.requestConfig();
        // The A/B module gets the current user's id key, the device id, and the same backend
        // address and app key that analytics uses.
        AbTestModule abTestModule = new AbTestModule(application, module.userService.current.getIdKey(), backendUrl, appKey,
                module.getDeviceIdValue(), 0, remoteConfigListener);
        // Replaces the storage's eventListener with an EventHandler around the A/B module, so
        // stored events are routed to it.
        module.eventStorage.eventListener = new EventHandler(abTestModule);
        // abTests is attached last, once the A/B module is fully wired.
        abTests.attach(abTestModule, facade.activityCallbacks);
        return module;
    }
}
