package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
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
import com.eltenix.analytics.internal.storage.IDatabase;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * Every call but getConfig runs on the incoming queue.
 * Backend routes (GET, or POST with a JSON body), each with ?app=appKey&device=deviceId:
 * /abtest/config gives the RemoteConfig, /abtest/user the UserData, /abtest/involve takes
 * {"id": experimentId} and gives {"experiments": [{"id", "group"}]}, the user's groups.
 */
public final class AbTestModule implements AbTestLogic {
    public final ExperimentStorage experimentStorage;
    public final ExperimentStorage markerStorage;
    public final ConfigTaskManager configTaskManager;
    public DTDRemoteConfigListener remoteConfigListener;
    private final String backendUrl;
    private final String appKey;
    private final String deviceId;
    private UserData userData = new UserData(new JSONObject());

    public AbTestModule(IDatabase database, long userId, String backendUrl, String appKey, String deviceId,
                        double holdUpTime, DTDRemoteConfigListener remoteConfigListener) {
        this.experimentStorage = new ExperimentStorage(database, userId);
        this.markerStorage = this.experimentStorage;
        this.configTaskManager = new ConfigTaskManager(holdUpTime);
        this.backendUrl = backendUrl;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.remoteConfigListener = remoteConfigListener;
    }

    @Override
    public void applyConfig() {
        configTaskManager.startTask();
        try {
            new RemoteConfigReceiver(this).invoke(RemoteConfig.fromJson(request("/abtest/config", null)));
            new UserDataHandler(this).invoke(new UserData(request("/abtest/user", null)));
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
        ExperimentInvolvement marker = markerStorage.tryLoadExperimentMarker();
        for (ABTestEvent experiment : experimentStorage.getExperiments()) {
            if (marker != null && experiment.getExperimentId() == marker.getId()) {
                for (ABTestParameter parameter : experiment.getParameters()) {
                    if (parameter.getValues().containsKey(marker.getGroup())) {
                        config.put(parameter.getKey(), parameter.getValues().get(marker.getGroup()));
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
        for (ABTestEvent experiment : experimentStorage.getExperiments()) {
            AbTestExperimentState state = experimentStorage.getState(experiment.getExperimentId());
            boolean suitable = experiment.getCompletionDate() == 0 && (state == null || state.getRunAbility());
            for (ABTestCondition condition : experiment.getConditions()) {
                suitable = suitable && matches(condition, UserData.USER_DATA_CODE.equals(condition.getCode()) ? userData.properties
                        : event != null && condition.getCode().equals(event.getCode()) ? event.getParametersJson() : null);
            }
            if (suitable) {
                offer(new SuitableExperiment(experiment));
                return;
            }
        }
    }

    private void offer(SuitableExperiment suitable) {
        try {
            JSONArray answer = request("/abtest/involve", new JSONObject().put("id", suitable.experiment.getExperimentId()).toString())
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
        for (String key : condition.getSearchPath()) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        if (value == null) {
            return false;
        }
        String expected = condition.getComparison().getValue();
        Integer result;
        switch (condition.getConditionType()) {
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
        switch (condition.getComparison().getKey()) {
            case "eq": return result == 0;
            case "neq": return result != 0;
            case "gt": return result > 0;
            case "gte": return result >= 0;
            case "lt": return result < 0;
            case "lte": return result <= 0;
            default: return false;
        }
    }

    private JSONObject request(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backendUrl + path + "?app=" + appKey + "&device=" + deviceId).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("The backend answered " + connection.getResponseCode() + " to " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Checks the stored experiments again, with what is known, on the incoming queue.
     */
    public static void resetState(AbTestModule module) {
        QueueManager.Companion.runIncoming(new ResetStateAction(module));
    }
}
