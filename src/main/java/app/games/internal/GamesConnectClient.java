/*
 * API client for GamesConnect.API whose connection is built by GamesConnectGmsClientBuilder. fetch
 * wraps a ConnectRequest in a ConnectRemoteCall under method key 6737.
 */
package app.games.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

final class GamesConnectClient extends GoogleApi implements DataSource {
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new GamesConnectGmsClientBuilder();
    /**
     * The key, builder and Api are static, so all instances share one API definition.
     */
    private static final Api api = new Api("GamesConnect.API", clientBuilder, clientKey);

    GamesConnectClient(Context context, GamesConnectOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task fetch(ConnectRequest request, boolean autoResolve) {
        TaskApiCall taskApiCall = TaskApiCall.builder().run(new ConnectRemoteCall(this, request)).setMethodKey(6737).setAutoResolveMissingFeatures(autoResolve).build();
        // autoResolve picks the path: true goes through doWrite, and false goes through
        // doBestEffortWrite. The same flag also sets setAutoResolveMissingFeatures above.
        return autoResolve ? doWrite(taskApiCall) : doBestEffortWrite(taskApiCall);
    }
}
