/*
 * Wraps a long as an immutable people-card property value.
 */
package com.eltenix.analytics.internal.domain.events.people;

public final class LongProperty extends PeopleCardValue {
    public final long value;

    public LongProperty(long value) {
        this.value = value;
    }
}
