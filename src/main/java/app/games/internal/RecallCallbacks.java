package app.games.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * What the recall service calls back with: the granted ServerAuthResult, or a failure Status.
 */
public interface RecallCallbacks extends IInterface {

    void onRecallResult(ServerAuthResult result) throws RemoteException;

    void onStatus(Status status) throws RemoteException;
}
