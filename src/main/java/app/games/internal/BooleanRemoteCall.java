package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes the completion source and the stored flag to loadAllLeaderboardMetadata on the games client.
 */
public final class BooleanRemoteCall implements RemoteCall {
    public final boolean value;

    public BooleanRemoteCall(boolean value) {
        this.value = value;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        boolean value = this.value;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadAllLeaderboardMetadata((TaskCompletionSource) source, value);
    }
}
