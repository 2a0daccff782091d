/*
 * Submits a score to a leaderboard: run submits a doWrite that passes the task's completion
 * source, the id and the score to submitScore.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Submits a score without a tag through doWrite.
 */
public final class SubmitScoreCall implements ApiOperation {
    public final String leaderboardId;
    public final long score;

    public SubmitScoreCall(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The null tag argument is the only thing that sets this call apart from
        // SubmitScoreWithTagCall.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).submitScore((TaskCompletionSource) source, leaderboardId, score, null)).build());
    }
}
