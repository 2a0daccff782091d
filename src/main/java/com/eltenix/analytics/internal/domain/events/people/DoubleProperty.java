/*
 * Wraps a double as an immutable people-card property value.
 */
package com.eltenix.analytics.internal.domain.events.people;

public final class DoubleProperty extends PeopleCardValue {
    public final double value;

    public DoubleProperty(double value) {
        this.value = value;
    }
}
