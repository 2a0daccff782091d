// Stand-in for Play Games' ScoreSubmissionData: whether a submitted score is the player's new best.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    private final boolean newBest;

    public ScoreSubmissionData(boolean newBest) {
        this.newBest = newBest;
    }

    public boolean isNewBest() {
        return newBest;
    }
}
