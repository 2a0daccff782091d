package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the completion source, the event id and the flag to setEventVisible; EventSetCall uses it.
 */
public final class EventSetRemoteCall implements RemoteCall {
    public final String eventId;
    public final boolean enabled;

    public EventSetRemoteCall(String eventId, boolean enabled) {
        this.eventId = eventId;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ((com.google.android.gms.games.internal.GamesClientImpl) client).setEventVisible((TaskCompletionSource) source, eventId, enabled);
    }
}
