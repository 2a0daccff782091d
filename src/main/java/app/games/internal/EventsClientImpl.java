package app.games.internal;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

public final class EventsClientImpl implements EventsClient {
    private final ApiCallRunner client;

    public EventsClientImpl(ApiCallRunner client) {
        this.client = client;
    }

    @Override
    public final void increment(String eventId, int incrementAmount) {
        // The returned task is dropped, so callers never see whether the increment reached the
        // service.
        client.run(new EventIncrementCall(eventId, incrementAmount));
    }

    @Override
    public final Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        return client.run(new LoadEventsCall(forceReload));
    }

    @Override
    public final Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        // The varargs array goes straight into the call object; an empty list is passed on as is.
        return client.run(new LoadEventsByIdsCall(forceReload, eventIds));
    }

}
