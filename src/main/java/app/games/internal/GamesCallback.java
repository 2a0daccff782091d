/*
 * Binder interface that hands a ServiceCallbacks object and a server response string back across a
 * remote call.
 */
package app.games.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface GamesCallback extends IInterface {

    void onResultReady(ServiceCallbacks wrapped, String gamesServerResponse) throws RemoteException;
}
