package com.eltenix.analytics.internal.domain.events.people;

/**
 * A property set to null, which clears it.
 */
public final class NullProperty extends PeopleCardValue {
}
