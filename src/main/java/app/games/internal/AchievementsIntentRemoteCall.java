package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stateless singleton. It completes the source with achievementsIntent() from the client. setResult throws if the
 * source is already complete.
 */
public final class AchievementsIntentRemoteCall implements RemoteCall {
    public static final AchievementsIntentRemoteCall INSTANCE = new AchievementsIntentRemoteCall();

    private AchievementsIntentRemoteCall() {
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.GamesClientImpl) client).achievementsIntent());
    }
}
