/*
 * Wraps an event-increment request as an operation: run copies the event name and amount into an
 * EventIncrementRemoteCall, wraps it in a TaskApiCall tagged with a fixed method key, and submits
 * it through the client's write path.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class EventIncrementCall implements ApiOperation {

    public final String eventName;
    public final int amount;

    public EventIncrementCall(String eventName, int amount) {
        this.eventName = eventName;
        this.amount = amount;
    }

    @Override
    public final Task run(GoogleApi client) {
        String eventName = this.eventName;
        int amount = this.amount;
        // doWrite is used rather than doRead because this call changes event state.
        return client.doWrite(TaskApiCall.builder().run(new EventIncrementRemoteCall(eventName, amount)).setMethodKey(6729).build());
    }
}
