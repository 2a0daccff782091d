package com.eltenix.analytics.external.analytics;

/**
 * Optional values of a progression event's start (a level, quest or other stage).
 */
public final class DTDStartProgressionEventParameters {
    public String source;
    public Integer difficulty;

    public DTDStartProgressionEventParameters clone$DTDAnalytics_productionUnityRelease() {
        DTDStartProgressionEventParameters copy = new DTDStartProgressionEventParameters();
        copy.source = this.source;
        copy.difficulty = this.difficulty;
        return copy;
    }
}
