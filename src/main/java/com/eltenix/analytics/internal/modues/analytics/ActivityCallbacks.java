/*
 * Counts started activities to tell when the app as a whole enters the foreground or background.
 * On each change it queues the analytics callback on the incoming queue, then tells each
 * registered ILifecycle listener at once on the calling thread.
 */
package com.eltenix.analytics.internal.modues.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eltenix.analytics.internal.lifecycle.ILifecycle;
import com.eltenix.analytics.internal.lifecycle.ILifecycleRepository;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Application's activity lifecycle: the first started activity queues StartActivityCallback,
 * the last stopped one StopActivityCallback; the lifecycle listeners are told of both.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks, ILifecycleRepository {
    public final AnalyticsFacade facade;
    /**
     * Activities started and not yet stopped.
     */
    private int started;
    private final List<ILifecycle> listeners = new CopyOnWriteArrayList<>();

    public ActivityCallbacks(AnalyticsFacade analyticsFacade) {
        this.facade = analyticsFacade;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the step from 0 to 1 counts. Example: A starts (1), B starts
        // (2), A stops (1), B stops (0); one start and one stop are reported.
        if (this.started++ == 0) {
            QueueManager.Companion.runIncoming(new StartActivityCallback(this.facade));
            this.listeners.forEach(ILifecycle::onEnterForeground);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the stop is reported when the count falls back to 0.
        if (--this.started == 0) {
            QueueManager.Companion.runIncoming(new StopActivityCallback(this.facade));
            this.listeners.forEach(ILifecycle::onEnterBackground);
        }
    }

    @Override
    public void addLifeCycleListener(ILifecycle listener) {
        // A copy-on-write list, so a listener added while others are being told is not seen by
        // that round.
        this.listeners.add(listener);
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
