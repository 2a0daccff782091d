// Stand-in for Play Games' LeaderboardsClient interface and its LeaderboardScores.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

public interface LeaderboardsClient {
    Task<Intent> getAllLeaderboardsIntent();

    Task<Intent> getLeaderboardIntent(String leaderboardId);

    Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan);

    Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection);

    Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection);

    Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload);

    Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload);

    Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection);

    Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults);

    Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload);

    Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults);

    Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload);

    void submitScore(String leaderboardId, long score);

    void submitScore(String leaderboardId, long score, String scoreTag);

    Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score);

    Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score, String scoreTag);

    /**
     * The library's LeaderboardScores also returns the Leaderboard and must be released after use,
     * while this stub holds only the score buffer and has nothing to release.
     */
    final class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        public LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }
}
