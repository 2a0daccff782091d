package com.eltenix.analytics.internal.storage;

import com.eltenix.analytics.internal.storage.sqlite.EventValue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One named column value: a row's field for insert and update, or a condition for select,
 * update and delete. The value can be replaced; the name cannot.
 */
public final class EventParam {
    @NotNull
    private final String name;
    @NotNull
    private EventValue value;

    public EventParam(@NotNull String name, @NotNull EventValue value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    /**
     * Gives the first param with the given name, or null when the list has none.
     */
    @Nullable
    public static EventParam containsName(@NotNull List<EventParam> list, @NotNull String name) {
        for (EventParam eventParam : list) {
            if (eventParam.name.equals(name)) {
                return eventParam;
            }
        }
        return null;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final EventValue getValue() {
        return this.value;
    }

    public final void setValue(@NotNull EventValue value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventParam)) {
            return false;
        }
        EventParam eventParam = (EventParam) obj;
        return this.name.equals(eventParam.name) && this.value.equals(eventParam.value);
    }

    public int hashCode() {
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @NotNull
    public String toString() {
        return "EventParam(name=" + this.name + ", value=" + this.value + ')';
    }
}
