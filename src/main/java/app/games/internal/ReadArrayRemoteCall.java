/*
 * Holds a flag and an array of names and forwards both, with the task's completion source, to
 * loadEvents when accept is called.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source, the flag and the names to loadEvents; ReadArrayApiCall uses it.
 */
public final class ReadArrayRemoteCall implements RemoteCall {
    public final boolean flag;
    public final String[] names;

    /**
     * The array is stored as given, not copied, so later changes the caller makes to it reach the
     * call.
     */
    public ReadArrayRemoteCall(boolean flag, String[] names) {
        this.flag = flag;
        this.names = names;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadEvents((TaskCompletionSource) source, flag, names);
    }
}
