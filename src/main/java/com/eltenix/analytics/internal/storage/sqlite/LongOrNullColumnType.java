package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks an INTEGER column that may be NULL, read as LongOrNullValue.
 */
public final class LongOrNullColumnType extends ColumnType {
    public static final LongOrNullColumnType INSTANCE = new LongOrNullColumnType();

    private LongOrNullColumnType() {
    }
}
