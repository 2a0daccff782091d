package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes the completion source and the stored flag to loadAchievements on the games client.
 * ReadFlagApiCall2 uses it.
 */
public final class BooleanRemoteCall2 implements RemoteCall {
    public final boolean value;

    public BooleanRemoteCall2(boolean value) {
        this.value = value;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        boolean value = this.value;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadAchievements((TaskCompletionSource) source, value);
    }
}
