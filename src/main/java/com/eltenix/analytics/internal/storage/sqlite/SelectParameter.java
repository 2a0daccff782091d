/*
 * Pairs a column name with the ColumnType that tells readEventParams which cursor getter to use
 * and which EventValue subtype to build for that column.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectParameter {
    @NotNull
    public final String columnName;
    @NotNull
    public final ColumnType columnType;

    public SelectParameter(@NotNull String columnName, @NotNull ColumnType columnType) {
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        Intrinsics.checkNotNullParameter(columnType, "columnType");
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectParameter)) {
            return false;
        }
        SelectParameter selectParameter = (SelectParameter) obj;
        return Intrinsics.areEqual(this.columnName, selectParameter.columnName) && Intrinsics.areEqual(this.columnType, selectParameter.columnType);
    }

    public int hashCode() {
        // Combines the fields as name hash times 31 plus type hash, wrapping on int overflow; a
        // name hashing to 2 and a type hashing to 5 give 67.
        return this.columnType.hashCode() + (this.columnName.hashCode() * 31);
    }

    @NotNull
    public String toString() {
        return "SelectParameter(columnName=" + this.columnName + ", columnType=" + this.columnType + ')';
    }
}
