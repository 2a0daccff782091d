/*
 * Holds one row as a list of named parameters and lets callers look up a value by column name.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import com.eltenix.analytics.internal.storage.EventParam;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectRecords {
    @NotNull
    public final List<EventParam> data;

    public SelectRecords(@NotNull List<EventParam> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = list;
    }

    @Nullable
    public final EventValue findValue(@NotNull String name) {
        Object obj;
        Intrinsics.checkNotNullParameter(name, "name");
        // Linear scan in list order: the first parameter whose name equals the given one wins, so
        // with duplicate names later entries are unreachable. Returns null when no name matches,
        // including for an empty list.
        Iterator<EventParam> it = this.data.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((EventParam) next).getName(), name)) {
                obj = next;
                break;
            }
        }
        EventParam eventParam = (EventParam) obj;
        if (eventParam == null) {
            return null;
        }
        return eventParam.getValue();
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectRecords)) {
            return false;
        }
        // Equality follows the List contract, so the same parameters in a different order make two
        // records unequal.
        return Intrinsics.areEqual(this.data, ((SelectRecords) obj).data);
    }

    public int hashCode() {
        return this.data.hashCode();
    }

    @NotNull
    public String toString() {
        return "SelectRecords(data=" + this.data + ')';
    }
}
