/*
 * Remote call that drops an opened snapshot by passing the completion source and the snapshot to
 * discardSnapshot, which completes the task.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source and the snapshot to discardSnapshot; SnapshotWriteApiCall uses it.
 */
public final class DiscardSnapshotRemoteCall implements RemoteCall {
    public final Snapshot snapshot;

    public DiscardSnapshotRemoteCall(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Both arguments are cast unchecked: client must be a GamesClientImpl and source a
     * TaskCompletionSource, otherwise a ClassCastException is thrown.
     */
    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((com.google.android.gms.games.internal.GamesClientImpl) client).discardSnapshot((TaskCompletionSource) source, snapshot);
    }
}
