/*
 * Keeps the A/B project, the experiments and the per-user experiment states in one SQLite file per
 * app key, through three Repository objects over a shared DatabaseHelper. Project and experiment
 * rows serve all users; state rows carry a userId, and getState, saveState and
 * tryLoadExperimentMarker see only this storage's user. Every method is synchronized on the
 * storage, the same lock AbTestModule.getConfig takes to read the marker and the experiments
 * together.
 */
package com.eltenix.analytics.internal.modues.abtest;

import android.content.Context;

import com.eltenix.analytics.internal.backend.repository.RemoteConfig;
import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.domain.events.abTests.ABTestEvent;
import com.eltenix.analytics.internal.domain.events.abTests.AbTestExperimentState;
import com.eltenix.analytics.internal.domain.events.abTests.AbTestProject;
import com.eltenix.analytics.internal.domain.events.abTests.ExperimentInvolvement;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.Repository;
import com.eltenix.analytics.internal.storage.sqlite.DatabaseHelper;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored A/B project (abTestProject), its experiments (abTestExperiments) and the user's state
 * in each (abTestExperimentsState); the marker is the group the user has been put in. Each step
 * holds this storage's lock, so a reader on another thread never sees a step half done.
 */
public final class ExperimentStorage {
    private final Repository projects;
    private final Repository experiments;
    private final Repository states;
    private final long userId;

    public ExperimentStorage(Context context, String appKey, long userId) {
        Map<String, List<SelectParameter>> tables = new HashMap<>();
        tables.put("abTestProject", AbTestProject.createColumns());
        tables.put("abTestExperiments", ABTestEvent.Companion.createColumns());
        tables.put("abTestExperimentsState", AbTestExperimentState.createColumns());
        // The file name holds the app key, so each app key has its own three tables.
        DatabaseHelper database = new DatabaseHelper(context, "eltenix_abtest_" + appKey + ".db", tables);
        this.projects = new Repository("abTestProject", database);
        this.experiments = new Repository("abTestExperiments", database);
        this.states = new Repository("abTestExperimentsState", database);
        this.userId = userId;
    }

    /**
     * Returns the version of the first project row getAll yields, or null when there are no rows;
     * applyRemoteConfig keeps at most one row.
     */
    public synchronized Long getAbTestsProjectVersion() {
        for (DbModel model : projects.getAll(AbTestProject.createColumns())) {
            return ((AbTestProject) model).version;
        }
        return null;
    }

    public synchronized void applyRemoteConfig(RemoteConfig config) {
        // Deleting first leaves a single project row after each config.
        projects.deleteAll();
        projects.insert(new AbTestProject(-1L, config.projectId, config.projectVersion, null));
    }

    public synchronized void applyExperiments(List<ABTestEvent> list) {
        // The stored list is replaced whole; an empty list leaves no experiments.
        experiments.deleteAll();
        for (ABTestEvent experiment : list) {
            experiments.insert(experiment);
        }
    }

    public synchronized List<ABTestEvent> getExperiments() {
        // A fresh list, so callers may walk it after the lock is released.
        List<ABTestEvent> list = new ArrayList<>();
        for (DbModel model : experiments.getAll(ABTestEvent.Companion.createColumns())) {
            list.add((ABTestEvent) model);
        }
        return list;
    }

    public synchronized AbTestExperimentState getState(long experimentId) {
        // Scans all state rows; the first row of this user for the experiment wins, and null means
        // the user was never offered it.
        for (DbModel model : states.getAll(AbTestExperimentState.createColumns())) {
            AbTestExperimentState state = (AbTestExperimentState) model;
            if (state.userId == userId && state.experimentId == experimentId) {
                return state;
            }
        }
        return null;
    }

    /**
     * involvement null: the backend did not put the user in the experiment, which is not run again.
     */
    public synchronized void saveState(long experimentId, ExperimentInvolvement involvement) {
        // Always inserts a new row and never updates one, so a second save for the same experiment
        // adds a further row.
        states.insert(new AbTestExperimentState(-1L, userId, experimentId, involvement != null, involvement));
    }

    public synchronized ExperimentInvolvement tryLoadExperimentMarker() {
        // Looks across every experiment, so any group of this user counts; AbTestModule stops
        // offering experiments once this is non-null.
        for (DbModel model : states.getAll(AbTestExperimentState.createColumns())) {
            AbTestExperimentState state = (AbTestExperimentState) model;
            if (state.userId == userId && state.involvement != null) {
                return state.involvement;
            }
        }
        return null;
    }

    /**
     * Drops the states of experiments ended (completionDate set) or no longer among the stored ones.
     */
    public synchronized void deleteInactiveExperimentsState(List<ABTestEvent> active) {
        // The loop walks a copy of the rows, since rows are deleted during it. State rows of every
        // user are checked here, not only this storage's.
        for (DbModel model : new ArrayList<>(states.getAll(AbTestExperimentState.createColumns()))) {
            boolean found = false;
            for (ABTestEvent experiment : active) {
                // Example: active holds experiment 7, running, and 9, with a completion date;
                // states of 7 stay, while states of 9 and of 12 (not in the list) are deleted.
                found = found || experiment.getCompletionDate() == 0 && experiment.getExperimentId() == ((AbTestExperimentState) model).experimentId;
            }
            if (!found) {
                // Each row is removed by its _id, taken from idKey.
                states.delete(Collections.singletonList(model),
                        Collections.singletonList(new EventParam("_id", new EventValue.LongValue(model.getIdKey()))), RemoveMode.JEST_ONE);
            }
        }
    }

    public synchronized void clear() {
        // Empties the three tables for every user.
        projects.deleteAll();
        experiments.deleteAll();
        states.deleteAll();
    }
}
