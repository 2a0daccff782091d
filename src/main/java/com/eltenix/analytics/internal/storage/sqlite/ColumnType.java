package com.eltenix.analytics.internal.storage.sqlite;

public abstract class ColumnType {
    public ColumnType() {
    }

    /**
     * The marker argument is ignored, so both constructors do the same.
     */
    public ColumnType(z6.f_2 marker) {
        this();
    }
}
