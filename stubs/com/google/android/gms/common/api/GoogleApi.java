// Stand-in for Google Play services' GoogleApi: builds the Api's client with the Api's own client
// builder and runs each TaskApiCall's RemoteCall on it, completing the call's task.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    private final Api.Client client;

    public GoogleApi(Context context, Api api, Object options, Settings settings) {
        client = api.getClientBuilder().buildClient(context, context.getMainLooper(), new ClientSettings(), options, null, null);
    }

    public Task doRead(TaskApiCall call) {
        return execute(call);
    }

    public Task doWrite(TaskApiCall call) {
        return execute(call);
    }

    public Task doBestEffortWrite(TaskApiCall call) {
        return execute(call);
    }

    private Task execute(TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.execute(client, source);
        } catch (RemoteException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
