/*
 * Reads the player's own score on one leaderboard for a span and collection, as a read whose
 * remote part is a StringIntIntRemoteCall built from the three fields.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Loads the player's own score through StringIntIntRemoteCall.
 */
public final class LoadCurrentPlayerScoreCall implements ApiOperation {
    public final String leaderboardId;
    public final int span;
    public final int collection;

    public LoadCurrentPlayerScoreCall(String leaderboardId, int span, int collection) {
        this.leaderboardId = leaderboardId;
        this.span = span;
        this.collection = collection;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // All three values go into the remote call unchanged; no range is checked here.
        return googleApi.doRead(TaskApiCall.builder().run(new StringIntIntRemoteCall(leaderboardId, span, collection)).build());
    }
}
