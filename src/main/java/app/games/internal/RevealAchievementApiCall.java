/*
 * Reveals a hidden achievement by id: run submits a doWrite whose lambda passes the task's
 * completion source and the id to revealAchievement.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Reveals a hidden achievement through doWrite.
 */
public final class RevealAchievementApiCall implements ApiOperation {
    public final String id;

    public RevealAchievementApiCall(String id) {
        this.id = id;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // No result is set here; the source is handed to revealAchievement.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).revealAchievement((TaskCompletionSource) source, id)).build());
    }
}
