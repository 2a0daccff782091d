/*
 * Remote call that adds count to the named event on the client; the completion source is left
 * untouched.
 */
package app.games.internal;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Passes only name and count to incrementEvent.
 */
public final class EventIncrementRemoteCall implements RemoteCall {
    public final int count;
    public final String name;

    public EventIncrementRemoteCall(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * incrementEvent returns nothing, so this call has no result to complete the source with.
     */
    @Override
    public final void accept(Object client, Object source) {
        String name = this.name;
        int count = this.count;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).incrementEvent(name, count);
    }
}
