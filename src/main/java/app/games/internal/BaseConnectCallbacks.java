package app.games.internal;

import com.google.android.gms.common.api.Status;

/**
 * Receives the sign-in service's answer to a connect request.
 */
abstract class BaseConnectCallbacks {

    public abstract void onConnectResult(Status status, ConnectResult result);
}
