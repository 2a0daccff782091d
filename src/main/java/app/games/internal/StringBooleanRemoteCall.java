package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes the completion source, then name, then flag, to loadLeaderboardMetadata on the games client.
 */
public final class StringBooleanRemoteCall implements RemoteCall {
    public final boolean flag;
    public final String name;

    public StringBooleanRemoteCall(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        String name = this.name;
        boolean flag = this.flag;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadLeaderboardMetadata((TaskCompletionSource) source, name, flag);
    }
}
