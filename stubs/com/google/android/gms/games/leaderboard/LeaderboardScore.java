// Stand-in for Play Games' LeaderboardScore: one player's best score and its rank.
package com.google.android.gms.games.leaderboard;

/**
 * Play Games declares LeaderboardScore as an interface, not a final class.
 */
public final class LeaderboardScore {
    private final long rank;
    private final String playerId;
    private final long rawScore;
    private final String scoreTag;

    public LeaderboardScore(long rank, String playerId, long rawScore, String scoreTag) {
        this.rank = rank;
        this.playerId = playerId;
        this.rawScore = rawScore;
        this.scoreTag = scoreTag;
    }

    public long getRank() {
        return rank;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getScoreTag() {
        return scoreTag;
    }
}
