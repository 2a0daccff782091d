package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks an INTEGER column read as IntValue.
 */
public final class IntColumnType extends ColumnType {
    public static final IntColumnType INSTANCE = new IntColumnType();

    private IntColumnType() {
    }
}
