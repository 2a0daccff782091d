package com.eltenix.analytics.internal.domain.events.abTests;

/**
 * The comparison a condition applies: its operator key and the value compared against.
 */
public final class ABTestComparison {
    public final String key;
    public final String value;

    public ABTestComparison(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
