package com.eltenix.analytics.internal.modues.abtest;

import java.util.Map;

/**
 * What AbTestManager hands its calls to once attached.
 */
public interface AbTestLogic {
    void applyConfig();

    void resetConfig();

    void startActivity();

    void stopActivity();

    Map<String, Object> getConfig();
}
