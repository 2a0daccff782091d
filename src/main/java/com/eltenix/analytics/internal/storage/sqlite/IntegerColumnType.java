package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks an INTEGER column read as LongValue.
 */
public final class IntegerColumnType extends ColumnType {
    public static final IntegerColumnType INSTANCE = new IntegerColumnType();

    private IntegerColumnType() {
    }
}
