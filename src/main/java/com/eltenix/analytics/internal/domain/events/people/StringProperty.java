/*
 * Holds one text value of a user card property.
 */
package com.eltenix.analytics.internal.domain.events.people;

public final class StringProperty extends PeopleCardValue {
    public final String value;

    public StringProperty(String value) {
        this.value = value;
    }
}
