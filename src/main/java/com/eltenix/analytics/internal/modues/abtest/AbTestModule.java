package com.eltenix.analytics.internal.modues.abtest;

import android.content.Context;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.internal.backend.BackendClient;
import com.eltenix.analytics.internal.backend.repository.ABTestParameter;
import com.eltenix.analytics.internal.backend.repository.RemoteConfig;
import com.eltenix.analytics.internal.backend.repository.UserData;
import com.eltenix.analytics.internal.domain.EventObject;
import com.eltenix.analytics.internal.domain.events.abTests.ABTestCondition;
import com.eltenix.analytics.internal.domain.events.abTests.ABTestEvent;
import com.eltenix.analytics.internal.domain.events.abTests.AbTestExperimentState;
import com.eltenix.analytics.internal.domain.events.abTests.ExperimentInvolvement;
import com.eltenix.analytics.internal.domain.events.abTests.SuitableExperiment;
import com.eltenix.analytics.internal.helpfultools.VersionComparator;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The A/B test logic. It asks the backend for the remote config and the user data, matches the
 * stored experiments' conditions against the user data and the tracked events, offers a matching
 * experiment to the backend and keeps the group it gets; getConfig gives that group's values.
 * Every call but getConfig runs on the incoming queue; getConfig, from any thread, reads a copy
 * of the stored experiments under the storage's lock.
 * Backend routes, each with ?app=appKey: GET /abtest/config gives the RemoteConfig; POST
 * /abtest/user takes {"device"} and gives the UserData; POST /abtest/involve takes {"device",
 * "id": experimentId} and gives {"experiments": [{"id", "group"}]}, the device's groups.
 */
public final class AbTestModule implements AbTestLogic {
    public final ExperimentStorage experimentStorage;
    public final ExperimentStorage markerStorage;
    public final ConfigTaskManager configTaskManager;
    public DTDRemoteConfigListener remoteConfigListener;
    private final BackendClient backend;
    private final String deviceId;
    private UserData userData = new UserData(new JSONObject());

    public AbTestModule(Context context, long userId, String backendUrl, String appKey, String deviceId,
                        double holdUpTime, DTDRemoteConfigListener remoteConfigListener) {
        this.experimentStorage = new ExperimentStorage(context, appKey, userId);
        this.markerStorage = this.experimentStorage;
        this.configTaskManager = new ConfigTaskManager(holdUpTime);
        this.backend = new BackendClient(backendUrl, appKey);
        this.deviceId = deviceId;
        this.remoteConfigListener = remoteConfigListener;
    }

    @Override
    public void applyConfig() {
        configTaskManager.startTask();
        try {
            new RemoteConfigReceiver(this).invoke(RemoteConfig.fromJson(request("GET", "/abtest/config", null)));
            new UserDataHandler(this).invoke(new UserData(request("POST", "/abtest/user", new JSONObject())));
        } catch (Exception e) {
            new RemoteConfigFailureHandler(this).invoke(e);
        }
    }

    @Override
    public void resetConfig() {
        new ResetExperimentsAction(this).invoke();
    }

    /**
     * The app came to the foreground: the config is asked for again.
     */
    @Override
    public void startActivity() {
        applyConfig();
    }

    /**
     * The app went to the background: the wait for the config ends.
     */
    @Override
    public void stopActivity() {
        configTaskManager.getConfigTask().stopTask();
    }

    @Override
    public Map<String, Object> getConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        ExperimentInvolvement marker;
        List<ABTestEvent> experiments;
        synchronized (experimentStorage) {
            marker = markerStorage.tryLoadExperimentMarker();
            experiments = experimentStorage.getExperiments();
        }
        for (ABTestEvent experiment : experiments) {
            if (marker != null && experiment.getExperimentId() == marker.id) {
                for (ABTestParameter parameter : experiment.getParameters()) {
                    if (parameter.values.containsKey(marker.group)) {
                        config.put(parameter.key, parameter.values.get(marker.group));
                    }
                }
            }
        }
        return config;
    }

    /**
     * Null keeps the user data known so far.
     */
    public void updateUserData(UserData userData) {
        if (userData != null) {
            this.userData = userData;
        }
        new InactiveExperimentsCleaner(this).invoke(experimentStorage.getExperiments());
    }

    /**
     * Offers the backend the first running experiment, not yet refused, whose every condition the
     * user data or this event (null: none) meets, unless the user already has a group.
     */
    public void updateEvent(EventObject event) {
        if (markerStorage.tryLoadExperimentMarker() != null) {
            return;
        }
        try {
            for (ABTestEvent experiment : experimentStorage.getExperiments()) {
                AbTestExperimentState state = experimentStorage.getState(experiment.getExperimentId());
                boolean suitable = experiment.getCompletionDate() == 0 && (state == null || state.runAbility);
                for (ABTestCondition condition : experiment.getConditions()) {
                    suitable = suitable && matches(condition, UserData.USER_DATA_CODE.equals(condition.code) ? userData.properties
                            : event != null && condition.code.equals(event.code) ? new JSONObject(event.json) : null);
                }
                if (suitable) {
                    offer(new SuitableExperiment(experiment));
                    return;
                }
            }
        } catch (Exception e) {
            Logger.INSTANCE.error("The experiments' conditions could not be checked", e);
        }
    }

    private void offer(SuitableExperiment suitable) {
        try {
            JSONArray answer = request("POST", "/abtest/involve", new JSONObject().put("id", suitable.experiment.getExperimentId()))
                    .getJSONArray("experiments");
            List<ExperimentInvolvement> involved = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                involved.add(new ExperimentInvolvement(answer.getJSONObject(i).getLong("id"), answer.getJSONObject(i).getString("group")));
            }
            new ExperimentsInvolvedHandler(this).invoke(involved, suitable);
        } catch (Exception e) {
            Logger.INSTANCE.error("The experiment could not be offered to the backend", e);
        }
    }

    /**
     * The value at the condition's search path, compared with the comparison's value by its key
     * (eq, neq, gt, gte, lt, lte): as versions, as numbers or as text, by the condition's type.
     */
    private static boolean matches(ABTestCondition condition, JSONObject source) {
        Object value = source;
        for (String key : condition.searchPath) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        if (value == null) {
            return false;
        }
        String expected = condition.comparison.value;
        Integer result;
        switch (condition.conditionType) {
            case VERSION:
                result = VersionComparator.comparison.compareVersions(value.toString(), expected);
                break;
            case NUMBER:
                result = Double.compare(Double.parseDouble(value.toString()), Double.parseDouble(expected));
                break;
            default:
                result = value.toString().compareTo(expected);
        }
        if (result == null) {
            return false;
        }
        switch (condition.comparison.key) {
            case "eq": return result == 0;
            case "neq": return result != 0;
            case "gt": return result > 0;
            case "gte": return result >= 0;
            case "lt": return result < 0;
            case "lte": return result <= 0;
            default: return false;
        }
    }

    /**
     * The backend's answer as JSON; a POST body gets the device id.
     */
    private JSONObject request(String method, String path, JSONObject body) throws Exception {
        String answer = backend.request(method, path, body == null ? null : body.put("device", deviceId).toString());
        if (answer == null) {
            throw new IllegalStateException("No answer from the backend to " + method + " " + path);
        }
        return new JSONObject(answer);
    }

    /**
     * Checks the stored experiments again, with what is known, on the incoming queue.
     */
    public static void resetState(AbTestModule module) {
        QueueManager.Companion.runIncoming(new ResetStateAction(module));
    }
}
