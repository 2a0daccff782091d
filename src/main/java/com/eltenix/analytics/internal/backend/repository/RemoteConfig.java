/*
 * Parses the backend's A/B project JSON into a project id, a version and a list of ABTestEvent
 * experiments. projectId, version, each experiment's id, parameters and conditions are read with
 * get-style calls, so a missing one throws JSONException. The dates and isTesting use opt defaults
 * instead.
 */
package com.eltenix.analytics.internal.backend.repository;

import com.eltenix.analytics.internal.backend.repository.json.ParametersJsonParser;
import com.eltenix.analytics.internal.domain.events.abTests.ABTestEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The A/B project of an app as the backend sends it: its version and its experiments, each with
 * parameters [{"key", "values": {group: value}}] and conditions as ABTestEvent.parseConditions
 * reads them.
 */
public final class RemoteConfig {
    public final long projectId;
    public final long projectVersion;
    public final List<ABTestEvent> experiments;

    /**
     * The experiments list is stored as given, not copied.
     */
    public RemoteConfig(long projectId, long projectVersion, List<ABTestEvent> experiments) {
        this.projectId = projectId;
        this.projectVersion = projectVersion;
        this.experiments = experiments;
    }

    /**
     * Any JSONException from a single experiment aborts the whole parse; no partial config is
     * returned.
     */
    public static RemoteConfig fromJson(JSONObject json) throws JSONException {
        long projectId = json.getLong("projectId");
        List<ABTestEvent> experiments = new ArrayList<>();
        // getJSONArray is looked up again on every pass; it yields the same array, so each item is
        // read once, in order.
        for (int i = 0; i < json.getJSONArray("experiments").length(); i++) {
            JSONObject item = json.getJSONArray("experiments").getJSONObject(i);
            // Every experiment gets -1 as its first value and the projectId read above. A missing
            // updateDate becomes -1, while a missing creationDate or completionDate becomes 0.
            experiments.add(new ABTestEvent(-1L, projectId, item.getLong("id"), item.optLong("creationDate"),
                    item.optLong("updateDate", -1L), item.optLong("completionDate"), item.optBoolean("isTesting"),
                    new ParametersJsonParser().parseParameters(item.getJSONArray("parameters")),
                    ABTestEvent.Companion.parseConditions(item.getJSONArray("conditions").toString())));
        }
        // version is read only after all experiments, so a bad experiment throws before a missing
        // version is noticed.
        return new RemoteConfig(projectId, json.getLong("version"), experiments);
    }
}
