/*
 * Wraps a boolean as a people-card property value, fixed once built.
 */
package com.eltenix.analytics.internal.domain.events.people;

public final class BooleanProperty extends PeopleCardValue {
    public final boolean value;

    public BooleanProperty(boolean value) {
        this.value = value;
    }
}
