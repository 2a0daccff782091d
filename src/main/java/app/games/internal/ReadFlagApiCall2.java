/*
 * Read operation behind AchievementsClientImpl.load. It runs BooleanRemoteCall2, which hands the
 * flag to loadAchievements, through doRead under method key 6702.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ReadFlagApiCall2 implements ApiOperation {
    public final boolean flag;

    public ReadFlagApiCall2(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        boolean flag = this.flag;
        return googleApi.doRead(TaskApiCall.builder().run(new BooleanRemoteCall2(flag)).setMethodKey(6702).build());
    }
}
