package com.eltenix.analytics.internal.modues.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eltenix.analytics.internal.queue.QueueManager;

/**
 * The Application's activity lifecycle: the first started activity queues StartActivityCallback,
 * the last stopped one StopActivityCallback.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AnalyticsFacade facade;
    private int started;

    public ActivityCallbacks(AnalyticsFacade analyticsFacade) {
        this.facade = analyticsFacade;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.started++ == 0) {
            QueueManager.Companion.runIncoming(new StartActivityCallback(this.facade));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--this.started == 0) {
            QueueManager.Companion.runIncoming(new StopActivityCallback(this.facade));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
