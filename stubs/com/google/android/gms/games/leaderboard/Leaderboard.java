// Stand-in for Play Games' Leaderboard metadata.
package com.google.android.gms.games.leaderboard;

/**
 * Play Games declares Leaderboard as an interface, not a class.
 */
public final class Leaderboard {
    private final String leaderboardId;
    private final int scoreCount;

    public Leaderboard(String leaderboardId, int scoreCount) {
        this.leaderboardId = leaderboardId;
        this.scoreCount = scoreCount;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public int getScoreCount() {
        return scoreCount;
    }
}
