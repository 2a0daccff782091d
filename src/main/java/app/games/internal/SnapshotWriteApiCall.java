/*
 * Write operation behind SnapshotsClientImpl.discardAndClose. It runs DiscardSnapshotRemoteCall
 * with the snapshot through doWrite, not doRead, under method key 6723.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;

public final class SnapshotWriteApiCall implements ApiOperation {
    public final Snapshot snapshot;

    public SnapshotWriteApiCall(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        Snapshot snapshot = this.snapshot;
        return googleApi.doWrite(TaskApiCall.builder().run(new DiscardSnapshotRemoteCall(snapshot)).setMethodKey(6723).build());
    }
}
