/*
 * Remote step run by the API framework once connected: it passes the completion source and the
 * reload flag to the games client's loadAllEvents, which completes the task.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReloadRemoteCall implements RemoteCall {

    public final boolean forceReload;

    public ReloadRemoteCall(boolean forceReload) {
        this.forceReload = forceReload;
    }

    @Override
    public final void accept(Object transport, Object completionSource) throws RemoteException {
        // Both arguments are cast blindly, so a transport other than GamesClientImpl, or a
        // different completion type, fails with ClassCastException.
        boolean forceReload = this.forceReload;
        ((com.google.android.gms.games.internal.GamesClientImpl) transport).loadAllEvents((TaskCompletionSource) completionSource, forceReload);
    }
}
