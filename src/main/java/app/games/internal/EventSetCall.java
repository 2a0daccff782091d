/*
 * Wraps a request to set an event's enabled flag: run copies the id and flag into an
 * EventSetRemoteCall, builds a TaskApiCall with a fixed method key, and submits it through the
 * client's write path.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class EventSetCall implements ApiOperation {

    public final String eventId;
    public final boolean enabled;

    public EventSetCall(String eventId, boolean enabled) {
        this.eventId = eventId;
        this.enabled = enabled;
    }

    @Override
    public final Task run(GoogleApi client) {
        String eventId = this.eventId;
        boolean enabled = this.enabled;
        return client.doWrite(TaskApiCall.builder().run(new EventSetRemoteCall(eventId, enabled)).setMethodKey(6699).build());
    }
}
