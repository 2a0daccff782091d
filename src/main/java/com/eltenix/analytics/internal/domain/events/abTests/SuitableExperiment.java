package com.eltenix.analytics.internal.domain.events.abTests;

/**
 * An experiment whose conditions the user's data and events meet, offered to the backend.
 */
public final class SuitableExperiment {
    public final ABTestEvent experiment;

    public SuitableExperiment(ABTestEvent experiment) {
        this.experiment = experiment;
    }
}
