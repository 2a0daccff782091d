/*
 * Submits a score with a tag to a leaderboard: run submits a doWrite that passes the completion
 * source, the id, the score and the tag to submitScore.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Submits a score with its tag through doWrite.
 */
public final class SubmitScoreWithTagCall implements ApiOperation {
    public final String leaderboardId;
    public final long score;
    /**
     * Passed on unchanged; a null tag here matches the call SubmitScoreCall makes.
     */
    public final String scoreTag;

    public SubmitScoreWithTagCall(String leaderboardId, long score, String scoreTag) {
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.scoreTag = scoreTag;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The source goes to submitScore uncompleted; no result is set here.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).submitScore((TaskCompletionSource) source, leaderboardId, score, scoreTag)).build());
    }
}
