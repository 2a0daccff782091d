/*
 * Builder the GamesConnect API uses to make its client. buildClient casts the options to
 * GamesConnectOptions and passes them, with the context, looper, settings and both callbacks, to a
 * new GamesConnectGmsClient.
 */
package app.games.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Creates the GamesConnectGmsClient for the GamesConnect API.
 */
final class GamesConnectGmsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // options must be GamesConnectOptions, as GamesConnectClient supplies, otherwise the cast
        // throws.
        GamesConnectOptions connectOptions = (GamesConnectOptions) options;
        // A new client is created on each call. The builder keeps no state, so one instance can
        // serve every build.
        return new GamesConnectGmsClient(context, looper, settings, connectOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
