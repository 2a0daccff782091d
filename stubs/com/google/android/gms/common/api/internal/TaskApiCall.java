// Stand-in for Google Play services' TaskApiCall and its builder: the RemoteCall to run on the
// API's client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCall {
    private final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void execute(Object client, TaskCompletionSource source) throws RemoteException {
        remoteCall.accept(client, source);
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        // The method key and feature resolution only label the call for the real host.
        public Builder setMethodKey(int methodKey) {
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall);
        }
    }
}
