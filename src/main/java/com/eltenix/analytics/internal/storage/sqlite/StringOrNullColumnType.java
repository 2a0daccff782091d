package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks a TEXT column that may be NULL, read as StringOrNullValue.
 */
public final class StringOrNullColumnType extends ColumnType {
    public static final StringOrNullColumnType INSTANCE = new StringOrNullColumnType();

    private StringOrNullColumnType() {
    }
}
