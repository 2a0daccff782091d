/*
 * Builds the Games service client for the API framework, ignoring the looper-independent options
 * and creating a GamesServiceClient from the context, looper, settings and connection callbacks.
 */
package app.games.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class GamesServiceClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Any non-null options that are not NoOptions fail here with ClassCastException, so this
        // builder fits an API registered without options.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) apiOptions;
        return new GamesServiceClient(context, looper, clientSettings, callbacks, listener);
    }
}
