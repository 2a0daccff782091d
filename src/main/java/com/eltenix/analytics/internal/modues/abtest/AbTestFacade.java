package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.lifecycle.ILifecycleRepository;

import java.util.Map;

/**
 * Public side of the A/B tests: the app's calls, before and after the logic is attached.
 */
public interface AbTestFacade {
    void applyConfig();

    void attach(AbTestLogic abTestLogic, ILifecycleRepository iLifecycleRepository);

    void resetConfig();

    void startActivity();

    void stopActivity();

    Map<String, Object> getConfig();
}
