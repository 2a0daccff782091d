package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks an INTEGER column of 1 or 0 read as BooleanValue.
 */
public final class BooleanColumnType extends ColumnType {
    public static final BooleanColumnType INSTANCE = new BooleanColumnType();

    private BooleanColumnType() {
    }
}
