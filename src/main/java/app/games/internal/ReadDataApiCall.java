/*
 * Read operation behind SnapshotsClientImpl.load. It runs LoadSnapshotsRemoteCall with the
 * force-reload flag through doRead under method key 6720.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ReadDataApiCall implements ApiOperation {
    public final boolean flag;

    public ReadDataApiCall(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        boolean flag = this.flag;
        return googleApi.doRead(TaskApiCall.builder().run(new LoadSnapshotsRemoteCall(flag)).setMethodKey(6720).build());
    }
}
