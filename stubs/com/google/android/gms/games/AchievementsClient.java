// Stand-in for Play Games' AchievementsClient interface.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public interface AchievementsClient {
    Task<Intent> getAchievementsIntent();

    void increment(String id, int steps);

    Task<Boolean> incrementImmediate(String id, int steps);

    Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload);

    void reveal(String id);

    Task<Void> revealImmediate(String id);

    void setSteps(String id, int steps);

    Task<Boolean> setStepsImmediate(String id, int steps);

    void unlock(String id);

    Task<Void> unlockImmediate(String id);
}
