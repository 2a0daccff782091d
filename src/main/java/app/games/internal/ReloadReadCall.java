/*
 * Read operation that loads all events: run puts the reload flag into a ReloadRemoteCall, builds a
 * TaskApiCall with a fixed method key, and submits it with doRead, because no state is changed.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ReloadReadCall implements ApiOperation {

    public final boolean forceReload;

    public ReloadReadCall(boolean forceReload) {
        this.forceReload = forceReload;
    }

    @Override
    public final Task run(GoogleApi client) {
        boolean forceReload = this.forceReload;
        return client.doRead(TaskApiCall.builder().run(new ReloadRemoteCall(forceReload)).setMethodKey(6708).build());
    }
}
