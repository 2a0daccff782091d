/*
 * Sets an achievement's step count: run submits a doWrite that passes the task's completion
 * source, the id and the steps to updateAchievementSteps.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Raises an achievement's steps to steps through doWrite; the task tells whether it is unlocked.
 */
public final class SetStepsApiCall implements ApiOperation {
    public final String id;
    public final int steps;

    public SetStepsApiCall(String id, int steps) {
        this.id = id;
        this.steps = steps;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The two trailing false arguments are fixed for this call. steps is passed as given, with
        // no check here that it is positive.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).updateAchievementSteps((TaskCompletionSource) source, id, steps, false, false)).build());
    }
}
