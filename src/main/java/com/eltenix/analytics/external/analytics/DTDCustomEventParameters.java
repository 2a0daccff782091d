/*
 * Collects custom event parameters through chained add calls that take strings, longs, doubles and
 * booleans, keeping the order they were added.
 */
package com.eltenix.analytics.external.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a custom event, in the order they were added.
 */
public final class DTDCustomEventParameters {
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Adding a key again replaces its value but keeps its first position, as LinkedHashMap does.
     */
    public DTDCustomEventParameters add(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public DTDCustomEventParameters add(String key, long value) {
        this.params.put(key, value);
        return this;
    }

    public DTDCustomEventParameters add(String key, double value) {
        this.params.put(key, value);
        return this;
    }

    public DTDCustomEventParameters add(String key, boolean value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Returns a copy, so changes to the returned map do not reach this object, and later adds do
     * not reach an earlier copy.
     */
    public Map<String, Object> getParams$DTDAnalytics_productionUnityRelease() {
        return new LinkedHashMap<>(this.params);
    }
}
