/*
 * Reads the next or previous page of scores relative to a buffer already loaded. run passes the
 * completion source, buffer, page size and direction to loadMoreScores, which completes the task.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Loads the page of scores before or after the given buffer.
 */
public final class LoadMoreScoresCall implements ApiOperation {
    /**
     * The buffer from an earlier score load; the page asked for is taken relative to it.
     */
    public final LeaderboardScoreBuffer buffer;
    public final int maxResults;
    public final int pageDirection;

    public LoadMoreScoresCall(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        this.buffer = buffer;
        this.maxResults = maxResults;
        this.pageDirection = pageDirection;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The lambda reads the final fields, so every run sends the values fixed at construction.
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).loadMoreScores((TaskCompletionSource) source, buffer, maxResults, pageDirection)).build());
    }
}
