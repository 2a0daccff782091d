package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Stateless singleton: a read that runs AchievementsIntentRemoteCall.INSTANCE, whose answer is the achievements intent.
 */
public final class AchievementsIntentApiCall implements ApiOperation {
    public static final AchievementsIntentApiCall INSTANCE = new AchievementsIntentApiCall();

    private AchievementsIntentApiCall() {
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        return googleApi.doRead(TaskApiCall.builder().run(AchievementsIntentRemoteCall.INSTANCE).build());
    }
}
