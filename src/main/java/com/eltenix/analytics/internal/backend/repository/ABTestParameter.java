package com.eltenix.analytics.internal.backend.repository;

import java.util.Map;

/**
 * One remote config parameter of an experiment: its key and its value in each group
 * (group name to value).
 */
public final class ABTestParameter {
    public final String key;
    public final Map<String, Object> values;

    public ABTestParameter(String key, Map<String, Object> values) {
        this.key = key;
        this.values = values;
    }
}
