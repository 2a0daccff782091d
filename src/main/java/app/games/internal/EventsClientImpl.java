/*
 * Implements the events client by turning each call into an operation object and handing it to the
 * shared ApiOperationRunner. Incrementing goes through EventIncrementCall, loading all events
 * through ReloadReadCall, and loading selected ids through ReadArrayApiCall.
 */
package app.games.internal;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

public final class EventsClientImpl implements EventsClient {
    private final ApiOperationRunner client;

    public EventsClientImpl(ApiOperationRunner client) {
        this.client = client;
    }

    @Override
    public final void increment(String eventId, int incrementAmount) {
        // The task returned by submit is dropped, so callers cannot observe whether the increment
        // succeeded.
        client.submit(new EventIncrementCall(eventId, incrementAmount));
    }

    @Override
    public final Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        return client.submit(new ReloadReadCall(forceReload));
    }

    @Override
    public final Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        // The varargs array is passed on as is, so an empty list of ids still produces a request.
        return client.submit(new ReadArrayApiCall(forceReload, eventIds));
    }

}
