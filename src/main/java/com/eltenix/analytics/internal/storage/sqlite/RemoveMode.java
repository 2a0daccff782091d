package com.eltenix.analytics.internal.storage.sqlite;

/**
 * How a condition compares its column: JEST_ONE matches the given value, EXCEPT_ONE every other
 * value. The value is the text appended after the column name.
 */
public enum RemoveMode {
    JEST_ONE(" = ?"),
    EXCEPT_ONE(" != ?");

    public final String value;

    RemoveMode(String value) {
        this.value = value;
    }
}
