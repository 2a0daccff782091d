package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stateless singleton. It completes the source itself with allLeaderboardsIntent() from the connected service instead
 * of passing the source on.
 */
public final class AllLeaderboardsIntentRemoteCall implements RemoteCall {
    public static final AllLeaderboardsIntentRemoteCall INSTANCE = new AllLeaderboardsIntentRemoteCall();

    private AllLeaderboardsIntentRemoteCall() {
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.IGamesService) ((com.google.android.gms.games.internal.GamesClientImpl) client).getService()).allLeaderboardsIntent());
    }
}
