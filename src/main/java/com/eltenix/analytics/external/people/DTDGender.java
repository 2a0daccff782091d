package com.eltenix.analytics.external.people;

/**
 * The gender a user card may carry; stored by name.
 */
public enum DTDGender {
    Unknown,
    Male,
    Female
}
