package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source, name and count to updateAchievementSteps. The two trailing flags are always true and
 * false. IntStringReadApiCall uses it.
 */
public final class IntStringRemoteCall implements RemoteCall {
    public final int count;
    public final String name;

    public IntStringRemoteCall(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        String name = this.name;
        int count = this.count;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).updateAchievementSteps((TaskCompletionSource) source, name, count, true, false);
    }
}
