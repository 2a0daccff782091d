/*
 * Binder stub for the recall callbacks interface. It reads each incoming transaction's argument
 * from the parcel and calls the matching abstract callback.
 */
package app.games.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RecallCallbackStub extends BaseBinderStub implements RecallCallbacks {
    public RecallCallbackStub() {
        super("com.google.android.gms.games.internal.recall.IRecallCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 2 carries a ServerAuthResult for onRecallResult, and code 3 carries a Status for
        // onStatus. Any other code returns false, meaning it is not handled here.
        if (code == 2) {
            ServerAuthResult serverAuthResult = (ServerAuthResult) ParcelHelper.readTypedObject(data, ServerAuthResult.CREATOR);
            ParcelHelper.finishRead(data);
            onRecallResult(serverAuthResult);
        } else {
            if (code != 3) {
                return false;
            }
            Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
            ParcelHelper.finishRead(data);
            onStatus(status);
        }
        return true;
    }
}
