package com.eltenix.analytics.internal.lifecycle;

/**
 * The app lifecycle that tells its listeners when the app goes to the background or foreground.
 */
public interface ILifecycleRepository {
    void addLifeCycleListener(ILifecycle listener);
}
