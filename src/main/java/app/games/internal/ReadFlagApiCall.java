package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Read operation tagged with method key 6710 that wraps BooleanRemoteCall. The flag is fixed at
 * construction.
 */
public final class ReadFlagApiCall implements ApiOperation {
    public final boolean flag;

    public ReadFlagApiCall(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        boolean flag = this.flag;
        return googleApi.doRead(TaskApiCall.builder().run(new BooleanRemoteCall(flag)).setMethodKey(6710).build());
    }
}
