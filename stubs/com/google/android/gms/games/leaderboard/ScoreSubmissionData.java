// Stand-in for Play Games' ScoreSubmissionData: what a score submission left as the player's best.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    private final String leaderboardId;
    private final String playerId;
    private final long bestScore;
    private final boolean newBest;

    public ScoreSubmissionData(String leaderboardId, String playerId, long bestScore, boolean newBest) {
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.bestScore = bestScore;
        this.newBest = newBest;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getBestScore() {
        return bestScore;
    }

    public boolean isNewBest() {
        return newBest;
    }
}
