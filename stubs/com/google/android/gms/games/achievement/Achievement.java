// Stand-in for Play Games' Achievement: one achievement's state and steps.
package com.google.android.gms.games.achievement;

/**
 * Unlike the library's interface, this final class lacks type and total steps.
 */
public final class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;
    private final String achievementId;
    private final int state;
    private final int currentSteps;

    public Achievement(String achievementId, int state, int currentSteps) {
        this.achievementId = achievementId;
        this.state = state;
        this.currentSteps = currentSteps;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
