/*
 * Reads the intent for one leaderboard. run builds a read call whose remote part asks the client
 * for leaderboardIntent with the id, time span and collection, then sets that as the result.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks for one leaderboard's intent; -1 stands for a time span or collection left out.
 */
public final class GetLeaderboardIntentCall implements ApiOperation {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;

    public GetLeaderboardIntentCall(String leaderboardId, int timeSpan, int collection) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // If leaderboardIntent throws, setResult is never reached and the exception leaves the
        // remote call with the source still pending.
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.GamesClientImpl) client).leaderboardIntent(leaderboardId, timeSpan, collection))).build());
    }
}
