/*
 * Requests recall access through an ApiOperationRunner, as a doRead whose lambda gives the games
 * client a RecallResultCallback built around the task's completion source.
 */
package app.games.internal;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.RecallAccess;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the games service for recall access; the answer comes back over a RecallResultCallback.
 */
public final class RecallApiClient {
    private final ApiOperationRunner client;

    public RecallApiClient(ApiOperationRunner runner) {
        client = runner;
    }

    public final Task<RecallAccess> requestRecallAccess() {
        // The lambda sets no result; the source and this client go into RecallResultCallback, and
        // completing the Task is left to that callback.
        return client.submit(googleApi -> googleApi.doRead(TaskApiCall.builder().run((gamesClient, source) ->
                ((com.google.android.gms.games.internal.GamesClientImpl) gamesClient).requestRecallAccess(new RecallResultCallback(this, (TaskCompletionSource) source))).build()));
    }
}
