// Stand-in for the Play Games sign-in service behind GamesConnectGmsClient: it signs in the
// player set on the device (the games service's state, GamesClientImpl) or refuses when there is none.
package app.games.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.GamesClientImpl;

final class ConnectService {

    void connect(BaseConnectCallbacks callbacks, ConnectRequest request) {
        if (GamesClientImpl.getPlayer() == null) {
            callbacks.onConnectResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "no player signed in"), null);
        } else {
            callbacks.onConnectResult(Status.RESULT_SUCCESS, new ConnectResult());
        }
    }
}
