/*
 * Read operation that sends a name and a count to updateAchievementSteps through
 * IntStringRemoteCall, run by doRead under method key 6716. AchievementsClientImpl uses it for
 * both increment and incrementImmediate.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class IntStringReadApiCall implements ApiOperation {
    public final int count;
    public final String name;

    public IntStringReadApiCall(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        String name = this.name;
        int count = this.count;
        return googleApi.doRead(TaskApiCall.builder().run(new IntStringRemoteCall(name, count)).setMethodKey(6716).build());
    }
}
