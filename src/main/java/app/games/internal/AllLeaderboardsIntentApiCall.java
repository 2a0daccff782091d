/*
 * Wraps AllLeaderboardsIntentRemoteCall in a read call tagged with method key 6700; run hands it
 * to doRead and returns that task.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Stateless singleton: a read with key 6700 that runs AllLeaderboardsIntentRemoteCall.INSTANCE.
 */
public final class AllLeaderboardsIntentApiCall implements ApiOperation {
    public static final AllLeaderboardsIntentApiCall INSTANCE = new AllLeaderboardsIntentApiCall();

    private AllLeaderboardsIntentApiCall() {
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // Only the remote call and the key are set; every other builder setting keeps its default.
        return googleApi.doRead(TaskApiCall.builder().run(AllLeaderboardsIntentRemoteCall.INSTANCE).setMethodKey(6700).build());
    }
}
