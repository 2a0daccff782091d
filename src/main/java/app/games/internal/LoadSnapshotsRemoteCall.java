/*
 * Remote call that lists the saved snapshots, passing the completion source and forceReload to
 * loadSnapshots, which completes the task.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source and forceReload to loadSnapshots; ReadDataApiCall uses it.
 */
public final class LoadSnapshotsRemoteCall implements RemoteCall {
    public final boolean forceReload;

    public LoadSnapshotsRemoteCall(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * Unchecked casts: client must be a GamesClientImpl and source a TaskCompletionSource.
     */
    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadSnapshots((TaskCompletionSource) source, forceReload);
    }
}
