/*
 * Games client whose incrementEvent does not reach the service at once. Increments go to an
 * EventBatcher on the client's looper, and its report hands each summed count to the inherited
 * incrementEvent.
 */
package app.games.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * The games client. Event increments are batched on the client's looper and reach the service
 * once a second, summed per event.
 */
final class GamesServiceClient extends com.google.android.gms.games.internal.GamesClientImpl {
    private final BatcherHolder batcherHolder;

    GamesServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The holder creates the batcher through createBatcher, which closes over the looper given
        // to this constructor.
        batcherHolder = new BatcherHolder() {
            @Override
            protected EventBatcher createBatcher() {
                return new EventBatcher(looper, 0) {
                    @Override
                    protected void report(String name, int count) {
                        // The super call is needed here, because this.incrementEvent would go back
                        // into the batcher and never reach the service.
                        GamesServiceClient.super.incrementEvent(name, count);
                    }
                };
            }
        };
    }

    @Override
    public final void incrementEvent(String name, int count) {
        // Example: two increments of 5 for one event inside a window become one report of 10.
        batcherHolder.increment(name, count);
    }
}
