/*
 * Common base for the column kinds that readEventParams dispatches on to pick a cursor getter.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ColumnType {
    public ColumnType() {
    }

    public ColumnType(DefaultConstructorMarker marker) {
        this();
    }
}
