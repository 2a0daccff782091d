/*
 * Remote call that carries a name and two ints into loadCurrentPlayerScore on the games client.
 * The fields are final and set once, so an instance always sends the same request.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source, then name, first and second in constructor order, to loadCurrentPlayerScore.
 */
public final class StringIntIntRemoteCall implements RemoteCall {
    public final int first;
    public final String name;
    public final int second;

    /**
     * The fields are declared in a different order from the parameters, but only the parameter
     * names decide which value lands where.
     */
    public StringIntIntRemoteCall(String name, int first, int second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // The values are copied to locals and passed as name, first, second, matching the
        // constructor.
        String name = this.name;
        int first = this.first;
        int second = this.second;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).loadCurrentPlayerScore((TaskCompletionSource) source, name, first, second);
    }
}
