/*
 * Write operation behind SnapshotsClientImpl.open. It runs OpenSnapshotRemoteCall with the name,
 * flag and value through doWrite under method key 6721.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class WriteApiCall implements ApiOperation {
    public final boolean flag;
    public final String name;
    public final int value;

    /**
     * SnapshotsClientImpl passes createIfNotFound as flag and the conflict policy, or -1, as
     * value.
     */
    public WriteApiCall(String name, boolean flag, int value) {
        this.name = name;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        String name = this.name;
        boolean flag = this.flag;
        int value = this.value;
        return googleApi.doWrite(TaskApiCall.builder().run(new OpenSnapshotRemoteCall(name, flag, value)).setMethodKey(6721).build());
    }
}
