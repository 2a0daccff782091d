package com.eltenix.analytics.internal.storage.sqlite;

/**
 * Marks a TEXT column read as StringValue.
 */
public final class TextColumnType extends ColumnType {
    public static final TextColumnType INSTANCE = new TextColumnType();

    private TextColumnType() {
    }
}
