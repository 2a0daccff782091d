/*
 * Implements the achievements client by wrapping each request in an operation object and handing
 * it to the shared ApiOperationRunner. Each void method builds the same operation as its Immediate
 * counterpart but drops the returned task, so its caller never sees a result or an error. load
 * goes through ReadFlagApiCall2, which passes the reload flag on to loadAchievements.
 */
package app.games.internal;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public final class AchievementsClientImpl implements AchievementsClient {
    /**
     * Every method submits through this runner; it is set once in the constructor and not
     * replaced.
     */
    private final ApiOperationRunner client;

    public AchievementsClientImpl(ApiOperationRunner runner) {
        client = runner;
    }

    @Override
    public final Task<Intent> getAchievementsIntent() {
        AchievementsIntentApiCall intentCall = AchievementsIntentApiCall.INSTANCE;
        // The intent operation keeps no state, so one shared instance serves every call.
        return client.submit(intentCall);
    }

    @Override
    public final void increment(String id, int steps) {
        // Builds the same IntStringReadApiCall as incrementImmediate, which runs
        // updateAchievementSteps under method key 6716.
        client.submit(new IntStringReadApiCall(id, steps));
    }

    @Override
    public final Task<Boolean> incrementImmediate(String id, int steps) {
        return client.submit(new IntStringReadApiCall(id, steps));
    }

    @Override
    public final Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // Example: load(true) becomes ReadFlagApiCall2(true), which calls loadAchievements with
        // the source and true.
        return client.submit(new ReadFlagApiCall2(forceReload));
    }

    @Override
    public final void reveal(String id) {
        client.submit(new RevealAchievementApiCall(id));
    }

    @Override
    public final Task<Void> revealImmediate(String id) {
        return client.submit(new RevealAchievementApiCall(id));
    }

    @Override
    public final void setSteps(String id, int steps) {
        client.submit(new SetStepsApiCall(id, steps));
    }

    @Override
    public final Task<Boolean> setStepsImmediate(String id, int steps) {
        return client.submit(new SetStepsApiCall(id, steps));
    }

    @Override
    public final void unlock(String id) {
        client.submit(new UnlockAchievementApiCall(id));
    }

    @Override
    public final Task<Void> unlockImmediate(String id) {
        return client.submit(new UnlockAchievementApiCall(id));
    }
}
