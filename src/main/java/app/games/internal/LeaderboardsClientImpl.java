/*
 * Implements the leaderboards client as a thin layer over ApiOperationRunner: every public method
 * builds one operation object from its arguments and submits it. Overloads with fewer arguments
 * fill in defaults and delegate, so the request building for each kind of call lives in one
 * operation class. Fire-and-forget methods and their Immediate counterparts share the same
 * operation and differ only in whether the resulting task is returned.
 */
package app.games.internal;

import android.content.Intent;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

public final class LeaderboardsClientImpl implements LeaderboardsClient {
    private final ApiOperationRunner client;

    public LeaderboardsClientImpl(ApiOperationRunner client) {
        this.client = client;
    }

    @Override
    public final Task<Intent> getAllLeaderboardsIntent() {
        // The intent for all leaderboards needs no arguments, so a shared singleton operation is
        // submitted instead of a new instance.
        return client.submit(AllLeaderboardsIntentApiCall.INSTANCE);
    }

    @Override
    public final Task<Intent> getLeaderboardIntent(String leaderboardId) {
        // Passes -1 for both timeSpan and collection and lets the three-argument overload do the
        // submission.
        return getLeaderboardIntent(leaderboardId, -1, -1);
    }

    @Override
    public final Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan) {
        // Only the collection is defaulted to -1 here; the caller's timeSpan goes through
        // unchanged.
        return getLeaderboardIntent(leaderboardId, timeSpan, -1);
    }

    @Override
    public final Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        // All three getLeaderboardIntent overloads end in this single submission of
        // GetLeaderboardIntentCall.
        return client.submit(new GetLeaderboardIntentCall(leaderboardId, timeSpan, collection));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        // The span and collection values are forwarded without checking their range.
        return client.submit(new LoadCurrentPlayerScoreCall(leaderboardId, span, leaderboardCollection));
    }

    @Override
    public final Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        // Loads metadata for one leaderboard id, whereas the overload below loads metadata for
        // every leaderboard.
        return client.submit(new LoadLeaderboardMetadataCall(leaderboardId, forceReload));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        // Without an id, only the reload flag is needed, so the flag-only ReadFlagApiCall is used.
        return client.submit(new ReadFlagApiCall(forceReload));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        // The existing buffer is handed to the operation so that the next page can be fetched
        // relative to it in pageDirection.
        return client.submit(new LoadMoreScoresCall(buffer, maxResults, pageDirection));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        // The four-argument form never forces a reload; it is the same call as the five-argument
        // overload with forceReload set to false.
        return client.submit(new LoadPlayerCenteredScoresCall(leaderboardId, span, leaderboardCollection, maxResults, false));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return client.submit(new LoadPlayerCenteredScoresCall(leaderboardId, span, leaderboardCollection, maxResults, forceReload));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        // As with player-centred scores, the short overload fixes forceReload to false and
        // otherwise builds the same LoadTopScoresCall.
        return client.submit(new LoadTopScoresCall(leaderboardId, span, leaderboardCollection, maxResults, false));
    }

    @Override
    public final Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return client.submit(new LoadTopScoresCall(leaderboardId, span, leaderboardCollection, maxResults, forceReload));
    }

    @Override
    public final void submitScore(String leaderboardId, long score) {
        // The returned task is dropped, so this overload gives no result or error to the caller.
        client.submit(new SubmitScoreCall(leaderboardId, score));
    }

    @Override
    public final void submitScore(String leaderboardId, long score, String scoreTag) {
        // A tag selects SubmitScoreWithTagCall instead of SubmitScoreCall; the returned task is
        // likewise dropped.
        client.submit(new SubmitScoreWithTagCall(leaderboardId, score, scoreTag));
    }

    @Override
    public final Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        // Builds exactly the same SubmitScoreCall as submitScore, but returns its task so the
        // caller receives the ScoreSubmissionData.
        return client.submit(new SubmitScoreCall(leaderboardId, score));
    }

    @Override
    public final Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score, String scoreTag) {
        // The tagged variant of the call above, returning the task from SubmitScoreWithTagCall.
        return client.submit(new SubmitScoreWithTagCall(leaderboardId, score, scoreTag));
    }
}
