package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes the completion source and the stored string to unlockAchievement on the games client.
 */
public final class StringRemoteCall implements RemoteCall {
    public final String value;

    public StringRemoteCall(String value) {
        this.value = value;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        String value = this.value;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).unlockAchievement((TaskCompletionSource) source, value);
    }
}
