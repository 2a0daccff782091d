/*
 * Wraps a DTDGender as a people-card property value; the reference is fixed once built.
 */
package com.eltenix.analytics.internal.domain.events.people;

import com.eltenix.analytics.external.people.DTDGender;

public final class GenderProperty extends PeopleCardValue {
    public final DTDGender value;

    public GenderProperty(DTDGender value) {
        this.value = value;
    }
}
