package com.eltenix.analytics.internal.domain.events.people;

/**
 * A value of a user card property; PeoplePropertiesJson writes and reads each kind.
 */
public abstract class PeopleCardValue {
}
