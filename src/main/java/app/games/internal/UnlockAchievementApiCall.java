/*
 * Unlocks an achievement by id through doWrite, with the id wrapped in a StringRemoteCall.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Unlocks an achievement through doWrite with StringRemoteCall.
 */
public final class UnlockAchievementApiCall implements ApiOperation {
    public final String id;

    public UnlockAchievementApiCall(String id) {
        this.id = id;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The remote step is a StringRemoteCall built from id, not a lambda like the sibling
        // calls.
        return googleApi.doWrite(TaskApiCall.builder().run(new StringRemoteCall(id)).build());
    }
}
