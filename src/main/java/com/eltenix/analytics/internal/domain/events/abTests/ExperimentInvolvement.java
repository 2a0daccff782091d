package com.eltenix.analytics.internal.domain.events.abTests;

/**
 * The group the backend put the user in for one experiment (stored as {"id":..,"group":..}).
 */
public final class ExperimentInvolvement {
    public final long id;
    public final String group;

    public ExperimentInvolvement(long id, String group) {
        this.id = id;
        this.group = group;
    }
}
