package com.eltenix.analytics.internal.lifecycle;

/**
 * Told when the app as a whole goes to the background or comes back to the foreground.
 */
public interface ILifecycle {
    void onEnterBackground();

    void onEnterForeground();
}
