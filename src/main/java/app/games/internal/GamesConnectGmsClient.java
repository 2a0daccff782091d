/*
 * Client made for the GamesConnect API. Its constructor keeps none of its arguments, and
 * createService returns a new ConnectService as the service the client talks to.
 */
package app.games.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Client of the GamesConnect API; its service is the sign-in service.
 */
final class GamesConnectGmsClient extends com.google.android.gms.common.internal.GmsClient {

    GamesConnectGmsClient(Context context, Looper looper, ClientSettings settings, GamesConnectOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
    }

    @Override
    protected final Object createService() {
        // Each call makes a fresh ConnectService; nothing is cached here.
        return new ConnectService();
    }
}
