// Stand-in for Play Games' LeaderboardScoreBuffer: a page of one leaderboard's ranked scores.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
    private final String leaderboardId;

    public LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScore> items) {
        super(items);
        this.leaderboardId = leaderboardId;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }
}
