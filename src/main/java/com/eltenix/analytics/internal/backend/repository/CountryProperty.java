package com.eltenix.analytics.internal.backend.repository;

/**
 * The user property an A/B project is asked with: the user's country.
 */
public final class CountryProperty {
    public final String country;

    public CountryProperty(String country) {
        this.country = country;
    }
}
