/*
 * Holds the arguments of one openSnapshot request and forwards them, with the task's completion
 * source, when accept is called. Unlike the size reads, it does not set a result; the source goes
 * to openSnapshot uncompleted.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source, name, createIfNotFound and conflictPolicy to openSnapshot; WriteApiCall uses it.
 */
public final class OpenSnapshotRemoteCall implements RemoteCall {
    public final String name;
    public final boolean createIfNotFound;
    public final int conflictPolicy;

    public OpenSnapshotRemoteCall(String name, boolean createIfNotFound, int conflictPolicy) {
        this.name = name;
        this.createIfNotFound = createIfNotFound;
        this.conflictPolicy = conflictPolicy;
    }

    /**
     * client and source arrive as Object, so both casts depend on the caller pairing this call
     * with the games client and a TaskCompletionSource; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((com.google.android.gms.games.internal.GamesClientImpl) client).openSnapshot((TaskCompletionSource) source, name, createIfNotFound, conflictPolicy);
    }
}
