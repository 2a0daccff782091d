package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binds a connect request to the service.
 */
public final class ConnectRemoteCall implements RemoteCall {
    public final GamesConnectClient option;
    public final ConnectRequest request;

    public ConnectRemoteCall(GamesConnectClient gamesConnectClient, ConnectRequest request) {
        this.option = gamesConnectClient;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // client must be a GamesConnectGmsClient, as GamesConnectGmsClientBuilder builds, or the cast
        // throws. The ConnectCallback completes the task source from the connect result. The
        // GamesConnectClient argument is handed to the callback, which does not keep it.
        GamesConnectClient gamesConnectClient = this.option;
        ConnectRequest request = this.request;
        com.google.android.gms.common.internal.GmsClient gmsClient = (GamesConnectGmsClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
        ConnectService service = (ConnectService) gmsClient.getService();
        ConnectCallback connectCallback = new ConnectCallback(gamesConnectClient, taskCompletionSource);
        service.connect(connectCallback, request);
    }
}
