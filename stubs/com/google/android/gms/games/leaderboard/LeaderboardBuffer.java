// Stand-in for Play Games' LeaderboardBuffer.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class LeaderboardBuffer extends AbstractDataBuffer<Leaderboard> {
    /**
     * Takes a list here, while in Play Games a DataHolder backs the buffer.
     */
    public LeaderboardBuffer(List<Leaderboard> items) {
        super(items);
    }
}
