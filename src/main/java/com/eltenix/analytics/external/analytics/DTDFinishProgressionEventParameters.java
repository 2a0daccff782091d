package com.eltenix.analytics.external.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values of a progression event's finish: success, duration in seconds, and the resources spent
 * and earned (name to amount).
 */
public final class DTDFinishProgressionEventParameters {
    public boolean success;
    public long duration;
    public Integer difficulty;
    public String source;
    public Map<String, Long> spent = new LinkedHashMap<>();
    public Map<String, Long> earned = new LinkedHashMap<>();

    public DTDFinishProgressionEventParameters clone$DTDAnalytics_productionUnityRelease() {
        DTDFinishProgressionEventParameters copy = new DTDFinishProgressionEventParameters();
        copy.success = this.success;
        copy.duration = this.duration;
        copy.difficulty = this.difficulty;
        copy.source = this.source;
        copy.spent = new LinkedHashMap<>(this.spent);
        copy.earned = new LinkedHashMap<>(this.earned);
        return copy;
    }
}
