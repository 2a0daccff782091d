// Stand-in for Google Play services' Api: a named API with its client builder and client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
    private final String name;
    private final AbstractClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public static final class ClientKey {
    }

    /**
     * Empty in this stub, whereas Play services' Api.Client declares the client's connection
     * methods, such as connect, disconnect and isConnected.
     */
    public interface Client {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener);
    }

    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }
}
