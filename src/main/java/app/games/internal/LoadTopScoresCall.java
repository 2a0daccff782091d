package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Loads the first page of scores, best first; span, collection and forceReload travel unused.
 */
public class LoadTopScoresCall implements ApiOperation {
    public final String leaderboardId;
    public final int span;
    public final int collection;
    public final int maxResults;
    public final boolean forceReload;

    public LoadTopScoresCall(String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
        this.leaderboardId = leaderboardId;
        this.span = span;
        this.collection = collection;
        this.maxResults = maxResults;
        this.forceReload = forceReload;
    }

    /** Whether the page is the one around the player's own score rather than the top one. */
    boolean playerCentered() {
        return false;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).loadScores((TaskCompletionSource) source, leaderboardId, maxResults, playerCentered())).build());
    }
}
